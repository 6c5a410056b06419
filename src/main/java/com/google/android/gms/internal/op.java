/*
 * Concrete client for the administration service: it turns the connected binder into an oo through
 * oo.a.cg, and passes callbacks, a fixed number and this context's package name to connector.c.
 */
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public class op extends or {
    protected oo ch(IBinder binder) {
        return oo.a.cg(binder);
    }

    @Override
    protected void a(hg connector, gz.e callbacks) throws RemoteException {
        connector.c(callbacks, 5089000, getContext().getPackageName());
    }

    @Override
    protected String bv() {
        return "com.google.android.gms.search.administration.internal.ISearchAdministrationService";
    }

    @Override
    protected IInterface B(IBinder binder) {
        return ch(binder);
    }
}
