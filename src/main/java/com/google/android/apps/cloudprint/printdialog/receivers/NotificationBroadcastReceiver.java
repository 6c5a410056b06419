/*
 * Forwards any received intent, such as the account whose print jobs were just resubmitted, to
 * NotificationIntentService through WakefulBroadcastReceiver.startWakefulService. The service
 * completes the wakeful intent when it is done.
 */
package com.google.android.apps.cloudprint.printdialog.receivers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.google.android.apps.cloudprint.printdialog.services.NotificationIntentService;

/**
 * Receiver that forwards the received intent to {@link NotificationIntentService} as a wakeful
 * service.
 */
public class NotificationBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        final ComponentName comp = new ComponentName(context.getPackageName(),
                NotificationIntentService.class.getName());
        startWakefulService(context, intent.setComponent(comp));
    }
}
