/*
 * Delivers one of four query response types back to the client through Binder. The stub a attaches
 * itself under the descriptor, so co hands back the same object within a process. Its onTransact
 * reads a presence flag and the response, then calls the matching a overload. The proxy sends each
 * response as a one-way call with no reply parcel, so the sender does not wait and gets no
 * exception back from the receiver. Codes are 2 query, 3 global query, 4 get documents and 5
 * phrase affinity; both sides must agree.
 */
package com.google.android.gms.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.search.queries.GetDocumentsCall;
import com.google.android.gms.search.queries.GetPhraseAffinityCall;
import com.google.android.gms.search.queries.GlobalQueryCall;
import com.google.android.gms.search.queries.QueryCall;

public interface pd extends IInterface {
    void a(GetDocumentsCall.Response response) throws RemoteException;

    void a(GetPhraseAffinityCall.Response response) throws RemoteException;

    void a(GlobalQueryCall.Response response) throws RemoteException;

    void a(QueryCall.Response response) throws RemoteException;

    public static abstract class a extends Binder implements pd {
        public a() {
            // Registering here is what lets queryLocalInterface in co find this object, so callers
            // in the same process avoid the proxy.
            attachInterface(this, "com.google.android.gms.search.queries.internal.ISearchQueriesCallbacks");
        }

        /**
         * Same lookup as the other stubs: null for null, the local pd if attached, otherwise an
         * a_2 proxy.
         */
        public static pd co(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.google.android.gms.search.queries.internal.ISearchQueriesCallbacks");
            if (iin == null || !(iin instanceof pd)) {
                return new a_2(obj);
            }
            return (pd) iin;
        }

        @Override
        public IBinder asBinder() {
            // The stub is itself the binder that gets sent to the service.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only case 5 fills this variable; the others decode inline.
            GetPhraseAffinityCall.Response response = null;
            switch (code) {
                case 1598968902:
                    reply.writeString("com.google.android.gms.search.queries.internal.ISearchQueriesCallbacks");
                    return true;
                case 2:
                    data.enforceInterface("com.google.android.gms.search.queries.internal.ISearchQueriesCallbacks");
                    // No writeNoException here: the proxy sends one-way with no reply parcel, so
                    // nothing would read it.
                    a(data.readInt() != 0 ? QueryCall.Response.CREATOR.eu(data) : null);
                    return true;
                case 3:
                    data.enforceInterface("com.google.android.gms.search.queries.internal.ISearchQueriesCallbacks");
                    a(data.readInt() != 0 ? com.google.android.gms.search.queries.GlobalQueryCall.Response.CREATOR.es(data) : null);
                    return true;
                case 4:
                    data.enforceInterface("com.google.android.gms.search.queries.internal.ISearchQueriesCallbacks");
                    a(data.readInt() != 0 ? com.google.android.gms.search.queries.GetDocumentsCall.Response.CREATOR.eo(data) : null);
                    return true;
                case 5:
                    data.enforceInterface("com.google.android.gms.search.queries.internal.ISearchQueriesCallbacks");
                    if (data.readInt() != 0) {
                        response = com.google.android.gms.search.queries.GetPhraseAffinityCall.Response.CREATOR.eq(data);
                    }
                    a(response);
                    return true;
                default:
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class a_2 implements pd {
            /**
             * Remote callback binder; asBinder returns it.
             */
            private IBinder kn;

            a_2(IBinder kn) {
                this.kn = kn;
            }

            @Override
            public IBinder asBinder() {
                return this.kn;
            }

            @Override
            public void a(QueryCall.Response response) throws RemoteException {
                // i is always 0 and serves only as the absent-response marker.
                int i = 0;
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.google.android.gms.search.queries.internal.ISearchQueriesCallbacks");
                    if (response != null) {
                        _data.writeInt(1);
                        response.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(i);
                    }
                    // Flag 1 is IBinder.FLAG_ONEWAY, so transact returns without waiting, and the
                    // reply is null because nothing is read back.
                    this.kn.transact(2, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void a(com.google.android.gms.search.queries.GetDocumentsCall.Response response) throws RemoteException {
                int i = 0;
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.google.android.gms.search.queries.internal.ISearchQueriesCallbacks");
                    if (response != null) {
                        _data.writeInt(1);
                        response.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(i);
                    }
                    // Code 4 is the stub's get-documents case.
                    this.kn.transact(4, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void a(com.google.android.gms.search.queries.GetPhraseAffinityCall.Response response) throws RemoteException {
                int i = 0;
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.google.android.gms.search.queries.internal.ISearchQueriesCallbacks");
                    if (response != null) {
                        _data.writeInt(1);
                        response.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(i);
                    }
                    // Code 5 is the stub's phrase-affinity case.
                    this.kn.transact(5, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void a(com.google.android.gms.search.queries.GlobalQueryCall.Response response) throws RemoteException {
                int i = 0;
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.google.android.gms.search.queries.internal.ISearchQueriesCallbacks");
                    if (response != null) {
                        _data.writeInt(1);
                        response.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(i);
                    }
                    // Code 3 is the stub's global-query case.
                    this.kn.transact(3, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }
        }
    }
}
