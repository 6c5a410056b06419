/*
 * Builds SharedPreferences keys for per-account flags by joining a fixed prefix with the account
 * name.
 */
package com.google.android.apps.cloudprint.base;

import android.accounts.Account;

/**
 * Constants used throughout the application.
 */
public final class Constants {

    /**
     * The print server's address. The system property cloudprint.server points it at another
     * server, such as the stand-in server of runs and tests.
     */
    public static String getServerUrl() {
        return System.getProperty("cloudprint.server", "https://www.google.com/cloudprint");
    }

    /**
     * Generates a key to use in the SharedPreferences to see if
     * Virtual print queue notifications should be enabled for the
     * specified account.
     */
    public static String getVirtualPrintQueueNotificationEnabledPreferenceKey(Account account) {
        // Each account name gives its own key. A null account throws NullPointerException when its
        // name is read.
        return "__virtual_print_queue_notifications__:" + account.name;
    }

    /**
     * Generates a key to use in the SharedPreferences to see if
     * proximity stuff is enabled for this account.
     */
    public static String getProximityPreferenceKey(Account account) {
        // Uses a different prefix from the notification key, so the two flags for one account
        // never collide.
        return "__proximity_enabled__:" + account.name;
    }
}
