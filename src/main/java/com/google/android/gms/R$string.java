/*
 * Holds one generated integer resource identifier for a string.
 */
package com.google.android.gms;

public final class R$string {
    public static final int common_google_play_services_unknown_issue = 0x7f0d006e;
}
