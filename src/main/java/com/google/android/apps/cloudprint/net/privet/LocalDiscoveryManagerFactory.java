/*
 * Picks the discovery implementation by platform level: the NSD-based manager on API 16 and later,
 * otherwise null, which callers must check for.
 */
package com.google.android.apps.cloudprint.net.privet;

import android.os.Build;

public class LocalDiscoveryManagerFactory {
    public LocalDiscoveryManager createLocalDiscoveryHelper(
            LocalDiscoveryManager.PrivetDiscoveryCallback privetDiscoveryCallback) {
        if (Build.VERSION.SDK_INT >= 16) {
            return new NsdLocalDiscoveryManager(privetDiscoveryCallback);
        } else {
            // Network service discovery is unavailable before API 16
            return null;
        }
    }
}
