/*
 * Service whose onBind returns null, so clients cannot bind to it. The static startOrStopService
 * and StartStopReceiver.onReceive have empty bodies, so a call to either returns without effect.
 */
package com.google.android.apps.cloudprint.printdialog.services;

import android.accounts.Account;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class BleProximityService extends Service {

    public static void startOrStopService(Context context, Boolean proximityEnabled, Account proximityEnabledForAccount) {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Static nested class, so UpgradeBroadcastReceiver can create it without a service instance.
     */
    public static class StartStopReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }
}
