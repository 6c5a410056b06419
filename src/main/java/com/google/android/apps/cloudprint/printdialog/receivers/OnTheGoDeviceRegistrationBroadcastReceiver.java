/*
 * Forwards any received intent to OnTheGoDeviceRegistrationIntentService through
 * WakefulBroadcastReceiver.startWakefulService. That call holds a wake lock until the service
 * releases it for this intent.
 */
package com.google.android.apps.cloudprint.printdialog.receivers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.google.android.apps.cloudprint.printdialog.services.OnTheGoDeviceRegistrationIntentService;

/**
 * Receiver that forwards the received intent to
 * {@link OnTheGoDeviceRegistrationIntentService} as a wakeful service.
 */
public class OnTheGoDeviceRegistrationBroadcastReceiver
        extends WakefulBroadcastReceiver {

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // The component names this app's package explicitly, so the intent is delivered only to
        // that service.
        final ComponentName comp = new ComponentName(context.getPackageName(),
                OnTheGoDeviceRegistrationIntentService.class.getName());
        // setComponent changes and returns the same intent, so the service receives the original
        // action, data and extras.
        startWakefulService(context, intent.setComponent(comp));
    }
}
