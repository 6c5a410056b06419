/*
 * Reverse-order capability; its "default" key is read into a flag that stays false when the key is
 * absent.
 */
package com.google.android.apps.cloudprint.data.cdd;

import com.google.api.client.util.Key;

/**
 * Implementation of a reverse order section from a Cloud Device Description.
 */
public class ReverseOrder {

    @Key("default")
    private boolean reverseOrder = false;

    public boolean isReverseOrder() {
        return reverseOrder;
    }
}
