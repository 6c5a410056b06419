/*
 * Handles the system's package-replaced broadcast by acting only when the replaced package is this
 * app. It then calls a fixed list of other receivers in order with the same context and intent. If
 * one throws a RuntimeException, it logs which receivers were skipped and rethrows, so the
 * receivers after it never run.
 */
package com.google.android.apps.cloudprint.printdialog.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.apps.cloudprint.printdialog.services.BleProximityService;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

/**
 * Receiver for {@link Intent#ACTION_PACKAGE_REPLACED} that handles package upgrades.
 */
public class UpgradeBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = UpgradeBroadcastReceiver.class.getCanonicalName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // That is not a notification for this app.
        if (!Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())
                || !intent.getData().getSchemeSpecificPart().equals(context.getPackageName())) {
            // Returns for any other action, or when the replaced package is not this app.
            return;
        }
        // An explicit iterator is kept so that, on failure, the receivers it has not yet returned
        // can be listed. Joiner consumes the rest of the iterator to do this.
        final Iterator<BroadcastReceiver> receivers = getReceivers().iterator();
        while (receivers.hasNext()) {
            final BroadcastReceiver receiver = receivers.next();
            try {
                receiver.onReceive(context, intent);
            } catch (RuntimeException e) {
                Log.e(TAG, String.format("An exception occurred in %s. The following receivers did "
                        + "not execute: %s.", receiver.getClass().getSimpleName(),
                        Joiner.on(", ").join(receivers)));
                // Rethrown so the failure reaches the system instead of being hidden.
                throw e;
            }
        }
    }

    /**
     * Builds new receiver instances on every call. List order is call order, so on-the-go device
     * registration runs before the BLE receiver.
     */
    private List<BroadcastReceiver> getReceivers() {
        return Lists.newArrayList(
                // Initialize on the go devices.
                new OnTheGoDeviceRegistrationBroadcastReceiver(),
                // Initialize the BLE proximity service.
                new BleProximityService.StartStopReceiver());
    }
}
