package com.google.android.apps.cloudprint.net.privet;

import android.content.Context;

import com.google.android.apps.cloudprint.data.privet.PrivetDevice;

/**
 * Interface for the manager classes of the local network discovery of compatible devices.
 */
public interface LocalDiscoveryManager {

    /**
     * Interface for the callback listener for discovered devices.
     */
    interface PrivetDiscoveryCallback {
        /**
         * A new device has been discovered.
         *
         * @param privetDevice The new device
         */
        void onPrivetDeviceFound(PrivetDevice privetDevice);

        /**
         * A previously discovered device has been lost.
         *
         * @param privetDevice The lost device
         */
        void onPrivetDeviceLost(PrivetDevice privetDevice);
    }

    /**
     * Start the local network discovery
     *
     * @param context A valid context in order to discover services in the local network
     */
    void startDiscovery(Context context);

    /**
     * Stop a running local network discovery.
     */
    void stopDiscovery();
}
