/*
 * Collate capability; its "default" key is read into a flag that stays true when the key is
 * absent.
 */
package com.google.android.apps.cloudprint.data.cdd;

import com.google.api.client.util.Key;

/**
 * Implementation of a collate section from a Cloud Device Description.
 */
public class Collate {

    @Key("default")
    private boolean collate = true;

    public boolean isCollate() {
        return collate;
    }
}
