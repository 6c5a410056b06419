/*
 * Fetches one printer from the cloud print backend, writes it into the local printer cache and
 * broadcasts whether the lookup succeeded. onStart filters incoming intents through
 * requestedPrinters, a set of pending (account, printer id) pairs, so a pair already pending is
 * not queued again. onHandleIntent removes the pair when it finishes. Results go out by broadcast:
 * a success action carrying the account and printer id, or a failure action that also carries a
 * result code name and, when present, a message.
 */
package com.google.android.apps.cloudprint.printdialog.services;

import android.accounts.Account;
import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.apps.cloudprint.data.Printer;
import com.google.android.apps.cloudprint.exceptions.AuthenticationRequiredException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintRequestCreationException;
import com.google.android.apps.cloudprint.net.Response;
import com.google.android.apps.cloudprint.net.SessionProvider;
import com.google.android.apps.cloudprint.net.requests.AbstractRequest;
import com.google.android.apps.cloudprint.net.requests.RequestFactory;
import com.google.android.apps.cloudprint.net.requests.ResponseResultCode;
import com.google.android.apps.cloudprint.printdialog.database.tables.PrinterTable;
import com.google.android.apps.cloudprint.printdialog.intents.IntentParameterExtractor;
import com.google.common.base.Strings;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

/**
 * Used to lookup and sync printers with the local cache.
 */
public class PrinterLookupService extends IntentService {

  /**
   * Created once in onCreate and reused for every intent this instance handles.
   */
  private PrinterTable printerTable;
  private Multimap<Account, String> requestedPrinters;

  /**
   * Default constructor used by Android to start this service.
   */
  public PrinterLookupService() {
    super("Printer lookup service");
  }

  @Override
  public void onCreate() {
    super.onCreate();
    printerTable = new PrinterTable();

    // This is not thread safe, and so onStart is marked as synchronized.
    requestedPrinters = HashMultimap.create();
  }

  @Override
  public synchronized void onStart(Intent intent, int startId) {
    Bundle extras = intent.getExtras();
    Account account = IntentParameterExtractor.extractGoogleAccount(extras);
    String printerId = IntentParameterExtractor.extractPrinterId(extras);

    // Skips lookups that are already queued for the same account and printer.
    if (!requestedPrinters.containsEntry(account, printerId)) {
      // For example, two requests for printer P under account A arrive before the first is
      // handled. The first is recorded and queued; the second finds the pair and is dropped, so it
      // gets no broadcast of its own. A request made after the first completes is accepted again.
      requestedPrinters.put(account, printerId);
      super.onStart(intent, startId);
    }
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    Bundle extras = intent.getExtras();
    Account account = IntentParameterExtractor.extractGoogleAccount(extras);
    String printerId = IntentParameterExtractor.extractPrinterId(extras);

    RequestFactory requestFactory = new RequestFactory(new SessionProvider(account));
    try {
      AbstractRequest<Printer> request = requestFactory.createPrinterLookupRequest(getApplicationContext(), printerId);
      Response<Printer> response = request.execute();
      if (response.isSuccess()) {
        printerTable.syncPrinter(getContentResolver(), account, response.getResponseResult());
        broadcastSuccess(account, printerId);
      } else {
        broadcastError(account, printerId, response.getResponseResultCode(), response.getMessage());
      }
    } catch (CloudPrintRequestCreationException e) {
      // Errors are mapped to result codes for receivers: a request that cannot be built becomes
      // COULD_NOT_CREATE_REQUEST, and an authentication failure becomes COULD_NOT_EXECUTE_REQUEST.
      broadcastError(account, printerId, ResponseResultCode.COULD_NOT_CREATE_REQUEST, e.getMessage());
    } catch (AuthenticationRequiredException e) {
      broadcastError(account, printerId, ResponseResultCode.COULD_NOT_EXECUTE_REQUEST, e.getMessage());
    } finally {
      // No matter what happens here, we want our printer request to be considered as finished.
      synchronized (this) {
        requestedPrinters.remove(account, printerId);
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The pending set lives only as long as this instance; the next onCreate starts with an empty
    // one.
    requestedPrinters = null;
  }

  private void broadcastSuccess(Account account, String printerId) {
    Bundle extras = new Bundle();
    IntentParameterExtractor.putAccount(extras, account);
    IntentParameterExtractor.putPrinterId(extras, printerId);

    Intent intent = new Intent("com.google.android.apps.cloudprint.printerLookupSucceeded");
    intent.putExtras(extras);
    getApplicationContext().sendBroadcast(intent);
  }

  private void broadcastError(Account account, String printerId,
                              ResponseResultCode responseResultCode, String message) {
    Bundle extras = new Bundle();
    IntentParameterExtractor.putAccount(extras, account);
    IntentParameterExtractor.putPrinterId(extras, printerId);

    // The code is sent as the enum constant's name string, so a receiver can turn it back with
    // ResponseResultCode.valueOf.
    extras.putString("com.google.android.apps.cloudprint.parameter.responseCode", responseResultCode.name());
    // A null or empty message leaves the message extra out entirely.
    if (!Strings.isNullOrEmpty(message)) {
      extras.putString("com.google.android.apps.cloudprint.parameter.message", message);
    }

    Intent intent = new Intent("com.google.android.apps.cloudprint.printerLookupFailed");
    intent.putExtras(extras);
    getApplicationContext().sendBroadcast(intent);
  }
}
