/*
 * Submits either one new document or a batch of held print jobs to the cloud print backend, then
 * refreshes the local printer and job cache and notifies the user of each outcome. onStartCommand
 * runs first for every intent and puts the service in the foreground with a "submitting"
 * notification. onHandleIntent then does the network work on the worker thread, one intent at a
 * time. submitDocument and resubmitJob turn a non-success reply into a
 * CloudPrintJobSubmissionException, so a failure reaches the catch in onHandleIntent and produces
 * a failed notification. The foreground notification is removed in onDestroy.
 */
package com.google.android.apps.cloudprint.printdialog.services;

import android.accounts.Account;
import android.app.IntentService;
import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.apps.cloudprint.data.Document;
import com.google.android.apps.cloudprint.data.PrintJob;
import com.google.android.apps.cloudprint.data.Printer;
import com.google.android.apps.cloudprint.data.cjt.CloudJobTicket;
import com.google.android.apps.cloudprint.exceptions.CloudPrintException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintJobSubmissionException;
import com.google.android.apps.cloudprint.net.Response;
import com.google.android.apps.cloudprint.net.SessionProvider;
import com.google.android.apps.cloudprint.net.requests.AbstractRequest;
import com.google.android.apps.cloudprint.net.requests.RequestFactory;
import com.google.android.apps.cloudprint.printdialog.database.tables.PrintJobTable;
import com.google.android.apps.cloudprint.printdialog.database.tables.PrinterTable;
import com.google.android.apps.cloudprint.printdialog.intents.IntentParameterExtractor;
import com.google.android.apps.cloudprint.printdialog.receivers.NotificationBroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * Background service used to submit print jobs to the cloud print backend.
 */
public class PrintJobSubmitService extends IntentService {
  /**
   * Derived from the class's canonical name, so the id is the same on every start and repeated
   * startForeground calls reuse one notification slot.
   */
  private static final int FOREGROUND_ID =
      PrintJobSubmitService.class.getCanonicalName().hashCode();

  /**
   * Default constructor needed by Android to start this service.
   */
  public PrintJobSubmitService() {
    super("Print job submit service");
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Notification notification = new NotificationService()
        .createSubmittingNotification(getApplicationContext(),
                                      IntentParameterExtractor
                                          .extractGoogleAccount(intent.getExtras()));
    // With no notification available the service just runs in the background; the intent is still
    // queued by the super call.
    if (notification != null) {
      startForeground(FOREGROUND_ID, notification);
    }
    return super.onStartCommand(intent, flags, startId);
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    final Bundle extras = intent.getExtras();

    final Account account = IntentParameterExtractor.extractGoogleAccount(extras);
    final Document document = IntentParameterExtractor.extractDocument(extras);
    final ArrayList<PrintJob> printJobs = IntentParameterExtractor.extractPrintJobs(extras);
    final String printerId = IntentParameterExtractor.extractPrinterId(extras);
    final CloudJobTicket ticket = IntentParameterExtractor.extractTicket(extras);

    // All three values are required for either kind of job; an intent missing any of them is
    // dropped without a notification.
    if (account == null || printerId == null || ticket == null) {
      return;
    }

    // We are only handling one type of job at a time.
    if ((document != null) == (printJobs != null)) {
      // Processing continues only when exactly one of the two is set. A document with no job list
      // gives (true == false), which is false, so it continues; both set or neither set returns
      // here.
      return;
    }

    // One request factory, and so one session provider for the account, serves the submission and
    // the cache refresh that follows.
    final RequestFactory requestFactory = new RequestFactory(new SessionProvider(account));
    NotificationService notificationsProvider = new NotificationService();
    try {
      if (document != null) {
        Response<PrintJob> response = submitDocument(document, printerId, ticket, requestFactory);
        updateDatabase(account, requestFactory, printerId, response);
        // submitDocument throws on failure, so whenever this line is reached the flag is true;
        // failures are reported from the catch block instead.
        notificationsProvider.fireFinishedNotification(getApplicationContext(), account,
                                                       response.isSuccess());
      } else {
        // A server failure on any job throws out of the loop, so later jobs in the list are not
        // resubmitted and a single failed notification is fired.
        for (PrintJob printJob : printJobs) {
          Response<PrintJob> response = resubmitJob(printJob, printerId, ticket, requestFactory);
          if (response == null) {
            continue;
          }
          updateDatabase(account, requestFactory, printerId, response);
          notificationsProvider.fireFinishedNotification(getApplicationContext(), account,
                                                         response.isSuccess());
        }
        // Sending a broadcast notifying that the print jobs were resubmitted.
        final Bundle bundledExtras = new Bundle();
        IntentParameterExtractor.putAccount(bundledExtras, account);
        BleProximityService.startOrStopService(this, null, null);
        sendBroadcast(new Intent(this, NotificationBroadcastReceiver.class)
            .putExtras(bundledExtras));
      }
    } catch (Exception e) {
      // Catches every exception, including runtime ones, so the user always gets a finished
      // notification, marked as failed.
      notificationsProvider.fireFinishedNotification(getApplicationContext(), account, false);
    }
  }

  private Response<PrintJob> submitDocument(Document document, String printerId,
                                            CloudJobTicket ticket,
                                            RequestFactory requestFactory)
      throws CloudPrintException {
    AbstractRequest<PrintJob> request =
        requestFactory.createPrintJobSubmitRequest(getApplicationContext(), printerId, document,
                                                   ticket, getContentResolver());

    Response<PrintJob> response = request.execute();

    if (!response.isSuccess()) {
      throw new CloudPrintJobSubmissionException(
          "Unable to submit a job. The server replied with '" + response.getMessage() +
          "'.");
    }

    return response;
  }

  private Response<PrintJob> resubmitJob(final PrintJob printJob, final String printerId,
                                         final CloudJobTicket ticket,
                                         final RequestFactory requestFactory)
      throws CloudPrintException {
    Response<PrintJob> response;
    // Only HELD jobs are sent to the server; for any other status no request is made and null is
    // returned.
    if (printJob.getStatus() != PrintJob.Status.HELD) {
      response = null;
    } else {
      AbstractRequest<PrintJob> request = requestFactory
          .createPrintJobResubmitRequest(getApplicationContext(), printerId,
                                         printJob.getPrintJobId(), ticket);

      response = request.execute();
      if (!response.isSuccess()) {
        throw new CloudPrintJobSubmissionException("Unable to resubmit a job. The server replied with '"
                                                   + response.getMessage() + "'.");
      }
    }
    return response;
  }

  private void updateDatabase(Account account, RequestFactory requestFactory, String printerId,
                              Response<PrintJob> response) {
    // Errors here are swallowed so that a failing cache refresh never turns an accepted submission
    // into a failed notification.
    try {
      AbstractRequest<Printer> printerRequest = requestFactory
          .createPrinterLookupRequest(getApplicationContext(), printerId);
      final Response<Printer> printerResponse = printerRequest.execute();
      if (printerResponse.isSuccess()) {
        PrinterTable printerTable = new PrinterTable();
        printerTable
            .syncPrinter(getContentResolver(), account, printerResponse.getResponseResult());
      }

      AbstractRequest<List<PrintJob>> queueRequest = requestFactory
          .createPrintQueueRequest(getApplicationContext(), account.name);
      final Response<List<PrintJob>> queueResponse = queueRequest.execute();
      if (queueResponse.isSuccess()) {
        PrintJobTable printJobTable = new PrintJobTable();
        // The account's cached jobs are deleted and replaced only after the queue request
        // succeeds, so a failed request leaves the old rows in place.
        printJobTable.deleteAllPrintJobs(getContentResolver(), account);
        printJobTable.insertPrintJobs(getContentResolver(), queueResponse.getResponseResult(),
                                      account);
      }
    } catch (Exception e) {
      // Ignoring printer update in case of errors.
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Runs once the service stops after its queue is drained; passing true also removes the
    // submitting notification.
    stopForeground(true);
  }
}
