/*
 * Applies a partial change (terms acceptance, name, quota switch or daily quota) to a cached
 * printer and sends the same change to the backend. The change is written to the local cache
 * first, before the request is made. When the server replies with a failure, or the request can't
 * be made or authenticated, the cache is rolled back to the earlier row and a printer-update-failed
 * intent is broadcast. Nothing happens when the printer is not in the cache for that account.
 */
package com.google.android.apps.cloudprint.printdialog.services;

import android.accounts.Account;
import android.app.IntentService;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import com.google.android.apps.cloudprint.data.Printer;
import com.google.android.apps.cloudprint.data.PrinterDiff;
import com.google.android.apps.cloudprint.exceptions.AuthenticationRequiredException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintRequestCreationException;
import com.google.android.apps.cloudprint.net.Response;
import com.google.android.apps.cloudprint.net.SessionProvider;
import com.google.android.apps.cloudprint.net.requests.AbstractRequest;
import com.google.android.apps.cloudprint.net.requests.RequestFactory;
import com.google.android.apps.cloudprint.net.requests.ResponseResultCode;
import com.google.android.apps.cloudprint.printdialog.database.converters.PrinterConverter;
import com.google.android.apps.cloudprint.printdialog.database.tables.PrinterTable;
import com.google.android.apps.cloudprint.printdialog.intents.IntentParameterExtractor;
import com.google.common.base.Strings;

/**
 * A service used to update a printer (its TOS acceptance, name or quota settings).
 */
public class PrinterUpdateService extends IntentService {
  private static final String TAG = PrinterUpdateService.class.getCanonicalName();

  /**
   * Default constructor needed by Android to start this service.
   */
  public PrinterUpdateService() {
    super("Printer update service");
  }

  @Override
  protected void onHandleIntent(Intent intentParameters) {
    Bundle extras = intentParameters.getExtras();
    String printerId = IntentParameterExtractor.extractPrinterId(extras);
    Account account = IntentParameterExtractor.extractGoogleAccount(extras);
    PrinterDiff printerDiff = (PrinterDiff) IntentParameterExtractor.extractParcelable(extras,
        "com.google.android.apps.cloudprint.parameter.printerDiff");

    // An empty printer id is rejected the same way as a null one.
    if (Strings.isNullOrEmpty(printerId) || account == null || printerDiff == null) {
      Log.w(TAG, "Missing required parameters. Update service will now quit");
      return;
    }

    PrinterTable printerTable = new PrinterTable();
    Cursor printerCursor = printerTable.query().withAccount(account)
        .withId(printerId).getCursor(getContentResolver());
    if (printerCursor.moveToFirst()) {
      // The row is converted twice to get two separate objects: oldPrinter keeps the cached values
      // for the rollback, while printer receives the diff.
      Printer oldPrinter = PrinterConverter.getInstance().fromCursor(printerCursor);
      Printer printer = PrinterConverter.getInstance().fromCursor(printerCursor);
      updatePrinter(printerDiff, printer);

      // Writing locally before the request means the cache already shows the new values while the
      // request runs.
      printerTable.syncPrinter(getContentResolver(), account, printer);
      RequestFactory requestFactory = new RequestFactory(new SessionProvider(account));
      try {
        AbstractRequest<Void> request = requestFactory
            .createPrinterUpdateRequest(getApplicationContext(), printerId, printerDiff);
        Response<Void> response = request.execute();
        if (!response.isSuccess()) {
          // Restores the values read before the diff was applied, then reports the server's code
          // and message.
          printerTable.syncPrinter(getContentResolver(), account, oldPrinter);
          broadcastError(account, printer.getId(), response.getResponseResultCode(),
              response.getMessage());
        }
      } catch (CloudPrintRequestCreationException e) {
        printerTable.syncPrinter(getContentResolver(), account, oldPrinter);
        broadcastError(account, printer.getId(), ResponseResultCode.COULD_NOT_CREATE_REQUEST,
            e.getMessage());
      } catch (AuthenticationRequiredException e) {
        printerTable.syncPrinter(getContentResolver(), account, oldPrinter);
        broadcastError(account, printer.getId(), ResponseResultCode.COULD_NOT_EXECUTE_REQUEST,
            e.getMessage());
        e.printStackTrace();
      }
    }
    printerCursor.close();
  }

  private void updatePrinter(PrinterDiff printerDiff, Printer printer) {
    // Only the fields the diff sets are copied; a null field means unchanged. For a diff holding
    // only a display name, just the name changes, and the terms, quota switch and daily quota keep
    // their cached values.
    if (printerDiff.isTosAccepted() != null) {
      printer.setTosAccepted(printerDiff.isTosAccepted());
    }
    if (printerDiff.getDisplayName() != null) {
      printer.setName(printerDiff.getDisplayName());
    }
    if (printerDiff.isQuotaEnabled() != null) {
      printer.setQuotaEnabled(printerDiff.isQuotaEnabled());
    }
    if (printerDiff.getDailyQuota() != null) {
      printer.setDailyQuota(printerDiff.getDailyQuota());
    }
  }

  private void broadcastError(Account account, String printerId,
                              ResponseResultCode responseResultCode, String message) {
    Bundle extras = new Bundle();
    IntentParameterExtractor.putAccount(extras, account);
    IntentParameterExtractor.putPrinterId(extras, printerId);

    // The result code is stored as its enum name, and the message is added only when it is
    // non-empty.
    extras.putString("com.google.android.apps.cloudprint.parameter.responseCode", responseResultCode.name());
    if (!Strings.isNullOrEmpty(message)) {
      extras.putString("com.google.android.apps.cloudprint.parameter.message", message);
    }

    // Receivers learn of a failed update from this action; a successful update sends no broadcast.
    Intent intent = new Intent("com.google.android.apps.cloudprint.printerUpdateFailed");
    intent.putExtras(extras);
    getApplicationContext().sendBroadcast(intent);
  }
}
