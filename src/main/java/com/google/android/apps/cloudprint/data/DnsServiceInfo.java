/*
 * Immutable holder for a discovered service's name, port and IPv4 address, set once in the
 * constructor and read through getters.
 */
package com.google.android.apps.cloudprint.data;

import java.net.Inet4Address;

/**
 * Object containing information about a DNS Service
 */
public class DnsServiceInfo {

    private final Inet4Address mInet4Address;
    private final String mName;
    private final int mPort;

    /**
     * Stores the arguments unchecked; a null name or address is kept as is.
     */
    public DnsServiceInfo(String name, int port, Inet4Address inet4Address) {
        mName = name;
        mPort = port;
        mInet4Address = inet4Address;
    }

    public Inet4Address getInet4Address() {
        return mInet4Address;
    }

    public String getName() {
        return mName;
    }

    public int getPort() {
        return mPort;
    }

}
