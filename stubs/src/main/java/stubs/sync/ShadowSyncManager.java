/*
 * Stand-in for Android's sync manager, a part of the host system that Robolectric doesn't run: a
 * Robolectric shadow of ContentResolver (keeping Robolectric's own ContentResolver behaviour) that
 * keeps the syncs the app requests as pending, tells sync status listeners when that changes, and
 * runs them when runPendingSyncs is called, again when the adapter answers that one is still
 * running. It binds the app's sync adapter service and starts each sync through the adapter's
 * binder, as the system does. Registered in src/test/resources/robolectric.properties.
 */
package stubs.sync;

import android.accounts.Account;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.content.SyncStatusObserver;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@Implements(ContentResolver.class)
public class ShadowSyncManager extends ShadowContentResolver {
    private static final List<Object[]> pending = new ArrayList<Object[]>();
    private static final List<Object[]> active = new ArrayList<Object[]>();
    private static final Map<Object, SyncStatusObserver> observers =
            new HashMap<Object, SyncStatusObserver>();

    /** Forgets the requests and listeners of an earlier test. */
    public static synchronized void reset() {
        pending.clear();
        active.clear();
        observers.clear();
    }

    @Implementation
    protected static void requestSync(Account account, String authority, Bundle extras) {
        synchronized (ShadowSyncManager.class) {
            pending.add(new Object[] {account, authority, new Bundle(extras)});
        }
        notifyObservers(ContentResolver.SYNC_OBSERVER_TYPE_PENDING);
    }

    private static synchronized boolean contains(List<Object[]> syncs, Account account,
            String authority) {
        for (Object[] sync : syncs) {
            if (sync[0].equals(account) && sync[1].equals(authority)) {
                return true;
            }
        }
        return false;
    }

    @Implementation
    protected static boolean isSyncPending(Account account, String authority) {
        return contains(pending, account, authority);
    }

    @Implementation
    protected static boolean isSyncActive(Account account, String authority) {
        return contains(active, account, authority);
    }

    @Implementation
    protected static synchronized Object addStatusChangeListener(int mask,
            SyncStatusObserver callback) {
        Object handle = new Object();
        observers.put(handle, callback);
        return handle;
    }

    @Implementation
    protected static synchronized void removeStatusChangeListener(Object handle) {
        observers.remove(handle);
    }

    private static void notifyObservers(int which) {
        List<SyncStatusObserver> current;
        synchronized (ShadowSyncManager.class) {
            current = new ArrayList<SyncStatusObserver>(observers.values());
        }
        for (SyncStatusObserver observer : current) {
            observer.onStatusChanged(which);
        }
    }

    /**
     * Runs every requested sync, one after the other, with the app's sync adapter, and returns
     * when they have finished.
     */
    public static void runPendingSyncs(Context context) throws Exception {
        Intent bindIntent = new Intent("android.content.SyncAdapter")
                .setPackage(context.getPackageName());
        Class<? extends Service> serviceClass = Class.forName(context.getPackageManager()
                .queryIntentServices(bindIntent, 0).get(0).serviceInfo.name)
                .asSubclass(Service.class);
        IBinder binder = Robolectric.setupService(serviceClass).onBind(bindIntent);
        ISyncAdapter adapter = ISyncAdapter.Stub.asInterface(binder);
        while (true) {
            Object[] sync;
            synchronized (ShadowSyncManager.class) {
                if (pending.isEmpty()) {
                    return;
                }
                sync = pending.remove(0);
                active.add(sync);
            }
            notifyObservers(ContentResolver.SYNC_OBSERVER_TYPE_ACTIVE);
            final CountDownLatch finished = new CountDownLatch(1);
            final boolean[] alreadyInProgress = new boolean[1];
            ISyncContext syncContext = new ISyncContext.Stub() {
                @Override
                public void sendHeartbeat() {
                }

                @Override
                public void onFinished(SyncResult result) {
                    alreadyInProgress[0] = result.syncAlreadyInProgress;
                    finished.countDown();
                }
            };
            // Only the system may start a sync.
            ShadowBinder.setCallingUid(Process.SYSTEM_UID);
            try {
                adapter.startSync(syncContext, (String) sync[1], (Account) sync[0],
                        (Bundle) sync[2]);
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            } finally {
                ShadowBinder.setCallingUid(Process.myUid());
            }
            finished.await(60, TimeUnit.SECONDS);
            synchronized (ShadowSyncManager.class) {
                active.remove(sync);
                // The adapter was still ending the sync before; as the system does, try again.
                if (alreadyInProgress[0]) {
                    pending.add(sync);
                }
            }
            if (alreadyInProgress[0]) {
                Thread.sleep(10);
            }
            notifyObservers(ContentResolver.SYNC_OBSERVER_TYPE_ACTIVE);
        }
    }
}
