package com.google.android.apps.cloudprint.gms.mdns.util;

import com.google.android.apps.cloudprint.gms.mdns.config.G;

/**
 * Logger that debug logging states that can be passed into this package by the hosting mdns
 * API provider. The hosting package is responsible for indicating when debug logging is enabled.
 */
public class PackageLogger extends Logger {

    /**
     * These are read once, when the class is initialized; nothing here reads them again.
     */
    private static boolean sGServicesDebugLoggingEnabled = G.debugLoggingEnabled
            .getBinderSafe();
    private static boolean sGServicesVerboseLoggingEnabled = G.verboseLoggingEnabled
            .getBinderSafe();
    private static boolean sGServicesDogfoodLoggingEnabled = G.dogfoodLoggingEnabled
            .getBinderSafe();

    /**
     * Create a new package logger with a specific tag.
     */
    public PackageLogger(String tag) {
        super(tag);
    }

    /**
     * @return if debug logging is enabled either in this logger instance, or via a public
     *         gservices flag.
     */
    @Override
    public boolean isDebugLoggingEnabled() {
        // Either source enables debug output, so an instance with debug off still logs while the G
        // flag is set.
        return super.isDebugLoggingEnabled() || sGServicesDebugLoggingEnabled;
    }


    /**
     * @return if verbose logging is enabled either in this logger instance, or via a public
     *         gservices flag.
     */
    @Override
    public boolean isVerboseLoggingEnabled() {
        // Same rule as debug: the G flag turns verbose on for every PackageLogger.
        return super.isVerboseLoggingEnabled() || sGServicesVerboseLoggingEnabled;
    }
}
