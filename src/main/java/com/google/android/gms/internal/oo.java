/*
 * Defines the service call that takes an oi.b request and an on callback over Binder. The proxy
 * a_2 writes the request with a 1 or 0 presence marker, then the callback's binder, and waits for
 * the reply; the stub a reads them in the same order, turns the binder back into an on with
 * on.a.cf and calls the implementer's a. The reply parcel carries only the exception status, so
 * any result data has to travel through the callback.
 */
package com.google.android.gms.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface oo extends IInterface {
    void a(oi.b request, on callback) throws RemoteException;

    public static abstract class a extends Binder implements oo {

        private static class a_2 implements oo {
            private IBinder kn;

            a_2(IBinder remote) {
                this.kn = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.kn;
            }

            @Override
            public void a(oi.b request, on callback) throws RemoteException {
                IBinder iBinder = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.google.android.gms.search.administration.internal.ISearchAdministrationService");
                    if(request != null) {
                        _data.writeInt(1);
                        request.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if(callback != null) {
                        iBinder = callback.asBinder();
                    }
                    // A null callback is written as a null binder, which the stub turns back into
                    // a null on because cf returns null for null.
                    _data.writeStrongBinder(iBinder);
                    // Synchronous call with flags 0, so _reply is filled before readException
                    // runs.
                    this.kn.transact(2, _data, _reply, 0);
                    // Rethrows an exception the remote side reported in the reply, if any.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public static oo cg(IBinder binder) {
            if(binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface("com.google.android.gms.search.administration.internal.ISearchAdministrationService");
            return (iin == null || !(iin instanceof oo)) ? new a_2(binder) : (oo) iin;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            oi.b _arg0 = null;
            switch(code) {
                case 2:
                    data.enforceInterface("com.google.android.gms.search.administration.internal.ISearchAdministrationService");
                    if(data.readInt() != 0) {
                        _arg0 = oi.b.CREATOR.dT(data);
                    }
                    // The binder must be read after the request body, matching the proxy's write
                    // order.
                    a(_arg0, on.a.cf(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 1598968902:
                    reply.writeString("com.google.android.gms.search.administration.internal.ISearchAdministrationService");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
