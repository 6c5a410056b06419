/*
 * Client for the UDC service, built on gz. It keeps the account name given at construction and
 * names the service by its start action and descriptor. It turns the bound binder into a
 * UdcService and, in a, passes the account name, the package name and a fixed version number to
 * the connector.
 */
package com.google.android.gms.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;

public class UdcClient extends gz {
    private final String accountName;

    public UdcClient(Context context, Looper looper, gw clientBuilder, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
        super(context, looper, callbacks, failedListener, (String[]) null);
        // The account name is taken from clientBuilder once and never changes afterwards; hk.b
        // receives the message naming setAccountName().
        this.accountName = (String) hk.b((Object) clientBuilder.getAccountName(), "Must call Api.ClientBuilder.setAccountName()");
    }

    @Override
    protected void a(hg clientConnector, gz.e callbacks) throws RemoteException {
        clientConnector.a(callbacks, 5089000, getContext().getPackageName(), this.accountName);
    }

    @Override
    public IInterface B(IBinder x0) {
        return getServiceInterface(x0);
    }

    @Override
    protected String bu() {
        return "com.google.android.gms.udc.service.START";
    }

    @Override
    protected String bv() {
        // Matches the descriptor string that UdcService.UdcServiceStub uses in asInterface and
        // enforceInterface.
        return "com.google.android.gms.udc.internal.IUdcService";
    }

    public UdcService getServiceInterface(IBinder binder) {
        return UdcService.UdcServiceStub.asInterface(binder);
    }
}
