/*
 * Keeps one persisted flag saying the Cloud Print servers are disabled, and maps it to banner and
 * notification text. updateServersState starts the broadcast that leads to setServersDisabled
 * storing the flag, and listeners registered on the same preferences file see that change. Nothing
 * here clears the flag, so once set it stays set.
 */
package com.google.android.apps.cloudprint.deprecation;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.google.android.apps.cloudprint.R;

/** Shared helper methods for the deprecation flows. */
public class DeprecationUtils {
    private static final String TAG = DeprecationUtils.class.getSimpleName();

    private DeprecationUtils() {}

    /**
     * Defaults to false when the key has never been written.
     */
    private static boolean areServersDisabled(Context context) {
        return getSharedPreferences(context).getBoolean("__servers_disabled__", false);
    }

    public static int bannerTitleRes(Context context) {
        return (!areServersDisabled(context)) ? R.string.deprecation_banner_warning : R.string.deprecation_banner_not_available;
    }

    public static Intent detailsIntent() {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://support.google.com/android/?p=cloudprint"));
        // NEW_TASK is set on both the target and the chooser so the intent can be started from a
        // non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent chooserIntent = Intent.createChooser(intent, null);
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return chooserIntent;
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("__cloud_print_preferences__", Context.MODE_PRIVATE);
    }

    public static String notificationText(Context context) {
        return context.getString(notificationTextRes(context));
    }

    private static int notificationTextRes(Context context) {
        return areServersDisabled(context)? R.string.deprecation_notification_not_available : R.string.deprecation_notification_warning;
    }

    public static String notificationTitle(Context context) {
        return context.getString(notificationTitleRes());
    }

    public static int notificationTitleRes() {
        return R.string.deprecation_notification_title;
    }

    public static void setServersStateListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        getSharedPreferences(context).registerOnSharedPreferenceChangeListener(listener);
    }

    public static void updateServersState(Context context, int errorCode) {
        // Only an errorCode of exactly 410 reaches the broadcast; every other code returns without
        // touching the flag.
        if (errorCode != 410) return;
        ServersDisabledReceiver.notify(context);
    }

    static void setServersDisabled(Context context) {
        // commit writes synchronously and reports failure. A failure is only logged, so a failed
        // write leaves the flag false and callers are not told.
        if (!getSharedPreferences(context).edit().putBoolean("__servers_disabled__", true).commit()) {
            Log.e(TAG, "Failed to update servers state");
        }
    }
}
