/*
 * Common base for index-service clients, fixing the action string returned by bu for every
 * subclass.
 */
package com.google.android.gms.internal;

import android.os.IInterface;

public abstract class or<T extends IInterface> extends gz<T> {
    @Override
    protected String bu() {
        return "com.google.android.gms.icing.INDEX_SERVICE";
    }

    protected or() {
        super(null, null, null, null);
    }
}
