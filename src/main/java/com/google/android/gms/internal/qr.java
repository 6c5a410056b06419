/*
 * Defines a Binder interface with one call, a, which sends two dynamic-object binders, optional
 * WalletFragmentOptions and a qp callback, and returns a qo. Callers get an implementation from
 * cx, which returns the local object when the binder is in the same process and otherwise wraps it
 * in the proxy a_2. The proxy writes the arguments into a Parcel under transaction code 1, and
 * onTransact on the receiving side reads them back in exactly the same order, so the two sequences
 * must always change together.
 */
package com.google.android.gms.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.wallet.fragment.WalletFragmentOptions;

public interface qr extends IInterface {
    public static abstract class a extends Binder implements qr {

        private static class a_2 implements qr {
            private IBinder kn;

            /**
             * Keeps the remote binder, and every call goes through its transact.
             */
            a_2(IBinder iBinder) {
                this.kn = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.kn;
            }

            @Override
            public qo a(com.google.android.gms.dynamic.d environmentContext, com.google.android.gms.dynamic.c dynamicInterface, WalletFragmentOptions walletFragmentOptions, qp walletCallbacks) throws RemoteException {
                IBinder remoteCallback = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token lets enforceInterface on the receiving side reject a parcel that
                    // was meant for a different interface.
                    data.writeInterfaceToken("com.google.android.gms.wallet.internal.IWalletDynamiteCreator");
                    data.writeStrongBinder(environmentContext != null ? environmentContext.asBinder() : null);
                    data.writeStrongBinder(dynamicInterface != null ? dynamicInterface.asBinder() : null);
                    // A 1 or 0 flag goes first so onTransact knows whether options follow; null
                    // options become just the 0 flag.
                    if (walletFragmentOptions != null) {
                        data.writeInt(1);
                        walletFragmentOptions.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (walletCallbacks != null) {
                        remoteCallback = walletCallbacks.asBinder();
                    }
                    data.writeStrongBinder(remoteCallback);
                    // Flags 0 make this a blocking two-way call; readException rethrows any
                    // exception the remote side reported before the result binder is read.
                    this.kn.transact(1, data, reply, 0);
                    reply.readException();
                    qo fragment = qo.a.cu(reply.readStrongBinder());
                    return fragment;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static qr cx(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.wallet.internal.IWalletDynamiteCreator");
            // When queryLocalInterface finds nothing, or finds an object that is not a qr, a proxy
            // is built around the binder instead.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof qr)) ? new a_2(iBinder) : (qr) queryLocalInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            IBinder fragmentBinder = null;
            boolean handled = true;
            switch (code) {
                case 1:
                    data.enforceInterface("com.google.android.gms.wallet.internal.IWalletDynamiteCreator");
                    com.google.android.gms.dynamic.d environmentContext = com.google.android.gms.dynamic.d.a.aB(data.readStrongBinder());
                    com.google.android.gms.dynamic.c dynamicInterface = com.google.android.gms.dynamic.c.a.aA(data.readStrongBinder());
                    // Reads the presence flag the proxy wrote; a nonzero value means the options
                    // follow in the parcel.
                    WalletFragmentOptions walletFragmentOptions = data.readInt() != 0 ? WalletFragmentOptions.CREATOR.createFromParcel(data) : null;
                    qo fragment = a(environmentContext, dynamicInterface, walletFragmentOptions, qp.a.cv(data.readStrongBinder()));
                    // writeNoException must come before the binder so the proxy's readException
                    // succeeds; a null result is sent as a null binder.
                    reply.writeNoException();
                    if (fragment != null) {
                        fragmentBinder = fragment.asBinder();
                    }
                    reply.writeStrongBinder(fragmentBinder);
                    break;
                // Answers the interface-descriptor query with the same descriptor string that is
                // used for the token.
                case IBinder.INTERFACE_TRANSACTION /*1598968902*/:
                    reply.writeString("com.google.android.gms.wallet.internal.IWalletDynamiteCreator");
                    break;
                default:
                    // Codes not handled here fall back to Binder's own handling.
                    handled = super.onTransact(code, data, reply, flags);
                    break;
            }
            return handled;
        }
    }

    qo a(com.google.android.gms.dynamic.d environmentContext, com.google.android.gms.dynamic.c dynamicInterface, WalletFragmentOptions walletFragmentOptions, qp walletCallbacks) throws RemoteException;
}
