/*
 * Accepts or declines a printer-sharing invitation on the backend for one account, then refreshes
 * the cached invitation list. A successful reply to an acceptance puts the returned printer into
 * the local printer table. Whatever that reply was, the invitation list is fetched again and
 * synced into the invitation table. No result is broadcast and all errors are ignored.
 */
package com.google.android.apps.cloudprint.printdialog.services;

import android.accounts.Account;
import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.apps.cloudprint.data.Invitation;
import com.google.android.apps.cloudprint.data.Printer;
import com.google.android.apps.cloudprint.net.Response;
import com.google.android.apps.cloudprint.net.SessionProvider;
import com.google.android.apps.cloudprint.net.requests.AbstractRequest;
import com.google.android.apps.cloudprint.net.requests.RequestFactory;
import com.google.android.apps.cloudprint.printdialog.database.tables.InvitationTable;
import com.google.android.apps.cloudprint.printdialog.database.tables.PrinterTable;
import com.google.android.apps.cloudprint.printdialog.intents.IntentParameterExtractor;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Service used to accept or decline a printer invitation.
 */
public class ProcessInvitationService extends IntentService {
  private static final String INTENT_BASE_KEY = ProcessInvitationService.class.getCanonicalName();
  /**
   * Public so callers can set the accept flag; the key is built from this class's canonical name.
   */
  public static final String INVITATION_ACCEPTED_KEY = INTENT_BASE_KEY + ".isAccept";

  /**
   * Default constructor as needed per usual Android components.
   */
  public ProcessInvitationService() {
    super("Process invitation service");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    final Bundle extras = intent.getExtras();

    final Account account = IntentParameterExtractor.extractGoogleAccount(extras);
    final String printerId = IntentParameterExtractor.extractPrinterId(extras);
    // scopeId is optional here and is passed on as is, even when null.
    final String scopeId = IntentParameterExtractor.extractString(extras,
        "com.google.android.apps.cloudprint.parameter.scopeId");
    // A missing flag reads as false, so the request is sent with isAccept false.
    final boolean isAccept = extras.getBoolean(INVITATION_ACCEPTED_KEY);
    if (account != null && printerId != null) {
      RequestFactory requestFactory = new RequestFactory(new SessionProvider(account));
      try {
        AbstractRequest<Printer> request = requestFactory
            .createProcessInvitationRequest(getApplicationContext(), printerId, scopeId, isAccept);
        Response<Printer> result = request.execute();

        if (result.isSuccess() && isAccept) {
          PrinterTable printerTable = new PrinterTable();
          // The single returned printer is wrapped in a list to reuse the bulk insert.
          printerTable.insertPrinters(getContentResolver(),
              Lists.newArrayList(result.getResponseResult()), account);
        }

        // Now that we have processed a request, we need to retrieve the invitations list again.
        AbstractRequest<List<Invitation>> invitationRequest = requestFactory
            .createInvitationsRequest(getApplicationContext());
        // This runs even when the server rejected the processing request, but it is skipped if an
        // earlier step threw.
        Response<List<Invitation>> invitationsResult = invitationRequest.execute();
        if (invitationsResult.isSuccess()) {
          InvitationTable invitationTable = new InvitationTable();
          invitationTable.syncInvitationList(getContentResolver(), account, invitationsResult
              .getResponseResult());
        }
      } catch (Exception e) {
        // We do nothing in case of errors here.
      }
    }
  }
}
