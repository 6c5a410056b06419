/*
 * Connects to the search-queries service: it supplies the descriptor and turns the service binder
 * into a pe proxy through pe.a.cp. On connect it passes the callbacks, a fixed number and this
 * app's package name to the connector.
 */
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public class pf extends or {
    @Override
    protected IInterface B(IBinder iBinder) {
        return cq(iBinder);
    }

    @Override
    protected void a(hg clientConnector, gz.e connectionCallbacks) throws RemoteException {
        clientConnector.f(connectionCallbacks, 5089000, getContext().getPackageName());
    }

    @Override
    protected String bv() {
        return "com.google.android.gms.search.queries.internal.ISearchQueriesService";
    }

    protected pe cq(IBinder searchQueriesBinder) {
        return pe.a.cp(searchQueriesBinder);
    }
}
