/*
 * Carries four admin requests across processes through Binder. Each request is an optional
 * parcelable request plus a pb callback. The proxy a_2 writes the descriptor token, a presence
 * flag, the request and the callback binder, sends them under a fixed transaction code and waits
 * for the reply. The stub a.onTransact reads the same fields in the same order and calls the
 * matching a overload. Codes 2 to 5 must stay paired on both sides: 2 is global search sources, 3
 * sets experiment ids, 4 gets current ids and 5 gets pending ids.
 */
package com.google.android.gms.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.search.global.GetCurrentExperimentIdsCall;
import com.google.android.gms.search.global.GetGlobalSearchSourcesCall;
import com.google.android.gms.search.global.GetPendingExperimentIdsCall;
import com.google.android.gms.search.global.SetExperimentIdsCall;

public interface pc extends IInterface {
    /**
     * The four overloads differ only in request type, so the static type of the argument picks the
     * call; a bare null literal as the request would not compile as ambiguous.
     */
    void a(GetCurrentExperimentIdsCall.Request request, pb globalSearchAdminCallbacks) throws RemoteException;

    void a(com.google.android.gms.search.global.GetGlobalSearchSourcesCall.Request request, pb globalSearchAdminCallbacks) throws RemoteException;

    void a(com.google.android.gms.search.global.GetPendingExperimentIdsCall.Request request, pb globalSearchAdminCallbacks) throws RemoteException;

    void a(com.google.android.gms.search.global.SetExperimentIdsCall.Request request, pb globalSearchAdminCallbacks) throws RemoteException;

    /**
     * Receiving side: subclasses supply the four a methods and asBinder, and onTransact turns each
     * incoming parcel into one of those calls.
     */
    public static abstract class a extends Binder implements pc {
        /**
         * Returns null for a null binder. An object in this process that implements pc under this
         * descriptor is returned as is, so calls skip parceling. Any other binder is wrapped in
         * the a_2 proxy.
         */
        public static pc cn(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.google.android.gms.search.global.internal.IGlobalSearchAdminService");
            // The instanceof test keeps an object attached under this descriptor, but not
            // implementing pc, from being cast; such a binder gets a proxy instead.
            if (iin == null || !(iin instanceof pc)) {
                return new a_2(obj);
            }
            return (pc) iin;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only case 4 fills this variable; the other cases decode their request inline.
            GetCurrentExperimentIdsCall.Request request = null;
            switch (code) {
                // Answers the framework's interface-descriptor query with the descriptor string;
                // no token is checked for this code.
                case 1598968902:
                    reply.writeString("com.google.android.gms.search.global.internal.IGlobalSearchAdminService");
                    return true;
                case 2:
                    // Throws SecurityException if the caller's token differs from this descriptor,
                    // before any payload is read.
                    data.enforceInterface("com.google.android.gms.search.global.internal.IGlobalSearchAdminService");
                    // A nonzero int means a request parcelable follows; zero yields a null
                    // request. The callback binder is read next and wrapped by pb.a.cm, matching
                    // the proxy's write order.
                    a(data.readInt() != 0 ? com.google.android.gms.search.global.GetGlobalSearchSourcesCall.Request.CREATOR.eh(data) : null, pb.a.cm(data.readStrongBinder()));
                    // Marks the reply as having no exception, which the proxy's readException then
                    // consumes.
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.google.android.gms.search.global.internal.IGlobalSearchAdminService");
                    a(data.readInt() != 0 ? com.google.android.gms.search.global.SetExperimentIdsCall.Request.CREATOR.el(data) : null, pb.a.cm(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("com.google.android.gms.search.global.internal.IGlobalSearchAdminService");
                    if (data.readInt() != 0) {
                        request = GetCurrentExperimentIdsCall.Request.CREATOR.ed(data);
                    }
                    a(request, pb.a.cm(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface("com.google.android.gms.search.global.internal.IGlobalSearchAdminService");
                    a(data.readInt() != 0 ? com.google.android.gms.search.global.GetPendingExperimentIdsCall.Request.CREATOR.ej(data) : null, pb.a.cm(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                // Unknown codes fall through to Binder's own handling.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Sending side, used for binders outside this process: each a method marshals its
         * arguments and blocks on kn.transact.
         */
        private static class a_2 implements pc {
            /**
             * The remote binder that every call goes through; asBinder also returns it.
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
            public void a(com.google.android.gms.search.global.GetGlobalSearchSourcesCall.Request request, pb globalSearchAdminCallbacks) throws RemoteException {
                // Stays null when no callback is given, so a null binder is written in its place.
                android.os.IBinder iBinder = null;
                // Both parcels come from Android's pool and are recycled in finally, even when
                // transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must come first because the stub's enforceInterface reads it
                    // before anything else.
                    _data.writeInterfaceToken("com.google.android.gms.search.global.internal.IGlobalSearchAdminService");
                    // Writes 1 and then the request, or 0 for null, matching the stub's readInt()
                    // != 0 test.
                    if (request != null) {
                        _data.writeInt(1);
                        request.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (globalSearchAdminCallbacks != null) {
                        iBinder = globalSearchAdminCallbacks.asBinder();
                    }
                    _data.writeStrongBinder(iBinder);
                    // Code 2 selects the stub's global-search-sources case; flags 0 make the call
                    // synchronous.
                    this.kn.transact(2, _data, _reply, 0);
                    // Rethrows any exception the remote side recorded in the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void a(com.google.android.gms.search.global.SetExperimentIdsCall.Request request, pb globalSearchAdminCallbacks) throws RemoteException {
                android.os.IBinder iBinder = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.google.android.gms.search.global.internal.IGlobalSearchAdminService");
                    if (request != null) {
                        _data.writeInt(1);
                        request.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (globalSearchAdminCallbacks != null) {
                        iBinder = globalSearchAdminCallbacks.asBinder();
                    }
                    _data.writeStrongBinder(iBinder);
                    // Code 3 is the stub's set-experiment-ids case.
                    this.kn.transact(3, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void a(GetCurrentExperimentIdsCall.Request request, pb globalSearchAdminCallbacks) throws RemoteException {
                android.os.IBinder iBinder = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.google.android.gms.search.global.internal.IGlobalSearchAdminService");
                    if (request != null) {
                        _data.writeInt(1);
                        request.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (globalSearchAdminCallbacks != null) {
                        iBinder = globalSearchAdminCallbacks.asBinder();
                    }
                    _data.writeStrongBinder(iBinder);
                    // Code 4 is the stub's current-experiment-ids case.
                    this.kn.transact(4, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void a(com.google.android.gms.search.global.GetPendingExperimentIdsCall.Request request, pb globalSearchAdminCallbacks) throws RemoteException {
                android.os.IBinder iBinder = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.google.android.gms.search.global.internal.IGlobalSearchAdminService");
                    if (request != null) {
                        _data.writeInt(1);
                        request.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (globalSearchAdminCallbacks != null) {
                        iBinder = globalSearchAdminCallbacks.asBinder();
                    }
                    _data.writeStrongBinder(iBinder);
                    // Code 5 is the stub's pending-experiment-ids case.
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
