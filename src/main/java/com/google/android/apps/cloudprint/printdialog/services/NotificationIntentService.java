/*
 * Gathers, for each account, the print jobs held in the local table and the stored printers that
 * match nearby printers, then hands both to OnTheGoNotifier. startService puts an optional account
 * into the intent extras. onHandleIntent then checks that account, or every available account, and
 * drops those whose notification preference is false. Nearby printers without a description are
 * looked up synchronously on the server and synced to the printer table before being included.
 * Once the notifier finishes or throws, the intent is passed to
 * NotificationBroadcastReceiver.completeWakefulIntent.
 */
package com.google.android.apps.cloudprint.printdialog.services;

import android.accounts.Account;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.base.Constants;
import com.google.android.apps.cloudprint.data.AccountProvider;
import com.google.android.apps.cloudprint.data.NearbyPrinter;
import com.google.android.apps.cloudprint.data.NearbyPrinterManager;
import com.google.android.apps.cloudprint.data.PrintJob;
import com.google.android.apps.cloudprint.data.Printer;
import com.google.android.apps.cloudprint.exceptions.AuthenticationRequiredException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintRequestCreationException;
import com.google.android.apps.cloudprint.net.Response;
import com.google.android.apps.cloudprint.net.SessionProvider;
import com.google.android.apps.cloudprint.net.requests.AbstractRequest;
import com.google.android.apps.cloudprint.net.requests.RequestFactory;
import com.google.android.apps.cloudprint.printdialog.database.converters.Converter;
import com.google.android.apps.cloudprint.printdialog.database.converters.PrintJobConverter;
import com.google.android.apps.cloudprint.printdialog.database.converters.PrinterConverter;
import com.google.android.apps.cloudprint.printdialog.database.tables.PrintJobTable;
import com.google.android.apps.cloudprint.printdialog.database.tables.PrinterTable;
import com.google.android.apps.cloudprint.printdialog.intents.IntentParameterExtractor;
import com.google.android.apps.cloudprint.printdialog.receivers.NotificationBroadcastReceiver;
import com.google.common.base.Preconditions;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Intent service that handles generating notifications for On the Go printing.
 */
public class NotificationIntentService extends IntentService {

  /**
   * Start a service to generate a On the Go Print job notification. The check takes place
   * asynchronously.
   *
   * @param context Context, which must not be {@code null}.
   * @param account Account for which to generate a notification. If this is null, the service will
   *     perform a check on all accounts.
   */
  public static void startService(Context context, Account account) {
    // Only the context is required; onHandleIntent falls back to all available accounts when no
    // account can be read from the extras.
    Preconditions.checkNotNull(context);
    Intent serviceIntent = new Intent(context, NotificationIntentService.class);
    Bundle bundle = new Bundle();
    IntentParameterExtractor.putAccount(bundle, account);
    serviceIntent.putExtras(bundle);
    context.startService(serviceIntent);
  }

  /**
   * Static instances shared by every intent this service handles.
   */
  private static final PrintJobTable PRINT_JOB_TABLE = new PrintJobTable();
  private static final Converter<PrintJob> PRINT_JOB_CONVERTER =
      PrintJobConverter.getInstance();
  private static final PrinterTable PRINTER_TABLE = new PrinterTable();
  private static final Converter<Printer> PRINTER_CONVERTER =
      PrinterConverter.getInstance();

  public NotificationIntentService() {
    super(NotificationIntentService.class.getName());
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    // If the virtual print queue feature is not enabled, don't make any notifications.
    if (!getResources().getBoolean(R.bool.virtual_print_queue_enabled)) {
      // Returning here skips notifyAndComplete, so the notifier does not run; the wakeful intent
      // is still completed.
      NotificationBroadcastReceiver.completeWakefulIntent(intent);
      return;
    }

    // Get a list of accounts to check. This might contain one or many accounts, depending on
    // whether an account was provided at service start.
    Bundle extras = intent.getExtras();
    Account specificAccount = IntentParameterExtractor.extractGoogleAccount(extras);
    List<Account> accounts;

    if (specificAccount != null) {
      // A mutable list is created so the opt-out loop below can remove entries from it.
      accounts = Lists.newArrayList(specificAccount);
    } else {
      AccountProvider accountProvider = new AccountProvider(this);
      accounts = accountProvider.getAvailableAccounts();
    }

    // Remove accounts for which the user has opted-out of notifications.
    SharedPreferences preferences = getSharedPreferences(
        "__cloud_print_preferences__", Context.MODE_PRIVATE);

    Iterator<Account> iterator = accounts.iterator();
    while (iterator.hasNext()) {
      Account account = iterator.next();
      String pref = Constants.getVirtualPrintQueueNotificationEnabledPreferenceKey(account);
      // A missing preference defaults to true, so only an explicit false opts an account out.
      boolean accountIsEnabled = preferences.getBoolean(pref, true);
      if (!accountIsEnabled) {
        iterator.remove();
      }
    }

    // Both maps are built only for the accounts that remain, and they are empty when none remain.
    Multimap<Account, PrintJob> heldPrintJobs = getHeldPrintJobs(accounts);
    ListMultimap<Account, Printer> nearbyPrinters = loadNearbyPrinters(accounts);

    notifyAndComplete(accounts, heldPrintJobs, nearbyPrinters, intent);
  }

  private ListMultimap<Account, Printer> loadNearbyPrinters(List<Account> accounts) {
    // Load the nearby printers stored for the accounts.
    ListMultimap<Account, Printer> nearbyPrinters = getNearbyPrinters(accounts);

    ListMultimap<Account, Printer> printersWithCapabilities = ArrayListMultimap.create();
    ListMultimap<Account, Printer> printersWithoutCapabilities = ArrayListMultimap.create();

    // If we have any nearby printers, add those with capabilities to an easy-access list, and add
    // those without capabilities to a list that we will lookup capabilities in a later step.
    if (!nearbyPrinters.isEmpty()) {
      for (Map.Entry<Account, Printer> entry : nearbyPrinters.entries()) {
        // A non-null printer description is taken to mean that the capabilities are already known.
        if (entry.getValue().getPrinterDescription() != null) {
          printersWithCapabilities.put(entry.getKey(), entry.getValue());
        } else {
          printersWithoutCapabilities.put(entry.getKey(), entry.getValue());
        }
      }
    }

    // If we have nearby printers, but we don't have capabilities for them, get the printer
    // capabilities. The query is done synchronously.
    if (!printersWithoutCapabilities.isEmpty()) {
      ListMultimap<Account, Printer> printersWithFetchedCapabilities =
          loadPrinterCapabilities(printersWithoutCapabilities);
      // Fetched printers are appended after those already described, so per-account order can
      // change. For example, stored order A (no description), B (described) becomes B, A.
      printersWithCapabilities.putAll(printersWithFetchedCapabilities);
    }

    return printersWithCapabilities;
  }

  private ListMultimap<Account, Printer> loadPrinterCapabilities(
      ListMultimap<Account, Printer> printersWithoutCapabilities) {
    ListMultimap<Account, Printer> loadedPrinters = ArrayListMultimap.create();
    // This makes one blocking lookup per printer, each with a new factory built for that entry's
    // account.
    for (Map.Entry<Account, Printer> entry : printersWithoutCapabilities.entries()) {
      Account account = entry.getKey();
      String printerId = entry.getValue().getId();
      RequestFactory factory = new RequestFactory(new SessionProvider(account));
      try {
        AbstractRequest<Printer> request;
        request = factory.createPrinterLookupRequest(getApplicationContext(), printerId);
        Response<Printer> response = request.execute();
        // Failed lookups and the caught exceptions drop the printer from the result entirely, so
        // it gets no notification.
        if (response.isSuccess()) {
          // The fetched printer is written to the table before being added to the result.
          PRINTER_TABLE.syncPrinter(getContentResolver(), account, response.getResponseResult());
          loadedPrinters.put(entry.getKey(), response.getResponseResult());
        }
      } catch (CloudPrintRequestCreationException ignored) {
      } catch (AuthenticationRequiredException ignored) {}
    }
    return loadedPrinters;
  }

  private Multimap<Account, PrintJob> getHeldPrintJobs(List<Account> accounts) {
    Multimap<Account, PrintJob> printJobs = ArrayListMultimap.create();
    for (Account account : accounts) {
      Cursor cursor =
          PRINT_JOB_TABLE.getPrintJobCursorLoader(this, account, true).loadInBackground();
      Iterable<PrintJob> jobs = PRINT_JOB_CONVERTER.fromCursorAsIterable(cursor);

      List<PrintJob> heldJobs = Lists.newArrayList();
      for (PrintJob job : jobs) {
        // Collection stops at the first job that is not HELD, so only the leading run of held jobs
        // counts and the cursor order matters. For example, HELD, HELD, other, HELD gives two
        // jobs.
        if (job.getStatus() != PrintJob.Status.HELD) {
          break;
        } else {
          heldJobs.add(job);
        }
      }
      cursor.close();

      printJobs.putAll(account, heldJobs);
    }
    return printJobs;
  }

  private ListMultimap<Account, Printer> getNearbyPrinters(List<Account> accounts) {
    ListMultimap<Account, Printer> accountToPrinters = ArrayListMultimap.create();
    NearbyPrinterManager nearbyPrinterManager = new NearbyPrinterManager(this);
    List<NearbyPrinter> nearbyPrinters = nearbyPrinterManager.getNearbyPrinters();
    // With no nearby printers the map stays empty and no table query is made.
    if (!nearbyPrinters.isEmpty()) {
      for (Account account : accounts) {
        // The query keeps only this account's printers that appear among the nearby ones, ordered
        // by the nearby list.
        Cursor nearbyPrintersCursor =
            PRINTER_TABLE.query().withAccount(account)
                .withNearbyPrintersIn(nearbyPrinters)
                .orderByNearbyPrinters(nearbyPrinters)
                .getCursor(getContentResolver());
        accountToPrinters.putAll(
            account,
            PRINTER_CONVERTER.fromCursorAsIterable(
                nearbyPrintersCursor));
        nearbyPrintersCursor.close();
      }
    }
    return accountToPrinters;
  }

  private void notifyAndComplete(
      List<Account> accounts,
      Multimap<Account, PrintJob> heldPrintJobs,
      ListMultimap<Account, Printer> nearbyPrinters,
      Intent intent) {
    // The finally block makes sure the wakeful intent is completed even when the notifier throws.
    try {
      new OnTheGoNotifier(this).handleDataChange(accounts, heldPrintJobs, nearbyPrinters);
    } finally {
      NotificationBroadcastReceiver.completeWakefulIntent(intent);
    }
  }
}
