/*
 * Holds int IDs of boolean resources, each turned into its true or false value by
 * Resources.getBoolean.
 */
package com.google.android.apps.cloudprint;

public final class R$bool {
    public static final int has_preferences = 2130903043;
    public static final int is_printing_from_app_enabled = 2130903045;
    public static final int local_printing_enabled = 2130903047;
}
