/*
 * Runs a background sync for one account: it fetches the print queue, invitations and printer list
 * from the server and writes each into its table through the content resolver. onPerformSync runs
 * the three steps in order and stops at the first authentication or request-creation error. An
 * authentication error becomes a broadcast carrying the sign-in intent. Each step holds a
 * per-account striped lock, so two syncs for the same account never write the same content at
 * once. Each step records the server response time with DatabaseUpdateStrategy only after a
 * successful write.
 */
package com.google.android.apps.cloudprint.printdialog.database;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.util.Log;

import com.google.android.apps.cloudprint.data.Invitation;
import com.google.android.apps.cloudprint.data.PrintJob;
import com.google.android.apps.cloudprint.data.Printer;
import com.google.android.apps.cloudprint.exceptions.AuthenticationRequiredException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintRequestCreationException;
import com.google.android.apps.cloudprint.net.Response;
import com.google.android.apps.cloudprint.net.SessionProvider;
import com.google.android.apps.cloudprint.net.requests.AbstractRequest;
import com.google.android.apps.cloudprint.net.requests.RequestFactory;
import com.google.android.apps.cloudprint.printdialog.database.tables.InvitationTable;
import com.google.android.apps.cloudprint.printdialog.database.tables.PrintJobTable;
import com.google.android.apps.cloudprint.printdialog.database.tables.PrinterTable;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.Striped;

import java.util.List;
import java.util.concurrent.locks.Lock;

/**
 * Syncs the information for the Cloud Print dialog.
 */
public class CloudPrintSyncAdapter extends AbstractThreadedSyncAdapter {
    private static final String TAG = CloudPrintSyncAdapter.class.getCanonicalName();

    /**
     * Each Striped maps an account to one of 5 lazily created weak locks; different accounts can
     * share a stripe and then wait on each other.
     */
    private static final Striped<Lock> STRIPED_PRINT_QUEUE_LOCK = Striped.lazyWeakLock(5);
    private static final Striped<Lock> STRIPED_INVITATIONS_LOCK = Striped.lazyWeakLock(5);
    private static final Striped<Lock> STRIPED_PRINTER_LIST_LOCK = Striped.lazyWeakLock(5);

    /**
     * Keeps per-account, per-content sync times; syncPrinterList also reads it to decide whether
     * printers were ever fully synced.
     */
    private final DatabaseUpdateStrategy databaseUpdateStrategy;

    public CloudPrintSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
        databaseUpdateStrategy = new DatabaseUpdateStrategy(context.getContentResolver());
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority,
            ContentProviderClient provider, SyncResult syncResult) {
        // force is true only when the sync was started manually with the manual flag set.
        boolean force = extras.containsKey(ContentResolver.SYNC_EXTRAS_MANUAL)
                ? extras.getBoolean(ContentResolver.SYNC_EXTRAS_MANUAL)
                : false;

        // The session gets !force, so a manual sync passes false and a scheduled one passes true.
        RequestFactory requestFactory =
                new RequestFactory(new SessionProvider(account, !force));

        try {
            // Order matters on failure: an exception in an earlier step skips the later steps.
            syncPrintQueue(requestFactory, account);
            syncInvitations(requestFactory, account);
            syncPrinterList(requestFactory, account);
        } catch (AuthenticationRequiredException e) {
            handleAuthenticationException(e);
        } catch (CloudPrintRequestCreationException e) {
            String errorMessage = Strings.nullToEmpty(e.getMessage());
            Log.e(TAG, "Synchronization failed. Message: " + errorMessage);
        }
    }

    private synchronized void syncPrintQueue(RequestFactory requestFactory, Account account)
            throws CloudPrintRequestCreationException, AuthenticationRequiredException {
        // Besides the per-account lock, the synchronized modifier serializes this method across
        // all accounts on this adapter instance.
        Lock lock = STRIPED_PRINT_QUEUE_LOCK.get(account);
        try {
            lock.lock();
            AbstractRequest<List<PrintJob>> printJobRequest = requestFactory
                    .createPrintQueueRequest(getContext(), account.name);
            // A failed response returns early, leaving both the table and the recorded sync time
            // untouched.
            Response<List<PrintJob>> printJobResponse = printJobRequest.execute();
            if (!printJobResponse.isSuccess()) {
                return;
            }
            PrintJobTable printJobTable = new PrintJobTable();
            printJobTable.syncPrintJobsList(getContext().getContentResolver(), account,
                    printJobResponse.getResponseResult());
            // The recorded sync time is the server's response date, not the device clock.
            databaseUpdateStrategy.setSyncTime(account,
                    DatabaseUpdateStrategy.ContentType.PRINT_JOBS,
                    printJobResponse.getDate().getTime());
        } finally {
            lock.unlock();
        }
    }

    private synchronized void syncInvitations(RequestFactory requestFactory, Account account)
            throws CloudPrintRequestCreationException, AuthenticationRequiredException {
        Lock lock = STRIPED_INVITATIONS_LOCK.get(account);
        try {
            lock.lock();
            AbstractRequest<List<Invitation>> invitationRequest = requestFactory
                    .createInvitationsRequest(getContext());
            Response<List<Invitation>> invitationResponse = invitationRequest.execute();
            if (!invitationResponse.isSuccess()) {
                return;
            }
            InvitationTable invitationTable = new InvitationTable();
            invitationTable.syncInvitationList(getContext().getContentResolver(), account,
                    invitationResponse.getResponseResult());
            databaseUpdateStrategy.setSyncTime(account,
                    DatabaseUpdateStrategy.ContentType.INVITATIONS,
                    invitationResponse.getDate().getTime());
        } finally {
            lock.unlock();
        }
    }

    private void syncPrinterList(RequestFactory requestFactory, Account account)
            throws AuthenticationRequiredException, CloudPrintRequestCreationException {
        Lock lock = STRIPED_PRINTER_LIST_LOCK.get(account);
        try {
            lock.lock();
            // Determine if we have any update strategy data present
            boolean emptyDb = !databaseUpdateStrategy.hasData(
                    account, DatabaseUpdateStrategy.ContentType.PRINTERS);

            // If we have an empty db, attempt a quick print list refresh (recent printers)
            if (emptyDb) {
                // When no printer data is recorded, a quick fetch of recent printers fills the
                // list first; a request-creation failure here is only logged so the full fetch
                // still runs, but an authentication error aborts the sync.
                try {
                    doSyncPrinterList(requestFactory, account, true);
                } catch (CloudPrintRequestCreationException e) {
                    Log.e(TAG, "Exception during attempt to synchronize recent printers list");
                }
            }
            // The full printer list is always fetched afterwards, whether or not the recent fetch
            // ran or worked.
            doSyncPrinterList(requestFactory, account, false);
        } finally {
            lock.unlock();
        }
    }

    private void doSyncPrinterList(RequestFactory requestFactory, Account account, boolean recent)
            throws CloudPrintRequestCreationException, AuthenticationRequiredException {
        AbstractRequest<List<Printer>> printerRequest =
                requestFactory.createPrinterListRequest(getContext(), recent);
        Response<List<Printer>> printerResponse = printerRequest.execute();
        if (printerResponse.isSuccess()) {
            PrinterTable printerTable = new PrinterTable();
            printerTable.syncPrinterList(getContext().getContentResolver(), account,
                    printerResponse.getResponseResult());
            // Only the full list records a sync time, so a recent-only fetch never counts as a
            // completed printer sync.
            if (!recent) {
                databaseUpdateStrategy.setSyncTime(account,
                        DatabaseUpdateStrategy.ContentType.PRINTERS,
                        printerResponse.getDate().getTime());
            }
        }
    }

    private void handleAuthenticationException(AuthenticationRequiredException e) {
        Bundle data = new Bundle();
        // The sign-in intent travels under AccountManager.KEY_INTENT so a receiver can launch it
        // to let the user authenticate.
        data.putParcelable(AccountManager.KEY_INTENT, e.getAuthenticationIntent());
        // Broadcast under this action string, so it reaches this app's receivers that listen for
        // that action.
        Intent intent = new Intent("accountAuthenticatorResponse");
        intent.setPackage(getContext().getPackageName());
        intent.putExtras(data);
        getContext().sendBroadcast(intent);
    }
}
