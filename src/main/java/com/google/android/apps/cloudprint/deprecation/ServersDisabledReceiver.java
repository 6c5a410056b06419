/*
 * Receives the servers-disabled broadcast that notify sends to this receiver by explicit class and
 * action, stores the disabled flag, then posts the deprecation notification.
 */
package com.google.android.apps.cloudprint.deprecation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.apps.cloudprint.printdialog.services.NotificationService;

import java.util.Objects;

public class ServersDisabledReceiver extends BroadcastReceiver {

    public static void notify(Context context) {
        // The explicit component means only this receiver gets the broadcast.
        Intent broadcastIntent = new Intent(context, ServersDisabledReceiver.class);
        broadcastIntent.setAction("com.google.android.apps.cloudprint.deprecation.SERVERS_DISABLED");
        context.sendBroadcast(broadcastIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents with any other action, including a null action, are ignored.
        if (!Objects.equals(intent.getAction(), "com.google.android.apps.cloudprint.deprecation.SERVERS_DISABLED"))
            return;
        DeprecationUtils.setServersDisabled(context);
        // Told once the flag is stored, so the notice reads that the servers are not available.
        new NotificationService().fireDeprecationNotification(context);
    }
}
