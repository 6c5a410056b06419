/*
 * Holds int IDs of XML resources, readable through Resources.getXml or, for preference screens,
 * addPreferencesFromResource.
 */
package com.google.android.apps.cloudprint;

public final class R$xml {
    public static final int account_preferences = 2131755008;
    public static final int main_preferences = 2131755010;
}
