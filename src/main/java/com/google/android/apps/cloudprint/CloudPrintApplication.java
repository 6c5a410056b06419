/*
 * Patches the class loader with the extra dex archives and only then runs the framework's startup.
 * It then starts the proximity service and the notification service with no account given.
 */
package com.google.android.apps.cloudprint;

import android.app.Application;

import com.google.android.apps.cloudprint.printdialog.services.BleProximityService;
import com.google.android.apps.cloudprint.printdialog.services.NotificationIntentService;

/**
 * Custom application for CloudPrint which encapsulates the multidex loading.
 */
public class CloudPrintApplication extends Application {

    @Override
    public void onCreate() {
        CloudPrintClassLoaderPatcher cloudPrintClassLoaderPatcher =
                new CloudPrintClassLoaderPatcher(getApplicationContext());
        cloudPrintClassLoaderPatcher.patchClassLoader(getApplicationContext());
        // Patching runs before super.onCreate() and before the services start, so any class from
        // the extra dex archives can be resolved when that code first touches it.
        super.onCreate();

        // Start or stop the BleProximityService without a known account.
        BleProximityService.startOrStopService(this, null, null);
        // The null argument means no account is known yet at process start.
        NotificationIntentService.startService(this, null);
    }
}
