/*
 * A single method that turns a millisecond timestamp into display text.
 */
package com.google.android.apps.cloudprint.base;

public interface DateFormatter {

    /**
     * Returns the date as a string.
     */
    String format(long dateInMillis);

}
