/*
 * Base for API calls whose work runs against an or client; each subclass implements a(C), which
 * may throw RemoteException.
 */
package com.google.android.gms.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Result;

public abstract class os<R extends Result, C extends or<?>> extends com.google.android.gms.common.api.a.b<R, C> {
    @Override
    protected abstract void a(C client) throws RemoteException;

    protected os() {
        super(null);
    }
}
