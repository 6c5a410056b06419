/*
 * Stand-in for Google Play services' PeopleClient. Connecting always succeeds. The owners it loads
 * are the device's Google accounts (AccountManager), always including the one asked for. Every
 * answer comes on the main thread, as from the real client.
 */
package com.google.android.gms.people;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.people.model.Owner;
import com.google.android.gms.people.model.OwnerBuffer;

import java.util.ArrayList;
import java.util.List;

public class PeopleClient implements GooglePlayServicesClient {
    private final Context context;
    private final ConnectionCallbacks connectionCallbacks;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean connected;
    private boolean connecting;

    /**
     * The failure listener and clientApplicationId are ignored, and connecting here never fails;
     * the library reports a failed connection to that listener.
     */
    public PeopleClient(Context context, ConnectionCallbacks connectionCallbacks,
            OnConnectionFailedListener connectionFailedListener, int clientApplicationId) {
        this.context = context;
        this.connectionCallbacks = connectionCallbacks;
    }

    public interface OnOwnersLoadedListener {
        void onOwnersLoaded(ConnectionResult status, OwnerBuffer owners);
    }

    @Override
    public void connect() {
        connecting = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (connecting) {
                    connecting = false;
                    connected = true;
                    connectionCallbacks.onConnected(null);
                }
            }
        });
    }

    @Override
    public void disconnect() {
        boolean wasConnected = connected;
        connected = false;
        connecting = false;
        if (wasConnected) {
            connectionCallbacks.onDisconnected();
        }
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public boolean isConnecting() {
        return connecting;
    }

    /**
     * includePlusPages is ignored, so no page owners are ever listed, unlike the library, which
     * can also list an account's Google+ pages.
     */
    public void loadOwners(OnOwnersLoadedListener listener, boolean includePlusPages) {
        loadOwner(listener, null, null);
    }

    /**
     * Unlike the library, which loads the one owner named, this returns every Google account on
     * the device, plus accountName when it is not among them. Each owner's display name is its
     * account name, and pageId is ignored.
     */
    public void loadOwner(final OnOwnersLoadedListener listener, String accountName,
            String pageId) {
        final List<Owner> owners = new ArrayList<Owner>();
        boolean found = accountName == null;
        for (Account account : AccountManager.get(context).getAccountsByType("com.google")) {
            owners.add(new Owner(account.name, account.name));
            found |= account.name.equals(accountName);
        }
        if (!found) {
            owners.add(new Owner(accountName, accountName));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onOwnersLoaded(new ConnectionResult(ConnectionResult.SUCCESS),
                        new OwnerBuffer(owners));
            }
        });
    }
}
