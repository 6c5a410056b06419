/*
 * Finds Privet devices on the local network through Android's NsdManager. startDiscovery browses
 * for the Privet DNS-SD type, each found service is resolved, and resolved or lost services become
 * PrivetDevice objects passed to the callback. A non-null mNsdManager marks discovery as running.
 * Start, stop and resolve failures are ignored.
 */
package com.google.android.apps.cloudprint.net.privet;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.google.android.apps.cloudprint.data.privet.PrivetDevice;

@TargetApi(16)
class NsdLocalDiscoveryManager implements LocalDiscoveryManager {

    private static final String SERVICE_TYPE = "_privet._tcp.";
    private final LocalDiscoveryManager.PrivetDiscoveryCallback privetDiscoveryCallback;
    private NsdManager mNsdManager;
    private LocalDiscoveryListener localDiscoveryListener;

    public NsdLocalDiscoveryManager(LocalDiscoveryManager.PrivetDiscoveryCallback privetDiscoveryCallback) {
        this.privetDiscoveryCallback = privetDiscoveryCallback;
    }

    @Override
    public void startDiscovery(Context context) {
        // A call while discovery is already running does nothing, so only one listener is
        // registered at a time.
        if (mNsdManager == null) {
            localDiscoveryListener = new LocalDiscoveryListener();
            mNsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
            mNsdManager.discoverServices(SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, localDiscoveryListener);
        }
    }

    @Override
    public void stopDiscovery() {
        if (mNsdManager != null) {
            // The same listener instance given to discoverServices must be passed here to stop
            // that discovery. Clearing mNsdManager afterwards lets a later startDiscovery begin
            // again.
            mNsdManager.stopServiceDiscovery(localDiscoveryListener);
            mNsdManager = null;
        }
    }

    private class LocalDiscoveryListener implements NsdManager.DiscoveryListener {

        @Override
        public void onDiscoveryStarted(String regType) {
        }

        @Override
        public void onServiceFound(NsdServiceInfo service) {
            // Found services lack a host and port, so each one is resolved first. The device
            // reaches the callback only from onServiceResolved.
            mNsdManager.resolveService(service, new LocalDeviceResolver());
        }

        @Override
        public void onServiceLost(NsdServiceInfo service) {
            if (privetDiscoveryCallback != null) {
                // Lost services are not resolved, so this PrivetDevice is built from the
                // unresolved service info.
                privetDiscoveryCallback.onPrivetDeviceLost(PrivetDevice.create(service));
            }
        }

        @Override
        public void onDiscoveryStopped(String serviceType) {
        }

        @Override
        public void onStartDiscoveryFailed(String serviceType, int errorCode) {
        }

        @Override
        public void onStopDiscoveryFailed(String serviceType, int errorCode) {
        }

    }

    private class LocalDeviceResolver implements NsdManager.ResolveListener {

        @Override
        public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
        }

        @Override
        public void onServiceResolved(NsdServiceInfo serviceInfo) {
            if (privetDiscoveryCallback != null) {
                privetDiscoveryCallback.onPrivetDeviceFound(PrivetDevice.create(serviceInfo));
            }
        }
    }

}
