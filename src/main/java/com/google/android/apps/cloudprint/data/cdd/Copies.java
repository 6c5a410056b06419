/*
 * Copies capability; it keeps a default of 1 and a max of 100 when the input omits those keys, and
 * passes values through without range checks.
 */
package com.google.android.apps.cloudprint.data.cdd;

import com.google.api.client.util.Key;

/**
 * Implementation of a copies section from a Cloud Device Description.
 */
public class Copies {

    @Key("default")
    private int defaultCopies = 1;

    @Key("max")
    private int max = 100;

    public int getDefaultCopies() {
        return defaultCopies;
    }

    public int getMax() {
        return max;
    }
}
