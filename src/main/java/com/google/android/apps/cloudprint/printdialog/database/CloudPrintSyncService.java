/*
 * Hosts CloudPrintSyncAdapter: the sync manager binds this service (declared with the
 * android.content.SyncAdapter action and the xml/cloud_print_sync_adapter meta-data) and talks to
 * the adapter through the binder onBind returns. The service's one adapter serves every bind.
 */
package com.google.android.apps.cloudprint.printdialog.database;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service exposing the {@link CloudPrintSyncAdapter} to the sync manager.
 */
public class CloudPrintSyncService extends Service {
    private CloudPrintSyncAdapter syncAdapter;

    @Override
    public void onCreate() {
        super.onCreate();
        syncAdapter = new CloudPrintSyncAdapter(getApplicationContext(), true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }
}
