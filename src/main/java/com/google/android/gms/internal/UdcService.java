/*
 * Defines the five requests a client sends to the UDC service, each carrying a UdcCallbacks for
 * the answer and an opaque byte payload, plus binder code for both ends. UdcServiceProxy writes
 * the interface token, the callback's binder and the bytes, transacts with a reply parcel, and
 * rethrows any exception the far side wrote. UdcServiceStub reads the same three items back, turns
 * the binder into a UdcCallbacks and calls the matching method. The methods return nothing;
 * results come back through the callback. Codes pair up as 1 settings, 2 overview config, 3
 * consent config, 4 write consent, 5 consent status.
 */
package com.google.android.gms.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface UdcService extends IInterface {
    void fetchConsentConfig(UdcCallbacks callbacks, byte[] data) throws RemoteException;

    void fetchConsentStatus(UdcCallbacks callbacks, byte[] data) throws RemoteException;

    void fetchOverviewConfig(UdcCallbacks callbacks, byte[] data) throws RemoteException;

    void fetchSettings(UdcCallbacks callbacks, byte[] data) throws RemoteException;

    void writeConsent(UdcCallbacks callbacks, byte[] data) throws RemoteException;

    public static abstract class UdcServiceStub extends Binder implements UdcService {
        /**
         * Returns null for a null binder, the object itself when the binder's local interface is a
         * UdcService, and otherwise a UdcServiceProxy around the binder;
         * UdcClient.getServiceInterface relies on this.
         */
        public static UdcService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }

            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.udc.internal.IUdcService");
            if (localInterface == null || !(localInterface instanceof UdcService)) {
                return new UdcServiceProxy(binder);
            }
            return (UdcService)localInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only codes not listed below reach super.onTransact, even though the default label
            // comes first.
            switch (code) {
                default:
                    return super.onTransact(code, data, reply, flags);
                case 1598968902:
                    reply.writeString("com.google.android.gms.udc.internal.IUdcService");
                    return true;
                case 1:
                    // Each case reads the token, the callback binder and the bytes in the order
                    // the proxy writes them, and a null binder becomes null callbacks through
                    // UdcCallbacksStub.asInterface. writeNoException then gives the proxy's
                    // readException nothing to rethrow.
                    data.enforceInterface("com.google.android.gms.udc.internal.IUdcService");
                    this.fetchSettings(UdcCallbacks.UdcCallbacksStub.asInterface(data.readStrongBinder()), data.createByteArray());
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.google.android.gms.udc.internal.IUdcService");
                    this.fetchOverviewConfig(UdcCallbacks.UdcCallbacksStub.asInterface(data.readStrongBinder()), data.createByteArray());
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.google.android.gms.udc.internal.IUdcService");
                    this.fetchConsentConfig(UdcCallbacks.UdcCallbacksStub.asInterface(data.readStrongBinder()), data.createByteArray());
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("com.google.android.gms.udc.internal.IUdcService");
                    this.writeConsent(UdcCallbacks.UdcCallbacksStub.asInterface(data.readStrongBinder()), data.createByteArray());
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface("com.google.android.gms.udc.internal.IUdcService");
                    this.fetchConsentStatus(UdcCallbacks.UdcCallbacksStub.asInterface(data.readStrongBinder()), data.createByteArray());
                    reply.writeNoException();
                    return true;
            }
        }

        private static class UdcServiceProxy implements UdcService {
            /**
             * The remote binder that every request goes through; asBinder returns it so the proxy
             * can itself be written into a parcel.
             */
            private IBinder binder;

            UdcServiceProxy(IBinder binder) {
                this.binder = binder;
            }

            public IBinder asBinder() {
                return this.binder;
            }

            /**
             * Writes the token, the callback's binder (null when callbacks is null) and the bytes,
             * then transacts code 3 with a reply parcel and flags 0. readException rethrows an
             * exception that the service recorded in the reply. Both parcels are recycled in
             * finally, reply first, even when transact or readException throws.
             */
            public void fetchConsentConfig(UdcCallbacks callbacks, byte[] data) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    parcel.writeInterfaceToken("com.google.android.gms.udc.internal.IUdcService");
                    parcel.writeStrongBinder(callbacks != null ? callbacks.asBinder() : null);
                    parcel.writeByteArray(data);
                    this.binder.transact(3, parcel, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Same sequence as fetchConsentConfig, sent as code 5; RecordConsentStatusOperation
             * calls it with its serialized pw.
             */
            public void fetchConsentStatus(UdcCallbacks callbacks, byte[] data) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    parcel.writeInterfaceToken("com.google.android.gms.udc.internal.IUdcService");
                    parcel.writeStrongBinder(callbacks != null ? callbacks.asBinder() : null);
                    parcel.writeByteArray(data);
                    this.binder.transact(5, parcel, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Same sequence, code 2; OverviewConfigScoreOperation calls it with its serialized py.
             */
            public void fetchOverviewConfig(UdcCallbacks callbacks, byte[] data) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    parcel.writeInterfaceToken("com.google.android.gms.udc.internal.IUdcService");
                    parcel.writeStrongBinder(callbacks != null ? callbacks.asBinder() : null);
                    parcel.writeByteArray(data);
                    this.binder.transact(2, parcel, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Same sequence, code 1; SettingsSummaryOperation calls it with its serialized qa.
             */
            public void fetchSettings(UdcCallbacks callbacks, byte[] data) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    parcel.writeInterfaceToken("com.google.android.gms.udc.internal.IUdcService");
                    parcel.writeStrongBinder(callbacks != null ? callbacks.asBinder() : null);
                    parcel.writeByteArray(data);
                    this.binder.transact(1, parcel, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Same sequence, code 4; ConsentWriteContainerOperation calls it with its serialized
             * qm.
             */
            public void writeConsent(UdcCallbacks callbacks, byte[] data) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    parcel.writeInterfaceToken("com.google.android.gms.udc.internal.IUdcService");
                    parcel.writeStrongBinder(callbacks != null ? callbacks.asBinder() : null);
                    parcel.writeByteArray(data);
                    this.binder.transact(4, parcel, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }
        }
    }
}
