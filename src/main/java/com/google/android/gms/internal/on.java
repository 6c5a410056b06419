/*
 * Defines the callback through which an oi.c reply is delivered over Binder. The stub a decodes an
 * incoming call and invokes the implementer's a, while the proxy a_2 encodes a call onto a remote
 * binder; both sides use transaction code 2, the same interface descriptor string, and a leading
 * int that is 1 when a response body follows and 0 for null.
 */
package com.google.android.gms.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface on extends IInterface {
    void a(oi.c response) throws RemoteException;

    public static abstract class a extends Binder implements on {

        private static class a_2 implements on {
            private IBinder kn;

            a_2(IBinder remote) {
                this.kn = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.kn;
            }

            @Override
            public void a(oi.c response) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.google.android.gms.search.administration.internal.ISearchAdministrationCallbacks");
                    if(response != null) {
                        _data.writeInt(1);
                        response.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // one-way call, no reply parcel
                    this.kn.transact(2, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }
        }

        /**
         * Returns null for a null binder, the local object itself when the binder lives in this
         * process and implements on, and otherwise a proxy that forwards calls across Binder.
         */
        public static on cf(IBinder binder) {
            if(binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface("com.google.android.gms.search.administration.internal.ISearchAdministrationCallbacks");
            return (iin == null || !(iin instanceof on)) ? new a_2(binder) : (on) iin;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            oi.c _arg0 = null;
            switch(code) {
                case 2:
                    data.enforceInterface("com.google.android.gms.search.administration.internal.ISearchAdministrationCallbacks");
                    // A 0 marker means the sender passed null, so a(null) is called.
                    if(data.readInt() != 0) {
                        _arg0 = oi.c.CREATOR.dU(data);
                    }
                    a(_arg0);
                    return true;
                // Answers the descriptor query by writing the interface string into the reply.
                case 1598968902:
                    reply.writeString("com.google.android.gms.search.administration.internal.ISearchAdministrationCallbacks");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
