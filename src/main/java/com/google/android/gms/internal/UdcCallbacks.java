/*
 * Defines the five reply methods that a UDC service calls back on, plus binder plumbing in both
 * directions. UdcCallbacksStub is the receiving side: it registers itself under the IUdcCallbacks
 * descriptor, and its onTransact unpacks each numbered transaction into a call on one of the five
 * methods. UdcCallbacksProxy is the sending side and packs the same fields in the same order under
 * the same codes. The codes must stay paired on both sides: 1 settings, 2 overview config, 3
 * consent config, 4 consent written, 5 consent status.
 */
package com.google.android.gms.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.udc.SettingState;

import java.util.List;

public interface UdcCallbacks extends IInterface {
    void onConsentConfigFetched(Status status, byte[] data) throws RemoteException;

    void onConsentStatusReceived(Status status, List<SettingState> settings) throws RemoteException;

    void onConsentWritten(Status status, byte[] data) throws RemoteException;

    void onOverviewConfigFetched(Status status, byte[] data) throws RemoteException;

    void onSettingsFetched(Status status, byte[] data) throws RemoteException;

    public static abstract class UdcCallbacksStub extends Binder implements UdcCallbacks {
        public UdcCallbacksStub() {
            // attachInterface makes queryLocalInterface on this binder return the stub itself,
            // which is what lets asInterface skip the proxy within one process.
            attachInterface(this, "com.google.android.gms.udc.internal.IUdcCallbacks");
        }

        /**
         * A null binder gives null. A binder whose local interface is a UdcCallbacks is returned
         * as that object directly. Any other binder, such as one from another process, is wrapped
         * in a UdcCallbacksProxy that parcels each call.
         */
        public static UdcCallbacks asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }

            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.udc.internal.IUdcCallbacks");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof UdcCallbacks)) {
                return new UdcCallbacksProxy(iBinder);
            }
            return (UdcCallbacks)queryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            Status status = null;

            // The default label comes first in the source, but Java matches cases by value, so
            // only unlisted codes reach super.onTransact.
            switch (code) {
                default:
                    return super.onTransact(code, data, reply, flags);
                // For this code the stub answers with its descriptor string and does nothing else.
                case 1598968902:
                    reply.writeString("com.google.android.gms.udc.internal.IUdcCallbacks");
                    return true;
                case 1:
                    // Every case reads in the proxy's write order: interface token, an int marker,
                    // the Status only if the marker is non-zero, then the payload. A zero marker
                    // leaves status null for the callee. No reply is written, matching the proxy,
                    // which passes no reply parcel.
                    data.enforceInterface("com.google.android.gms.udc.internal.IUdcCallbacks");
                    if (data.readInt() != 0) {
                        status = (Status)Status.CREATOR.createFromParcel(data);
                    }
                    this.onSettingsFetched(status, data.createByteArray());
                    return true;
                case 2:
                    data.enforceInterface("com.google.android.gms.udc.internal.IUdcCallbacks");
                    if (data.readInt() != 0) {
                        status = (Status)Status.CREATOR.createFromParcel(data);
                    }
                    this.onOverviewConfigFetched(status, data.createByteArray());
                    return true;
                case 3:
                    data.enforceInterface("com.google.android.gms.udc.internal.IUdcCallbacks");
                    if (data.readInt() != 0) {
                        status = (Status)Status.CREATOR.createFromParcel(data);
                    }
                    this.onConsentConfigFetched(status, data.createByteArray());
                    return true;
                case 4:
                    data.enforceInterface("com.google.android.gms.udc.internal.IUdcCallbacks");
                    if (data.readInt() != 0) {
                        status = (Status)Status.CREATOR.createFromParcel(data);
                    }
                    this.onConsentWritten(status, data.createByteArray());
                    return true;
                case 5:
                    data.enforceInterface("com.google.android.gms.udc.internal.IUdcCallbacks");
                    if (data.readInt() != 0) {
                        status = (Status)Status.CREATOR.createFromParcel(data);
                    }
                    // Consent status carries a typed SettingState list instead of a byte array, so
                    // it is read with createTypedArrayList.
                    this.onConsentStatusReceived(status, data.createTypedArrayList(SettingState.CREATOR));
                    return true;
            }
        }

        private static class UdcCallbacksProxy implements UdcCallbacks {
            /**
             * The remote binder that every call is sent through; asBinder returns it, so the proxy
             * can itself be written into a parcel as that binder.
             */
            private IBinder binder;

            UdcCallbacksProxy(IBinder binder) {
                this.binder = binder;
            }

            public IBinder asBinder() {
                return this.binder;
            }

            /**
             * Writes the interface token, then a 1 followed by the Status (or a lone 0 for null),
             * then the bytes. It sends code 3 with flags 1 and no reply parcel, so nothing is read
             * back. The parcel is recycled in finally even if transact throws.
             */
            public void onConsentConfigFetched(Status status, byte[] data) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.google.android.gms.udc.internal.IUdcCallbacks");
                    if (status != null) {
                        parcel.writeInt(1);
                        status.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }

                    parcel.writeByteArray(data);
                    this.binder.transact(3, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }

            /**
             * Same layout with code 5, except the payload is written with writeTypedList to match
             * createTypedArrayList on the stub side.
             */
            public void onConsentStatusReceived(Status status, List<SettingState> settings) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.google.android.gms.udc.internal.IUdcCallbacks");
                    if (status != null) {
                        parcel.writeInt(1);
                        status.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeTypedList(settings);
                    this.binder.transact(5, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }

            /**
             * Same layout as onConsentConfigFetched, sent as code 4.
             */
            public void onConsentWritten(Status status, byte[] data) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.google.android.gms.udc.internal.IUdcCallbacks");
                    if (status != null) {
                        parcel.writeInt(1);
                        status.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }

                    parcel.writeByteArray(data);
                    this.binder.transact(4, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }

            /**
             * Same layout, sent as code 2.
             */
            public void onOverviewConfigFetched(Status status, byte[] data) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.google.android.gms.udc.internal.IUdcCallbacks");
                    if (status != null) {
                        parcel.writeInt(1);
                        status.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }

                    parcel.writeByteArray(data);
                    this.binder.transact(2, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }

            /**
             * Same layout, sent as code 1.
             */
            public void onSettingsFetched(Status status, byte[] data) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.google.android.gms.udc.internal.IUdcCallbacks");
                    if (status != null) {
                        parcel.writeInt(1);
                        status.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }

                    parcel.writeByteArray(data);
                    this.binder.transact(1, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }
        }
    }
}
