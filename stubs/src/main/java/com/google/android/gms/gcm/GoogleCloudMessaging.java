/*
 * Stand-in for Google Play services' cloud messaging registration, which can't be had here. A
 * registration id is made from the app's package and the sender ids it is asked for; nothing is
 * fetched.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

public class GoogleCloudMessaging {
    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context.getApplicationContext());
    }

    public String register(String... senderIds) throws IOException {
        if (senderIds.length == 0) {
            throw new IOException("No sender id");
        }
        return "gcm:" + context.getPackageName() + ":" + TextUtils.join(",", senderIds);
    }
}
