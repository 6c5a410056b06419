package com.google.android.apps.cloudprint.gms.mdns.util;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

/**
 * A simple logging class that can standardize and keep track of its message format.
 */
public class Logger {
    /**
     * Calls on one instance share this tag; e() and w() always log under it, whatever the debug
     * and verbose flags say.
     */
    protected final String mTag;
    private String mMessagePrefix;

    private boolean mVerboseEnabled;
    private boolean mDebugEnabled;
    /**
     * Class-wide switch: it sets the default for new loggers, and d() also checks it directly, so
     * it can enable debug output for every instance.
     */
    private static boolean sDebugEnabled = false;

    public Logger(String tag) {
        this(tag, isDebugEnabledByDefault());
    }

    public Logger(String tag, boolean isDebugEnabled) {
        mTag = tag;
        mDebugEnabled = isDebugEnabled;
        // Verbose starts off; v() asks isVerboseLoggingEnabled(), which subclasses may override to
        // turn it on.
        mVerboseEnabled = false;
    }

    /**
     * Method returning whether debug logging is enabled by default on new Logger instances.
     */
    public static boolean isDebugEnabledByDefault() {
        return sDebugEnabled;
    }

    /**
     * Log a debug event, will not log if debug is not enabled.
     */
    public void d(String message, Object... params) {
        // Either the instance check, which subclasses may widen, or the class-wide flag is enough
        // to log.
        if (isDebugLoggingEnabled() || sDebugEnabled) {
            Log.d(mTag, formatMessage(message, params));
        }
    }

    /**
     * Log a debug event with an exception, will not log if debug is not enabled.
     */
    public void d(Throwable exception, String message, Object... params) {
        if (isDebugLoggingEnabled() || sDebugEnabled) {
            Log.d(mTag, formatMessage(message, params), exception);
        }
    }

    /**
     * Log an error event.
     */
    public void e(String message, Object... params) {
        Log.e(mTag, formatMessage(message, params));
    }


    protected String formatMessage(String message, Object... params) {
        // Format only when params are given, so a message holding a literal '%' and no params is
        // logged as written. Locale.ROOT keeps numbers the same whatever the device locale.
        if (params.length != 0) {
            message = String.format(Locale.ROOT, message, params);
        }
        if (!TextUtils.isEmpty(mMessagePrefix)) {
            return mMessagePrefix + message;
        } else {
            return message;
        }
    }

    /**
     * @return true if debug logging is enabled
     */
    public boolean isDebugLoggingEnabled() {
        return mDebugEnabled;
    }

    /**
     * @return true if verbose logging is enabled
     */
    public boolean isVerboseLoggingEnabled() {
        return mVerboseEnabled;
    }

    /**
     * Log a verbose event.
     */
    public void v(String message, Object... params) {
        if (isVerboseLoggingEnabled()) {
            Log.v(mTag, formatMessage(message, params));
        }
    }

    /**
     * Log a warning event.
     */
    public void w(String message, Object... params) {
        Log.w(mTag, formatMessage(message, params));
    }
}
