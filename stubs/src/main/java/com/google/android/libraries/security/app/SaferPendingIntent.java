/*
 * Stand-in for the security library's SaferPendingIntent: hands on to PendingIntent.
 */
package com.google.android.libraries.security.app;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public final class SaferPendingIntent {
    private SaferPendingIntent() {}

    public static PendingIntent getService(Context context, int requestCode, Intent intent,
            int flags) {
        return PendingIntent.getService(context, requestCode, intent, flags);
    }
}
