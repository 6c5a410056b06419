/*
 * Removes a printer for an account, one intent at a time on the IntentService worker thread.
 * onHandleIntent reads the printer id and account from the extras and loads the matching row from
 * the local printer table. It deletes that row, then sends a server request built by
 * createDeleteRequest. If that request fails, the saved row is put back and broadcastError sends a
 * printerDeleteFailed broadcast carrying the account, id, result code and an optional message.
 */
package com.google.android.apps.cloudprint.printdialog.services;

import android.accounts.Account;
import android.app.IntentService;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import com.google.android.apps.cloudprint.data.AclEntry;
import com.google.android.apps.cloudprint.data.Printer;
import com.google.android.apps.cloudprint.data.PrinterUtils;
import com.google.android.apps.cloudprint.exceptions.AuthenticationRequiredException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintRequestCreationException;
import com.google.common.base.Strings;
import com.google.android.apps.cloudprint.net.Response;
import com.google.android.apps.cloudprint.net.SessionProvider;
import com.google.android.apps.cloudprint.net.requests.AbstractRequest;
import com.google.android.apps.cloudprint.net.requests.RequestFactory;
import com.google.android.apps.cloudprint.net.requests.ResponseResultCode;
import com.google.android.apps.cloudprint.printdialog.database.converters.PrinterConverter;
import com.google.android.apps.cloudprint.printdialog.database.tables.PrinterTable;
import com.google.android.apps.cloudprint.printdialog.intents.IntentParameterExtractor;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Service used for deleting a printer.
 */
public class DeletePrinterService extends IntentService {

  private static final String TAG = DeletePrinterService.class.getCanonicalName();

  public DeletePrinterService() {
    super("Printer delete service");
  }

  @Override protected void onHandleIntent(Intent intent) {
    Bundle extras = intent.getExtras();

    String printerId = IntentParameterExtractor.extractPrinterId(extras);
    Account account = IntentParameterExtractor.extractGoogleAccount(extras);

    // Both the id and the account are required; with either missing, no row is touched and nothing
    // is broadcast.
    if (Strings.isNullOrEmpty(printerId) || account == null) {
      Log.w(TAG, "Missing required parameters. Delete service will now quit");
      return;
    }

    final PrinterTable printerTable = new PrinterTable();
    Cursor cursor =
        printerTable.query().withAccount(account).withId(printerId).getCursor(getContentResolver());

    // No stored row for this account and id means there is nothing to delete; the cursor is closed
    // on this path too, because the later close is never reached.
    if (!cursor.moveToFirst()) {
      cursor.close();
      return;
    }

    // The Printer is built before the cursor closes and is the only copy used to restore the row
    // after a failed request.
    Printer printer = PrinterConverter.getInstance().fromCursor(cursor);
    cursor.close();

    //delete locally and on cloudprint server
    printerTable.deletePrinter(getContentResolver(), account, printer);
    // The local row is removed before the server call so the list updates at once. On a server
    // response that is not a success, or when the request can't be made or authenticated, the copy
    // read above is inserted again and the failure is broadcast.
    try {
      Response<Void> deleteResponse = createDeleteRequest(account, printer).execute();
      // A response that arrives but is not a success rolls back the local delete, and the
      // broadcast carries the server's own result code and message.
      if (!deleteResponse.isSuccess()) {
        // undo deletion
        printerTable.insertPrinters(getContentResolver(),
            new ArrayList<>(Arrays.asList(printer)), account);
        broadcastError(account, printer.getId(), deleteResponse.getResponseResultCode(),
            deleteResponse.getMessage());
      }
    } catch (CloudPrintRequestCreationException exception) {
      printerTable.insertPrinters(getContentResolver(),
          new ArrayList<>(Arrays.asList(printer)), account);
      broadcastError(account, printer.getId(), ResponseResultCode.COULD_NOT_CREATE_REQUEST,
          exception.getMessage());
    } catch (AuthenticationRequiredException exception) {
      // A request that cannot be built reports COULD_NOT_CREATE_REQUEST, while an authentication
      // failure reports COULD_NOT_EXECUTE_REQUEST; both restore the row before broadcasting.
      printerTable.insertPrinters(getContentResolver(),
          new ArrayList<>(Arrays.asList(printer)), account);
      broadcastError(account, printer.getId(), ResponseResultCode.COULD_NOT_EXECUTE_REQUEST,
          exception.getMessage());
      exception.printStackTrace();
    }
  }

  private void broadcastError(Account account, String printerId, ResponseResultCode errorCode,
      String message) {
    Bundle broadcastExtras = new Bundle();
    IntentParameterExtractor.putAccount(broadcastExtras, account);
    IntentParameterExtractor.putPrinterId(broadcastExtras, printerId);
    broadcastExtras
        .putString("com.google.android.apps.cloudprint.parameter.responseCode", errorCode.name());
    // The message extra is added only when it is non-empty, so receivers must handle its absence;
    // the response code is always present as the enum name.
    if (!Strings.isNullOrEmpty(message)) {
      broadcastExtras.putString("com.google.android.apps.cloudprint.parameter.message", message);
    }
    Intent broadcastIntent = new Intent("com.google.android.apps.cloudprint.printerDeleteFailed");
    broadcastIntent.putExtras(broadcastExtras);
    getApplicationContext().sendBroadcast(broadcastIntent);
  }

  /**
   * The account that owns the printer gets a delete request. Any other account gets a share
   * request with an ACL entry scoped to its own account name and role NONE, which sets that
   * account's role on the printer to NONE.
   */
  private AbstractRequest<Void> createDeleteRequest(Account account, Printer printer)
      throws CloudPrintRequestCreationException {

    RequestFactory requestFactory =
        new RequestFactory(new SessionProvider(account));

    if (PrinterUtils.isOwner(account, printer)) {
      return requestFactory.createDeletePrinterRequest(getApplicationContext(), printer.getId());
    } else {
      AclEntry aclEntry = new AclEntry();
      aclEntry.setScopeId(account.name);
      aclEntry.setRole(AclEntry.AclRole.NONE);
      return requestFactory.createPrinterShareRequest(getApplicationContext(),
          printer.getId(), aclEntry);
    }
  }
}
