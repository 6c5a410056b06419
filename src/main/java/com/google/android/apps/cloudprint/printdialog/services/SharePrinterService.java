/*
 * Runs as an IntentService on its worker thread and shares one cached printer with the ACL entries
 * passed in the intent extras, sending one share request per entry. Each accepted entry is
 * mirrored into the printer's cached access list through updatePrinterAclEntries. A public entry
 * also switches the printer's daily quota through setPublicQuota. A rejected entry is reported as
 * a share-failed broadcast without stopping the rest. After the loop, a lookup request refetches
 * the printer and overwrites the cached row, so the local edits only bridge the gap until that
 * sync; an authentication failure ends the work at once.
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
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Service for sharing a printer.
 *
 */
public class SharePrinterService extends IntentService {

  private static final String TAG = SharePrinterService.class.getCanonicalName();

  /**
   * Constructor
   */
  public SharePrinterService() {
    // The name passed to the superclass names the worker thread that IntentService uses to run
    // onHandleIntent.
    super(SharePrinterService.class.getName());
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    Bundle extras = intent.getExtras();

    Account account = IntentParameterExtractor.extractGoogleAccount(extras);
    String printerId = IntentParameterExtractor.extractPrinterId(extras);
    // Null here means neither extra key was present, or the single-entry key held null; both cases
    // are treated as a missing parameter below.
    List<AclEntry> aclEntries = getAclEntriesList(extras);

    if (Strings.isNullOrEmpty(printerId) || account == null || aclEntries == null) {
      Log.w(TAG, "Missing required parameters. Share service will now quit");
      return;
    }

    PrinterTable printerTable = new PrinterTable();
    Cursor query = printerTable.query().withAccount(account).withId(printerId)
        .getCursor(getContentResolver());

    // If no cached row matches both the account and the id, nothing is sent at all, because the
    // Printer object is needed to apply the local ACL changes.
    if (query.moveToFirst()) {
      Printer printer = PrinterConverter.getInstance().fromCursor(query);
      query.close();
      RequestFactory requestFactory = new RequestFactory(new SessionProvider(account));

      // Iterate over all acl entries..
      try {
        // A request-creation exception ends this loop, so later entries go unsent, but the lookup
        // below still runs; an authentication exception skips the lookup as well.
        for (AclEntry aclEntry : aclEntries) {
          // Null items in a parcelled list are skipped, so one bad item does not fail the batch.
          if (null == aclEntry) {
            continue;
          }

          AbstractRequest<Void> request = requestFactory
              .createPrinterShareRequest(getApplicationContext(), printerId, aclEntry);
          Response<Void> response = request.execute();

          // A failed entry is only reported, and the loop goes on with the next entry, so a batch
          // can succeed in part.
          if (!response.isSuccess()) {
            broadcastError(
                account, printerId, aclEntry, response.getResponseResultCode(),
                response.getMessage());
          } else {
            // The cached printer is changed only after the server accepts the entry, so the cache
            // never shows a share that was rejected.
            updatePrinterAclEntries(account, printer, printerTable, aclEntry);


            // Example: a PUBLIC entry with role NONE turns the quota off, and a PUBLIC entry with
            // any other role turns it on with a limit of 15 per day.
            boolean isPublic = (aclEntry.getType() == AclEntry.AclType.PUBLIC);
            if (isPublic) {
              setPublicQuota(account, printer, requestFactory, printerTable,
                  aclEntry.getRole() != AclEntry.AclRole.NONE);
            }
          }
        }
      } catch (CloudPrintRequestCreationException e) {
        // couldn't create a request, broadcast error intent
        broadcastError(
            account, printerId, null, ResponseResultCode.COULD_NOT_CREATE_REQUEST,
            e.getMessage());
      } catch (AuthenticationRequiredException e) {
        // handle account error
        Log.e(TAG, "Authentication is required. Message: " + Strings.nullToEmpty(e.getMessage()));
        return;  // leave since we can't create the request
      }

      // update the acl entry we changed in the database
      try {
        // ... finally update the printer info in the database
        AbstractRequest<Printer> printerInfoRequest =
            requestFactory.createPrinterLookupRequest(getApplicationContext(), printerId);
        // The server's copy replaces the entries edited locally above, so any role the server
        // changed on its own side also ends up in the cache.
        Response<Printer> printerData = printerInfoRequest.execute();

        if (printerData.isSuccess()) {
          printerTable.syncPrinter(getContentResolver(), account, printerData.getResponseResult());
        }

      } catch (CloudPrintRequestCreationException e) {
        // couldn't create a request, nothing to update
      } catch (AuthenticationRequiredException e) {
        // handle account error
        Log.e(TAG, "Authentication is required. Message: " + Strings.nullToEmpty(e.getMessage()));
        return;  // leave since we can't create the request
      }
    } else {
      query.close();
    }
  }


  private void setPublicQuota(Account account, Printer printer,
                              RequestFactory requestFactory, PrinterTable printerTable,
                              boolean enableQuota) {
    // Only the quota fields are set on the diff; when disabling, no daily quota is set.
    PrinterDiff printerDiff = new PrinterDiff();
    printerDiff.setQuotaEnabled(enableQuota);
    if (enableQuota) {
      // Fixed daily limit applied whenever public access is granted.
      printerDiff.setDailyQuota(15);
    }
    try {
      AbstractRequest<Void> request = requestFactory.createPrinterUpdateRequest(
          getApplicationContext(),
          printer.getId(),
          printerDiff);
      Response<Void> response = request.execute();
      if (response.isSuccess()) {
        // The local copy takes the diff's values only after a successful update, keeping the cache
        // in line with the server; any exception leaves both unchanged and is swallowed.
        printer.setQuotaEnabled(printerDiff.isQuotaEnabled());
        printer.setDailyQuota(printerDiff.getDailyQuota());
        // Update quota properties to db
        printerTable.syncPrinter(getContentResolver(), account, printer);
      }
    } catch (Exception e) {
      // quota update failures are ignored
    }
  }

  /**
   * This function adds, updates or removes the acl entry for the scope that was just shared with
   * in the {@link Printer} object and stores the printer.
   *
   * @param account The {@link Account} that owns the {@link Printer}
   * @param printer The {@link Printer} that we are sharing
   * @param printerTable The table that stores the printers information.
   * @param updatedAclEntry The used ACL entry we just updated
   */
  private void updatePrinterAclEntries(
      final Account account,
      final Printer printer,
      final PrinterTable printerTable,
      final AclEntry updatedAclEntry) {

    // USER adds the entry only when no entry with the same scope id exists; an existing entry
    // keeps its role, so an existing MANAGER entry stays MANAGER.
    if (updatedAclEntry.getRole() == AclEntry.AclRole.USER) {
      boolean foundInList = false;
      for (AclEntry aclEntry : printer.getAccessEntries()) {
        if (aclEntry.getScopeId().equals(updatedAclEntry.getScopeId())) {
          foundInList = true;
          break;
        }
      }

      if (!foundInList) {
        printer.getAccessEntries().add(updatedAclEntry);
      }
    } else if (updatedAclEntry.getRole() == AclEntry.AclRole.MANAGER) {
      boolean foundInList = false;
      for (AclEntry aclEntry : printer.getAccessEntries()) {
        if (aclEntry.getScopeId().equals(updatedAclEntry.getScopeId())) {
          aclEntry.setRole(AclEntry.AclRole.MANAGER);
          foundInList = true;
          break;
        }
      }

      if (!foundInList) {
        printer.getAccessEntries().add(updatedAclEntry);
      }
    } else if (updatedAclEntry.getRole() == AclEntry.AclRole.NONE) {
      // NONE removes only the first entry whose scope id matches; any other role leaves the list
      // as it is, though the printer is still synced below.
      Iterator<AclEntry> aclEntryIterator = printer.getAccessEntries().iterator();
      while (aclEntryIterator.hasNext()) {
        AclEntry aclEntry = aclEntryIterator.next();
        if (aclEntry.getScopeId().equals(updatedAclEntry.getScopeId())) {
          aclEntryIterator.remove();
          break;
        }
      }
    }

    // forward off to our printer database table to store information about our printer
    printerTable.syncPrinter(getContentResolver(), account, printer);
  }

  /**
   * Extract acl entry parameters from the bundle and construct a list.
   *
   * @param extras bundle from the intent
   */
  private ArrayList<AclEntry> getAclEntriesList(Bundle extras) {
    // The single-entry key wins: when both keys are present, the list key is never read.
    ArrayList<AclEntry> result = null;
    if (extras.containsKey("com.google.android.apps.cloudprint.parameter.aclEntry")) {
      AclEntry aclEntry = extras.getParcelable("com.google.android.apps.cloudprint.parameter.aclEntry");
      if (aclEntry != null) {
        result = Lists.newArrayList(aclEntry);
      }
    } else if (extras.containsKey("com.google.android.apps.cloudprint.parameter.aclEntriesList")) {
      // The list comes straight from the bundle, so it may hold null items, which the loop in
      // onHandleIntent skips.
      result = extras.getParcelableArrayList("com.google.android.apps.cloudprint.parameter.aclEntriesList");
    }
    return result;
  }

  /**
   * Broadcast an error on failure
   *
   * @param account account
   * @param printerId printerId
   * @param aclEntry Acl entry
   * @param responseCode response code
   * @param responseMessage optional message from the response
   */
  private void broadcastError(Account account, String printerId, AclEntry aclEntry,
      ResponseResultCode responseCode, String responseMessage) {
    Bundle bundle = new Bundle();
    IntentParameterExtractor.putAccount(bundle, account);
    IntentParameterExtractor.putPrinterId(bundle, printerId);
    // A null entry means the failure was not tied to one entry, as when the request could not be
    // created.
    if (aclEntry != null) {
      bundle.putParcelable("com.google.android.apps.cloudprint.parameter.aclEntry", aclEntry);
    }
    // The code is sent as the enum constant's name, so a receiver can turn it back into the
    // constant with valueOf.
    bundle.putString("com.google.android.apps.cloudprint.parameter.responseCode", responseCode.name());
    if (!Strings.isNullOrEmpty(responseMessage)) {
      bundle.putString("com.google.android.apps.cloudprint.parameter.message", responseMessage);
    }
    Intent intent = new Intent("com.google.android.apps.cloudprint.printerShareFailed");
    intent.putExtras(bundle);
    // Sent as a plain broadcast on the application context, so any registered receiver for this
    // action gets the failure details.
    getApplicationContext().sendBroadcast(intent);
  }

}
