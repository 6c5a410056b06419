/*
 * Sends four query requests to a search service through Binder, each with a pd callback that later
 * receives the response. The methods return void: the synchronous reply carries only exception
 * status, and results arrive through the callback's one-way calls. The proxy a_2 writes the token,
 * a presence flag, the request and the callback binder, then waits for the reply. The stub
 * onTransact reads them back in the same order, wraps the callback with pd.a.co and dispatches.
 * Codes are 2 query, 3 global query, 4 get documents and 5 phrase affinity.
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

public interface pe extends IInterface {
    void a(com.google.android.gms.search.queries.GetDocumentsCall.b request, pd searchQueriesCallbacks) throws RemoteException;

    void a(com.google.android.gms.search.queries.GetPhraseAffinityCall.b request, pd searchQueriesCallbacks) throws RemoteException;

    void a(com.google.android.gms.search.queries.GlobalQueryCall.b request, pd searchQueriesCallbacks) throws RemoteException;

    /**
     * Overloads differ only by nested request type, so a bare null request would be ambiguous at
     * compile time.
     */
    void a(QueryCall.b request, pd searchQueriesCallbacks) throws RemoteException;

    /**
     * Receiving side; subclasses implement the four a methods and asBinder.
     */
    public static abstract class a extends Binder implements pe {
        /**
         * Returns null for a null binder, the local pe if one is attached under this descriptor,
         * otherwise a proxy.
         */
        public static pe cp(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.google.android.gms.search.queries.internal.ISearchQueriesService");
            if (iin == null || !(iin instanceof pe)) {
                return new a_2(obj);
            }
            return (pe) iin;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only case 5 fills this; the other cases decode their request inline.
            GetPhraseAffinityCall.b request = null;
            switch (code) {
                // Replies to the framework's descriptor query with the descriptor string.
                case 1598968902:
                    reply.writeString("com.google.android.gms.search.queries.internal.ISearchQueriesService");
                    return true;
                case 2:
                    data.enforceInterface("com.google.android.gms.search.queries.internal.ISearchQueriesService");
                    // Zero means a null request; the callback binder that follows is wrapped by
                    // pd.a.co, which gives the service either the caller's local object or a
                    // one-way proxy.
                    a(data.readInt() != 0 ? QueryCall.b.CREATOR.et(data) : null, pd.a.co(data.readStrongBinder()));
                    // Tells the blocked proxy the call finished without an exception.
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.google.android.gms.search.queries.internal.ISearchQueriesService");
                    a(data.readInt() != 0 ? com.google.android.gms.search.queries.GlobalQueryCall.b.CREATOR.er(data) : null, pd.a.co(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("com.google.android.gms.search.queries.internal.ISearchQueriesService");
                    a(data.readInt() != 0 ? com.google.android.gms.search.queries.GetDocumentsCall.b.CREATOR.en(data) : null, pd.a.co(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface("com.google.android.gms.search.queries.internal.ISearchQueriesService");
                    if (data.readInt() != 0) {
                        request = com.google.android.gms.search.queries.GetPhraseAffinityCall.b.CREATOR.ep(data);
                    }
                    a(request, pd.a.co(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                default:
                    // Unrecognised codes are left to Binder.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Proxy for a remote pe; every call blocks until the service's onTransact returns.
         */
        private static class a_2 implements pe {
            /**
             * The remote service binder; asBinder returns it.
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
            public void a(QueryCall.b request, pd searchQueriesCallbacks) throws RemoteException {
                // Null when there is no callback, so writeStrongBinder writes a null binder.
                android.os.IBinder iBinder = null;
                // Parcels are recycled in finally whether or not transact throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token comes first so enforceInterface on the other side can check it.
                    _data.writeInterfaceToken("com.google.android.gms.search.queries.internal.ISearchQueriesService");
                    if (request != null) {
                        _data.writeInt(1);
                        request.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (searchQueriesCallbacks != null) {
                        iBinder = searchQueriesCallbacks.asBinder();
                    }
                    _data.writeStrongBinder(iBinder);
                    // Code 2 selects the stub's query case; flags 0 mean a normal two-way call.
                    this.kn.transact(2, _data, _reply, 0);
                    // Rethrows any exception the service reported.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void a(com.google.android.gms.search.queries.GlobalQueryCall.b request, pd searchQueriesCallbacks) throws RemoteException {
                android.os.IBinder iBinder = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.google.android.gms.search.queries.internal.ISearchQueriesService");
                    if (request != null) {
                        _data.writeInt(1);
                        request.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (searchQueriesCallbacks != null) {
                        iBinder = searchQueriesCallbacks.asBinder();
                    }
                    _data.writeStrongBinder(iBinder);
                    // Code 3 selects the global-query case.
                    this.kn.transact(3, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void a(com.google.android.gms.search.queries.GetDocumentsCall.b request, pd searchQueriesCallbacks) throws RemoteException {
                android.os.IBinder iBinder = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.google.android.gms.search.queries.internal.ISearchQueriesService");
                    if (request != null) {
                        _data.writeInt(1);
                        request.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (searchQueriesCallbacks != null) {
                        iBinder = searchQueriesCallbacks.asBinder();
                    }
                    _data.writeStrongBinder(iBinder);
                    // Code 4 selects the get-documents case.
                    this.kn.transact(4, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void a(com.google.android.gms.search.queries.GetPhraseAffinityCall.b request, pd searchQueriesCallbacks) throws RemoteException {
                android.os.IBinder iBinder = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.google.android.gms.search.queries.internal.ISearchQueriesService");
                    if (request != null) {
                        _data.writeInt(1);
                        request.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (searchQueriesCallbacks != null) {
                        iBinder = searchQueriesCallbacks.asBinder();
                    }
                    _data.writeStrongBinder(iBinder);
                    // Code 5 selects the phrase-affinity case.
                    this.kn.transact(5, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
