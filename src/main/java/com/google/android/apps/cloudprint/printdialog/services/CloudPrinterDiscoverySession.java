/*
 * Publishes cloud printers and, when a resource flag enables it, local privet printers to the
 * Android print framework for one discovery session, mirroring two content-provider tables into
 * the session's printer list. Starting discovery registers account, preference and content
 * watchers, requests a sync for each newly active account and binds a local discovery service;
 * stopping discovery unregisters them and cancels outstanding work. Table changes and preference
 * changes call synchronizePrinterLists, and account changes reach it through
 * checkIfActiveAccountsChanged; it reads both tables, adds the printers found and removes session
 * printers absent from them. Capabilities for tracked printers come from async lookups kept in
 * maps keyed by system local id, which stops duplicate requests; each callback removes its own
 * entry. activeAccounts is shared state that decides which cloud printers may appear.
 */
package com.google.android.apps.cloudprint.printdialog.services;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.OnAccountsUpdateListener;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.print.PrinterId;
import android.print.PrinterInfo;
import android.printservice.PrintService;
import android.printservice.PrinterDiscoverySession;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.base.JsonConversion;
import com.google.android.apps.cloudprint.data.AccountProvider;
import com.google.android.apps.cloudprint.data.Printer;
import com.google.android.apps.cloudprint.data.cdd.CloudDeviceDescription;
import com.google.android.apps.cloudprint.data.printframework.AccountPreferenceKey;
import com.google.android.apps.cloudprint.data.printframework.AccountPreferenceValues;
import com.google.android.apps.cloudprint.data.printframework.PrinterInfoFactory;
import com.google.android.apps.cloudprint.data.printframework.SystemLocalId;
import com.google.android.apps.cloudprint.data.privet.PrivetDevice;
import com.google.android.apps.cloudprint.exceptions.CloudPrintObjectCreationException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintParsingException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintRequestCreationException;
import com.google.common.collect.Sets;
import com.google.common.base.Strings;
import com.google.android.apps.cloudprint.net.RequestCallback;
import com.google.android.apps.cloudprint.net.Response;
import com.google.android.apps.cloudprint.net.SessionProvider;
import com.google.android.apps.cloudprint.net.requests.AsyncTaskRequest;
import com.google.android.apps.cloudprint.net.requests.RequestFactory;
import com.google.android.apps.cloudprint.net.requests.LocalRequestFactory;
import com.google.android.apps.cloudprint.net.requests.PrivetCapabilitiesRequest;
import com.google.android.apps.cloudprint.net.requests.PrivetSubmitDocRequest;
import com.google.android.apps.cloudprint.printdialog.database.ContentProviderConstants;
import com.google.android.apps.cloudprint.printdialog.database.DatabaseUpdateStrategy;
import com.google.android.apps.cloudprint.printdialog.database.tables.PrinterTable;
import com.google.android.apps.cloudprint.printdialog.database.tables.PrivetDeviceTable;
import com.google.android.apps.cloudprint.printdialog.loaders.AbstractCloudPrintRequestLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@TargetApi(19)
public class CloudPrinterDiscoverySession extends PrinterDiscoverySession implements
    AbstractCloudPrintRequestLoader.AuthenticationListener {
  /**
   * Cut to the first 23 characters of the fully qualified class name, the tag length limit that
   * Log.isLoggable enforces.
   */
  private static final String TAG = CloudPrinterDiscoverySession.class.getName().substring(0, 23);

  private final PrintService context;
  private final CloudPrintAccountsChangedWatcher accountsWatcher;
  private final CloudPrintAccountPreferencesWatcher accountPreferencesWatcher;
  private final CloudPrintContentObserver cloudPrintContentObserver;
  private final PrinterTable printerTable;
  private Handler cloudPrintHandler;
  private Runnable noAccountRunnable;
  private final DatabaseUpdateStrategy databaseUpdateStrategy;
  private PrinterInfoFactory printerInfoFactory;
  /**
   * Accounts whose printers are currently published. checkIfActiveAccountsChanged compares this
   * set with AccountProvider's list, and cancelActiveRequests empties it, so the next start treats
   * every account as new.
   */
  private Set<Account> activeAccounts;
  /**
   * System local ids the framework is tracking. Only these printers get a cdd parsed or
   * capabilities fetched during synchronization.
   */
  private Set<String> trackedPrinters;
  /**
   * In-flight cloud lookups keyed by system local id. A key that is present means a request is
   * already running. The map's size also picks the executor in requestPrinterCapabilities.
   */
  private Map<String, AsyncTaskRequest<Printer>> printerLookupRequests;
  /**
   * Set in checkIfActiveAccountsChanged. It is true only when more than one account is available.
   */
  private boolean showAccountNames = false;

  /**
   * Read from a resource. The privet fields below are created only when it is true and stay null
   * otherwise.
   */
  private final boolean localPrintingEnabled;
  private PrivetDeviceTable privetDeviceTable;
  private PrivetDeviceContentObserver privetDeviceContentObserver;
  private Map<String, AsyncTaskRequest<PrivetDevice>> privetCapabilitiesRequests;
  private LocalDiscoveryService localDiscoveryService;
  private LocalDiscoveryServiceConnection localDiscoveryServiceConnection;

  /**
   * Builds the watchers but registers none of them; registration waits for
   * onStartPrinterDiscovery. The Handler is bound to the looper of the thread running this
   * constructor, and the cloud content observer delivers on it.
   */
  public CloudPrinterDiscoverySession(PrintService context) {
    this.context = context;
    this.printerTable = new PrinterTable();
    this.accountsWatcher = new CloudPrintAccountsChangedWatcher();
    this.accountPreferencesWatcher = new CloudPrintAccountPreferencesWatcher();
    this.cloudPrintHandler = new Handler();
    this.cloudPrintContentObserver = new CloudPrintContentObserver(cloudPrintHandler);
    this.databaseUpdateStrategy = new DatabaseUpdateStrategy(context.getContentResolver());
    this.printerInfoFactory = new PrinterInfoFactory(context);
    this.activeAccounts = new HashSet<Account>();
    this.trackedPrinters = new HashSet<String>();
    this.printerLookupRequests = new HashMap<String, AsyncTaskRequest<Printer>>();
    this.localPrintingEnabled = context.getResources().getBoolean(R.bool.local_printing_enabled);
    if (this.localPrintingEnabled) {
      this.localDiscoveryServiceConnection = new LocalDiscoveryServiceConnection();
      this.privetDeviceTable = new PrivetDeviceTable();
      this.privetDeviceContentObserver = new PrivetDeviceContentObserver();
      this.privetCapabilitiesRequests = new HashMap<String, AsyncTaskRequest<PrivetDevice>>();
    }
  }

  @Override
  public synchronized void onAuthenticationRequired(Intent intent) {
    Log.e(TAG, "#onAuthenticationRequired()");
  }

  @Override
  public void onDestroy() {
    Log.i(TAG, "#onDestroy()");
  }

  @Override
  public void onStartPrinterDiscovery(List<PrinterId> list) {
    Log.i(TAG, "#onStartPrinterDiscovery()");
    // updateImmediately is false, so no callback fires on registration; the first account check is
    // made explicitly below. A null handler delivers callbacks on the main thread.
    AccountManager.get(context).addOnAccountsUpdatedListener(accountsWatcher, null, false);
    IntentFilter intentFilter = new IntentFilter("com.google.android.apps.cloudprint.accountchange");
    // The same watcher also receives in-app account-change broadcasts.
    LocalBroadcastManager.getInstance(context).registerReceiver(accountsWatcher, intentFilter);
    context.getSharedPreferences("__cloud_print_preferences__", Context.MODE_PRIVATE).
        registerOnSharedPreferenceChangeListener(accountPreferencesWatcher);
    // notifyForDescendants is true, so changes to child URIs of the printer table also reach the
    // observer.
    context.getContentResolver().registerContentObserver(printerTable.getContentUri(), true,
        cloudPrintContentObserver);
    // The check is skipped when no accounts exist, which leaves activeAccounts empty. forceSync
    // makes every newly active account sync even when its data is fresh.
    if (!new AccountProvider(context).getAvailableAccounts().isEmpty()) {
      checkIfActiveAccountsChanged(true /* forceSync */);
    }
    // This runs after the account check on purpose. A cloud printer whose account is not yet in
    // activeAccounts is removed rather than looked up. For example, with no accounts every cloud
    // id in list gets removed.
    for (PrinterId printerId : list) {
      requestPrinterCapabilities(printerId);
    }
    if (localPrintingEnabled) {
      startLocalDiscovery();
    }
  }

  @Override
  public void onStartPrinterStateTracking(PrinterId printerId) {
    Log.i(TAG, "#onStartPrinterStateTracking() " + printerId.getLocalId());
    trackedPrinters.add(printerId.getLocalId());
    requestPrinterCapabilities(printerId);
  }

  @Override
  public void onStopPrinterDiscovery() {
    Log.i(TAG, "#onStopPrinterDiscovery()");
    try {
      // AccountManager throws IllegalArgumentException when the listener was never added. This is
      // logged so the rest of the teardown still runs.
      AccountManager.get(context).removeOnAccountsUpdatedListener(accountsWatcher);
    } catch (IllegalArgumentException e) {
      Log.e(TAG, "Accounts listener was not registered. Error: " + e.getLocalizedMessage());
    }
    LocalBroadcastManager.getInstance(context).unregisterReceiver(accountsWatcher);
    context.getSharedPreferences("__cloud_print_preferences__", Context.MODE_PRIVATE)
        .unregisterOnSharedPreferenceChangeListener(accountPreferencesWatcher);
    context.getContentResolver().unregisterContentObserver(cloudPrintContentObserver);
    // This also clears activeAccounts, so a later restart re-adds every account and forces its
    // sync.
    cancelActiveRequests();
    if (localPrintingEnabled) {
      stopLocalDiscovery();
    }
  }

  @Override
  public void onStopPrinterStateTracking(PrinterId printerId) {
    String localId = printerId.getLocalId();
    Log.i(TAG, "#onStopPrinterStateTracking() " + localId);
    trackedPrinters.remove(localId);
    // The cloud map is checked first. The privet map is checked only when the id was not a cloud
    // lookup. Removing the entry lets a later tracking start issue a fresh request.
    if (printerLookupRequests.containsKey(localId)) {
      printerLookupRequests.get(localId).cancel(true);
      printerLookupRequests.remove(localId);
    } else if (localPrintingEnabled) {
      if (privetCapabilitiesRequests.containsKey(localId)) {
        privetCapabilitiesRequests.get(localId).cancel(true);
        privetCapabilitiesRequests.remove(localId);
      }
    }
  }

  @Override
  public void onValidatePrinters(List<PrinterId> list) {
    for (PrinterId printerId : list) {
      requestPrinterCapabilities(printerId);
    }
  }

  private void startLocalDiscovery() {
    Log.i(TAG, "#startLocalDiscovery()");
    // The observer is registered before binding, so device rows written once the service starts
    // trigger synchronization.
    context.getContentResolver().registerContentObserver(privetDeviceTable.getContentUri(), true,
        privetDeviceContentObserver);
    Intent intent = new Intent(context, LocalDiscoveryService.class);
    // BIND_AUTO_CREATE creates the service if needed. Discovery itself starts in
    // onServiceConnected.
    context.bindService(intent, localDiscoveryServiceConnection, Context.BIND_AUTO_CREATE);
  }

  private void stopLocalDiscovery() {
    Log.i(TAG, "#stopLocalDiscovery()");
    context.unbindService(localDiscoveryServiceConnection);
    context.getContentResolver().unregisterContentObserver(privetDeviceContentObserver);
    // The reference is null when the connection never completed or was lost, and then there is
    // nothing to stop.
    if (localDiscoveryService != null) {
      localDiscoveryService.stopDiscovery();
    }
    localDiscoveryService = null;
  }

  /**
   * Rebuilds the session's printer list from both tables. The cursors are shared by the three
   * helpers, so each helper rewinds before iterating.
   */
  private void synchronizePrinterLists() {
    Cursor printerCursor = getCloudPrintersCursor();
    Cursor privetDeviceCursor = null;
    if (localPrintingEnabled) {
      // loadInBackground is called directly, so the query runs synchronously on the current
      // thread.
      privetDeviceCursor = privetDeviceTable.createCursorLoader(context).loadInBackground();
    }

    try {
      addCloudPrintersFromDb(printerCursor);
      addLocalPrintersFromDb(privetDeviceCursor);
      // Removal runs last, against the same cursors. If no account is set to ALL or RECENT and
      // local printing is off, both cursors are null, the id set is empty and every printer in the
      // session is removed.
      removePrintersNotInDb(printerCursor, privetDeviceCursor);
    } finally {
      // The cursors are closed in finally, so they are released even if adding or removing throws.
      if (printerCursor != null) {
        printerCursor.close();
      }
      if (privetDeviceCursor != null) {
        privetDeviceCursor.close();
      }
    }
  }

  /**
   * Splits activeAccounts by each account's stored preference, falling back to the default value
   * when no key is stored. For example, account a set to ALL and b set to RECENT query with
   * accountIn([a]) and recentAccountIn([b]), ordered by recency. It returns null when both lists
   * are empty.
   */
  private Cursor getCloudPrintersCursor() {
    List<Account> allAccounts = new ArrayList<Account>(activeAccounts.size());
    List<Account> recentAccounts = new ArrayList<Account>(activeAccounts.size());
    SharedPreferences preferences = context.getSharedPreferences("__cloud_print_preferences__",
        Context.MODE_PRIVATE);
    String defaultValue = AccountPreferenceValues.getDefault().getValue();
    for (Account account : activeAccounts) {
      // Preferences are keyed as the account settings store them. Accounts with neither ALL nor
      // RECENT contribute no printers.
      String value = preferences.getString(AccountPreferenceKey.getPreferenceKey(account),
          defaultValue);
      if (AccountPreferenceValues.ALL.getValue().equals(value)) {
        allAccounts.add(account);
      } else if (AccountPreferenceValues.RECENT.getValue().equals(value)) {
        recentAccounts.add(account);
      }
    }

    Cursor printerCursor = null;
    if (allAccounts.isEmpty() && recentAccounts.isEmpty()) {
      Log.i(TAG, "#synchronizePrinterLists. No active accounts. Skipping");
    } else {
      printerCursor = printerTable.query()
          .withAccountIn(allAccounts)
          .withRecentAccountIn(recentAccounts)
          .orderByRecent()
          .getCursor(context.getContentResolver());
      Log.i(TAG, String.format("#synchronizePrinterLists() (%d, %d, %d - %d)",
          activeAccounts.size(), allAccounts.size(), recentAccounts.size(),
              printerCursor.getCount()));
    }
    return printerCursor;
  }

  /**
   * Turns each printer row into a PrinterInfo. The cdd is parsed only for tracked printers, so
   * untracked ones are published without capabilities.
   */
  private void addCloudPrintersFromDb(Cursor printerCursor) {
    if (printerCursor != null) {
      List<PrinterInfo> printerInfos = new ArrayList<PrinterInfo>(printerCursor.getCount());
      // The cursor may already have been read by another helper, so it is rewound to before the
      // first row.
      printerCursor.moveToPosition(-1);
      while (printerCursor.moveToNext()) {
        String printerId = printerCursor.getString(printerCursor.getColumnIndex(
            ContentProviderConstants.TableColumns.PRINTER_ID.getName()));
        String printerName = printerCursor.getString(printerCursor.getColumnIndex(
            ContentProviderConstants.TableColumns.PRINTER_NAME.getName()));
        String description = printerCursor.getString(printerCursor.getColumnIndex(
            ContentProviderConstants.TableColumns.PRINTER_DESCRIPTION.getName()));
        String cddString = printerCursor.getString(printerCursor.getColumnIndex(
            ContentProviderConstants.TableColumns.CDD.getName()));
        CloudDeviceDescription cdd = null;
        String accountName = printerTable.cursorToAccountName(printerCursor);
        // Built the same way as the ids in trackedPrinters and removePrintersNotInDb, so
        // membership checks match.
        String localId = SystemLocalId.getSystemLocalIdForCloudPrinters(
            accountName, printerId);
        if (trackedPrinters.contains(localId)) {
          // A tracked printer with no stored cdd is published with a null cdd for now. Its lookup
          // callback later stores the printer with capabilities and re-adds it.
          if (Strings.isNullOrEmpty(cddString)) {
            requestPrinterCapabilities(this.printerInfoFactory.generatePrinterId(context, accountName,
                printerId));
          } else {
            try {
              cdd = new JsonConversion().parse(cddString, CloudDeviceDescription.class);
            } catch (CloudPrintParsingException e) {
              Log.e(TAG, String.format("Cannot read cdd. Printer id = %s, cdd = %s", printerId,
                  cddString));
            }
          }
        }
        PrinterId systemId = this.printerInfoFactory.generatePrinterId(context,
            accountName, printerId);
        // if only one account, do not show account name
        PrinterInfo printerInfo = this.printerInfoFactory.createPrinterInfo(
            systemId, printerName, description, cdd,
            showAccountNames ? accountName : null);
        // Rows for which the factory returns null are left out of the session.
        if (printerInfo != null) {
          printerInfos.add(printerInfo);
        }
      }
      if (!printerInfos.isEmpty()) {
        Log.i(TAG, "#addCloudPrintersFromDb added " + printerInfos.size());
        // Adding a printer whose id is already in the session updates it, so every row is sent
        // again on each synchronization.
        addPrinters(printerInfos);
      }
    }
  }

  /**
   * Publishes only devices that support both the capabilities API and the submit-doc API. Rows
   * that cannot be converted are logged and skipped.
   */
  private void addLocalPrintersFromDb(Cursor devicesCursor) {
    if (devicesCursor != null) {
      List<PrinterInfo> printerInfos = new ArrayList<PrinterInfo>();
      devicesCursor.moveToPosition(-1);
      while (devicesCursor.moveToNext()) {
        PrivetDevice device = privetDeviceTable.cursorToPrivetDevice(devicesCursor);
        if (device == null) {
          Log.e(TAG, "Cannot convert cursor to privet device");
          continue;
        }
        boolean isCapabilitiesRequestSupported = device.getPrivetInfo()
            .isSupportedApi(PrivetCapabilitiesRequest.getApiName());
        boolean isSubmitDocSupported = device.getPrivetInfo()
            .isSupportedApi(PrivetSubmitDocRequest.getApiName());

        if (isCapabilitiesRequestSupported && isSubmitDocSupported) {
          String localId = SystemLocalId.getSystemLocalIdForLocalPrinters(device.getServiceName());
          // A tracked device without a cdd gets a capabilities request.
          // requestPrivetDeviceCapabilities returns early when one is already in flight.
          if (trackedPrinters.contains(localId) && device.getCdd() == null) {
            requestPrivetDeviceCapabilities(device);
          }
          PrinterInfo printerInfo = printerInfoFactory.createFromPrivetDevice(context, device);
          if (printerInfo != null) {
            printerInfos.add(printerInfo);
          }
        }
      }
      if (!printerInfos.isEmpty()) {
        Log.i(TAG, "#addDeviceFromPrivetDeviceTable added " + printerInfos.size());
        addPrinters(printerInfos);
      }
    }
  }

  /**
   * Collects the system local ids of all convertible rows in both cursors. Any session printer
   * whose id is not among them is removed.
   */
  private void removePrintersNotInDb(Cursor printerCursor, Cursor devicesCursor) {
    Set<String> printerIds = new HashSet<String>();
    if (printerCursor != null) {
      printerCursor.moveToPosition(-1);
      while (printerCursor.moveToNext()) {
        printerIds.add(SystemLocalId.getSystemLocalIdForCloudPrinters(
          printerTable.cursorToAccountName(printerCursor),
          printerTable.cursorToPrinterId(printerCursor)));
      }
    }
    if (devicesCursor != null) {
      devicesCursor.moveToPosition(-1);
      while (devicesCursor.moveToNext()) {
        PrivetDevice privetDevice = privetDeviceTable.cursorToPrivetDevice(devicesCursor);
        if (privetDevice == null) {
          Log.e(TAG, "Cannot convert cursor to privet device");
          continue;
        }
        printerIds.add(SystemLocalId.getSystemLocalIdForLocalPrinters(privetDevice.getServiceName()));
      }
    }
    List<PrinterId> toRemove = new ArrayList<PrinterId>();
    for (PrinterInfo printer : getPrinters()) {
      if (!printerIds.contains(printer.getId().getLocalId())) {
        toRemove.add(printer.getId());
      }
    }
    if (!toRemove.isEmpty()) {
      this.removePrinters(toRemove);
      Log.i(TAG, String.format("#checkForPrintersToRemove removed %d printers", toRemove.size()));
    }
  }

  /**
   * Cancels all requests currently in progress.
   */
  private void cancelActiveRequests() {
    Log.i(TAG, "#cancelActiveRequests()");
    // Removes the pending no-account callback if one was set.
    if (noAccountRunnable != null) {
      cloudPrintHandler.removeCallbacks(noAccountRunnable);
    }
    for (AsyncTaskRequest<Printer> request : printerLookupRequests.values()) {
      request.cancel(true);
    }
    printerLookupRequests.clear();
    // Clearing the accounts here means checkIfActiveAccountsChanged sees every available account
    // as new on the next start.
    activeAccounts.clear();

    if (localPrintingEnabled) {
      for (AsyncTaskRequest<PrivetDevice> request : privetCapabilitiesRequests.values()) {
        request.cancel(true);
      }
      privetCapabilitiesRequests.clear();
    }
    Log.i(TAG, "#cancelActiveRequests() completed");
  }

  /**
   * Returns early when discovery has not started or the session is destroyed, since watchers can
   * fire outside that window. For example, with active {a,b} and available {b,c}, a's printers
   * leave the session and the table, c is added and its sync requested, and then the lists are
   * synchronized.
   */
  private void checkIfActiveAccountsChanged(boolean forceSync) {
    if (!isPrinterDiscoveryStarted() || isDestroyed()) {
      return;
    }
    AccountProvider accountProvider = new AccountProvider(context);
    Set<Account> availableAccounts = new HashSet<Account>(accountProvider.getAvailableAccounts());

    // if only one account, do not show account name
    showAccountNames = availableAccounts.size() > 1;

    // remove all printers on accounts we no longer have; copied, as the loop changes
    // activeAccounts
    Set<Account> accountsToRemove =
        Sets.difference(activeAccounts, availableAccounts).immutableCopy();
    for (Account account : accountsToRemove) {
      activeAccounts.remove(account);
      removeAllPrintersFromSystemForAccount(account);
    }

    // initialize list of printers for accounts we now have
    Set<Account> accountsToAdd = Sets.difference(availableAccounts, activeAccounts);
    for (Account account : accountsToAdd) {
      activeAccounts.add(account);
      startPrinterSyncIfObsolete(account, forceSync);
    }
    // This runs even when no account changed, so a new showAccountNames value takes effect.
    synchronizePrinterLists();

    if (Log.isLoggable(TAG, Log.WARN) && activeAccounts.size() != availableAccounts.size()) {
      Log.w(TAG, "#checkIfActiveAccountsChanged account list counts don't match");
    }
  }

  /**
   * Session printers are removed before the rows are deleted, because their ids are derived from
   * those rows.
   */
  private void removeAllPrintersFromSystemForAccount(Account account) {
    Log.i(TAG, "#removeAllPrintersFromSystemForAccount");
    Cursor allPrintersCursor = printerTable.query()
        .withAccount(account)
        .getCursor(context.getContentResolver());
    // The cursor is fresh and starts before the first row, so no rewind is needed.
    List<PrinterId> printersToRemove = new ArrayList<PrinterId>(allPrintersCursor.getCount());
    while (allPrintersCursor.moveToNext()) {
      printersToRemove.add(
          printerInfoFactory.generatePrinterId(context, account.name,
              printerTable.cursorToPrinterId(allPrintersCursor)));
    }
    allPrintersCursor.close();
    if (!printersToRemove.isEmpty()) {
      removePrinters(printersToRemove);
    }
    printerTable.deleteAllPrinters(context.getContentResolver(), account);
  }

  /**
   * Returns true when a request was started or is already in flight. It returns false when the
   * device is unknown, the account is inactive or request creation failed.
   */
  private boolean requestPrinterCapabilities(PrinterId printerId) {
    boolean requestStarted = false;
    if (SystemLocalId.isLocalPrinter(printerId.getLocalId())) {
      // The cursor is closed by try-with-resources on every path.
      try(Cursor cursor = privetDeviceTable.findDeviceById(context.getContentResolver(),
          SystemLocalId.getPrinterId(printerId.getLocalId()))) {
        if (cursor.moveToFirst()) {
          PrivetDevice device = privetDeviceTable.cursorToPrivetDevice(cursor);
          requestStarted = requestPrivetDeviceCapabilities(device);
        } else {
          Log.w(TAG, "Privet device table doesn't contain printer " + printerId.getLocalId());
        }
      }
    } else {
      // The account is recovered from the local id. An id whose account is not active is removed
      // from the session instead of being looked up.
      AccountProvider accountProvider = new AccountProvider(context.getBaseContext());
      Account account = SystemLocalId.getAccount(accountProvider, printerId.getLocalId());
      if (!activeAccounts.contains(account)) {
        Log.i(TAG, String.format("#requestPrinterCapabilities removing %s", printerId.getLocalId()));
        removePrinters(Collections.singletonList(printerId));
      } else if (printerLookupRequests.containsKey(printerId.getLocalId())) {
        Log.i(TAG, String.format("#PrinterLookupRequestCallback request already in flight for <%s>",
            printerId.getLocalId()));
        requestStarted = true;
      } else {
        AsyncTaskRequest<Printer> request;
        try {
          SessionProvider sessionProvider = new SessionProvider(account, true /* cloudPrint */);
          RequestFactory requestFactory = new RequestFactory(sessionProvider);
          String realPrinterId = SystemLocalId.getPrinterId(printerId.getLocalId());
          request = requestFactory.createAsyncTaskRequest(
              requestFactory.createPrinterLookupRequest(context, realPrinterId),
              new PrinterLookupRequestCallback(printerId));
        } catch (CloudPrintRequestCreationException e) {
          // No map entry is recorded on failure, so a later call tries again.
          return requestStarted;
        }
        printerLookupRequests.put(printerId.getLocalId(), request);
        Log.i(TAG, String.format("#PrinterLookupRequestCallback starting lookup for <%s> (%d queued)",
            printerId.getLocalId(), printerLookupRequests.size()));
        // The size is counted after the put. The first seven lookups run concurrently on the
        // thread pool. From the eighth on, execute() uses AsyncTask's serial executor, so those
        // run one at a time.
        if (printerLookupRequests.size() < 8) {
          request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
          request.execute();
        }
        requestStarted = true;
      }
    }
    return requestStarted;
  }

  /**
   * Returns true when a request is started or one for this device is already in flight.
   */
  private boolean requestPrivetDeviceCapabilities(PrivetDevice device) {
    if (device == null || !localPrintingEnabled) {
      return false;
    }
    String localId = SystemLocalId.getSystemLocalIdForLocalPrinters(device.getServiceName());
    if (privetCapabilitiesRequests.containsKey(localId)) {
      return true;
    }

    LocalRequestFactory requestFactory = new LocalRequestFactory();
    AsyncTaskRequest<PrivetDevice> request;
    try {
      PrivetCapabilitiesRequest privetCapabilitiesRequest =
          requestFactory.createPrivetCapabilitiesRequest(context, device);
      request = requestFactory.createAsyncTaskRequest(privetCapabilitiesRequest,
          new PrivetCapabilitiesCallback(localId));
    } catch (CloudPrintObjectCreationException | CursorIndexOutOfBoundsException e) {
      Log.e(TAG, "Cannot create privet capabilities request.", e);
      return false;
    }

    // The concurrency rule is the same as for cloud lookups: the first seven requests run in
    // parallel and the rest are queued serially.
    privetCapabilitiesRequests.put(localId, request);
    if (privetCapabilitiesRequests.size() < 8) {
      request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    } else {
      request.execute();
    }
    return true;
  }

  /**
   * Requests a printer sync for the account if its data is obsolete or a sync is forced.
   */
  private void startPrinterSyncIfObsolete(Account account, boolean forceSync) {
    // The "force" key is the value of ContentResolver.SYNC_EXTRAS_MANUAL, which marks the request
    // as manual.
    Bundle bundle = new Bundle();
    bundle.putBoolean("force", true);
    bundle.putBoolean("com.google.android.apps.cloudprint.parameter.gcpSyncRequest", true);
    // The account is marked syncable for the authority on every call, even when no sync is
    // requested.
    ContentResolver.setIsSyncable(account, getSyncAuthority(), 1);
    if (databaseUpdateStrategy.isDataObsolete(account, DatabaseUpdateStrategy.ContentType.PRINTERS)
        || forceSync) {
      ContentResolver.requestSync(account, getSyncAuthority(), bundle);
    }
    Log.i(TAG, String.format("#startPrinterSyncIfObsolete(%s)", account.name));
  }

  private String getSyncAuthority() {
    return "com.google.android.apps.cloudprint.cloudprintprovider";
  }

  /**
   * The cast expects the in-process binder of LocalDiscoveryService. Discovery is stopped before
   * it is started, so each bind begins a fresh scan.
   */
  private class LocalDiscoveryServiceConnection implements ServiceConnection {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      LocalDiscoveryService.LocalDiscoveryServiceBinder binder =
          (LocalDiscoveryService.LocalDiscoveryServiceBinder) service;
      localDiscoveryService = binder.getService();
      if (localDiscoveryService != null) {
        localDiscoveryService.stopDiscovery();
        localDiscoveryService.startDiscovery();
      }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      // Nulling the reference makes stopLocalDiscovery skip stopDiscovery.
      localDiscoveryService = null;
    }
  };

  /**
   * Callbacks run on cloudPrintHandler.
   */
  private class CloudPrintContentObserver extends ContentObserver {
    public CloudPrintContentObserver(Handler handler) {
      super(handler);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
      // Only a notification for the table URI itself resyncs. A child URI, delivered because the
      // observer was registered for descendants, is ignored.
      if (printerTable.getContentUri().equals(uri)) {
        Log.i(TAG, "#onChange() " + uri);
        synchronizePrinterLists();
      }
    }

    @Override
    public void onChange(boolean selfChange) {
      Log.i(TAG, "#onChange()");
      synchronizePrinterLists();
    }
  }

  /**
   * The Handler binds to the looper of the thread that builds the session.
   */
  private class PrivetDeviceContentObserver extends ContentObserver {
    public PrivetDeviceContentObserver() {
      super(new Handler());
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
      if (privetDeviceTable.getContentUri().equals(uri)) {
        Log.i(TAG, "#onChange() local privet devices " + uri);
        synchronizePrinterLists();
      }
    }

    @Override
    public void onChange(boolean selfChange) {
      Log.i(TAG, "#onChange() local privet devices ");
      synchronizePrinterLists();
    }
  }

  /**
   * Reacts to changes in an account's ALL/RECENT choice, which getCloudPrintersCursor reads again
   * during the resync.
   */
  private class CloudPrintAccountPreferencesWatcher
      implements SharedPreferences.OnSharedPreferenceChangeListener {
    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
      Log.i(TAG, "#onSharedPreferenceChanged()");
      // Only account keys trigger a resync; other keys in the same preferences file are ignored.
      if (key != null && key.matches(AccountPreferenceKey.getPreferenceKeyPattern())) {
        synchronizePrinterLists();
      }
    }
  }

  /**
   * Changes to system accounts and in-app broadcasts both lead to the same unforced account check.
   */
  private class CloudPrintAccountsChangedWatcher extends BroadcastReceiver
      implements OnAccountsUpdateListener {
    public CloudPrintAccountsChangedWatcher() {
    }

    @Override
    public void onAccountsUpdated(Account[] accounts) {
      Log.i(TAG, "#onAccountsUpdated()");
      checkIfActiveAccountsChanged(false);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      Log.i(TAG, "#onReceive()");
      if (intent.getAction().equals("com.google.android.apps.cloudprint.accountchange")) {
        checkIfActiveAccountsChanged(false);
      }
    }
  }

  /**
   * Every outcome except authentication removes the map entry, so the device can be requested
   * again.
   */
  private class PrivetCapabilitiesCallback implements RequestCallback<PrivetDevice> {
    private final String localId;

    public PrivetCapabilitiesCallback(String localId) {
      this.localId = localId;
    }

    @Override
    public void onOperationFailed() {
      privetCapabilitiesRequests.remove(localId);
    }

    @Override
    public void onAuthenticationRequired(Intent intent) {
    }

    @Override
    public void onResult(Response<PrivetDevice> response) {
      if (!response.isSuccess()) {
        Log.w(TAG, "Privet capabilities request unsuccessful:" + response.getMessage());
        privetCapabilitiesRequests.remove(localId);
      } else {
        PrivetDevice privetDevice = response.getResponseResult();
        Log.i(TAG, "##Local capabilities request successful for " + privetDevice.getServiceName());
        // The device is stored with its capabilities first, then published at once rather than
        // waiting for a table-driven resync.
        privetDeviceTable.insertPrivetDevice(context.getContentResolver(), privetDevice);
        privetCapabilitiesRequests.remove(localId);
        PrinterInfo print = printerInfoFactory.createFromPrivetDevice(context, privetDevice);
        if (print != null) {
          addPrinters(Collections.singletonList(print));
        }
      }
    }
  }

  /**
   * Each outcome first drops the map entry for the lookup's id.
   */
  private class PrinterLookupRequestCallback implements RequestCallback<Printer> {
    private final PrinterId systemId;

    public PrinterLookupRequestCallback(PrinterId systemId) {
      this.systemId = systemId;
    }

    @Override
    public void onOperationFailed() {
      // remove returns null when no entry existed under this id, which is logged.
      if (printerLookupRequests.remove(systemId.getLocalId()) == null) {
        Log.e(TAG, "#PrinterLookupRequestCallback printer missing from request set");
      }
      Log.e(TAG, String.format("#PrinterLookupRequestCallback.onOperationFailed() (%d)",
          printerLookupRequests.size()));
    }

    @Override
    public void onAuthenticationRequired(Intent intent) {
      Log.i(TAG, "#PrinterLookupRequestCallback.onAuthenticationRequired()");
    }

    @Override
    public void onResult(Response<Printer> response) {
      // The entry is removed before any other check, so even dropped results free the id for a new
      // request.
      if (printerLookupRequests.remove(systemId.getLocalId()) == null) {
        Log.e(TAG, "#PrinterLookupRequestCallback printer missing from request set");
      }

      Account account = SystemLocalId.getAccount(
          new AccountProvider(context.getBaseContext()), systemId.getLocalId());
      // Results for accounts that became inactive during the lookup are discarded.
      if (!activeAccounts.contains(account)) {
        return;
      }
      if (!response.isSuccess()) {
        Log.i(TAG, String.format("#PrinterLookupRequestCallback.onResult() failure: %s (%s)",
            response.getMessage(),
            context.getResources().getString(response.getResponseResultCode().getStringId())));
        // A failed lookup removes the printer from the session.
        removePrinters(Collections.singletonList(systemId));
      } else {
        Printer printer = response.getResponseResult();
        Log.i(TAG, String.format("#PrinterLookupRequestCallback success for %s <%s> (%d left)",
            printer.getName(), printer.getId(), printerLookupRequests.size()));
        // A printer without capabilities is neither stored nor re-added.
        if (printer.hasCapabilities()) {
          // Storing the printer with its cdd lets later synchronizations parse capabilities from
          // the table instead of looking them up again.
          printerTable.syncPrinter(context.getContentResolver(), account, printer);
          // if only one account, do not show account name
          PrinterInfo pInfo = printerInfoFactory.createFromPrinter(context, printer,
              account.name, showAccountNames);
          if (pInfo != null) {
            addPrinters(Collections.singletonList(pInfo));
          }
        }
      }
    }
  }
}
