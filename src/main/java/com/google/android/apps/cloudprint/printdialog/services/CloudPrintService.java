/*
 * Android print service that takes each print job queued by the system print framework and sends
 * it either to a local Privet printer or to a cloud printer, chosen from the printer's local id.
 * On the local path the PDF is converted to PWG raster in a cache temp file when the device cannot
 * take PDF. An optional createjob request then runs, and its job id feeds the submitdoc request.
 * On the cloud path an account and a stored printer description yield a job ticket for an async
 * submit request. Three maps keyed by the framework job hold in-flight requests and temp files,
 * and callbacks complete or fail the job and remove its entries.
 */
package com.google.android.apps.cloudprint.printdialog.services;

import android.accounts.Account;
import android.annotation.TargetApi;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.printservice.PrintJob;
import android.printservice.PrintService;
import android.printservice.PrinterDiscoverySession;
import android.util.Log;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.conversion.PdfToPwgRasterConverter;
import com.google.android.apps.cloudprint.data.AccountProvider;
import com.google.android.apps.cloudprint.data.Document;
import com.google.android.apps.cloudprint.data.FileDescriptorDocument;
import com.google.android.apps.cloudprint.data.Printer;
import com.google.android.apps.cloudprint.data.cjt.CloudJobTicket;
import com.google.android.apps.cloudprint.data.printframework.CloudJobTicketFactory;
import com.google.android.apps.cloudprint.data.printframework.SystemLocalId;
import com.google.android.apps.cloudprint.data.privet.PrivetCreateJobResponse;
import com.google.android.apps.cloudprint.data.privet.PrivetDevice;
import com.google.android.apps.cloudprint.exceptions.CloudPrintFileNotFoundException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintJobSubmissionException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintRequestCreationException;
import com.google.android.apps.cloudprint.exceptions.InsufficientMemoryException;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.android.apps.cloudprint.net.RequestCallback;
import com.google.android.apps.cloudprint.net.Response;
import com.google.android.apps.cloudprint.net.SessionProvider;
import com.google.android.apps.cloudprint.net.requests.AsyncTaskRequest;
import com.google.android.apps.cloudprint.net.requests.RequestFactory;
import com.google.android.apps.cloudprint.net.requests.LocalRequestFactory;
import com.google.android.apps.cloudprint.net.requests.PrivetCreateJobRequest;
import com.google.android.apps.cloudprint.printdialog.database.converters.Converter;
import com.google.android.apps.cloudprint.printdialog.database.converters.PrinterConverter;
import com.google.android.apps.cloudprint.printdialog.database.tables.PrinterTable;
import com.google.android.apps.cloudprint.printdialog.database.tables.PrivetDeviceTable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * Print service entry point; the print service API it extends exists from KitKat on, which the
 * annotation declares to lint.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class CloudPrintService extends PrintService {

  private static final String TAG = CloudPrintService.class.getName();

  /**
   * In-flight local submitdoc requests per framework job; only the submitdoc request is stored
   * here, not the createjob request that may precede it, and entries leave through
   * cleanUpLocalPrintJob.
   */
  private HashMap<PrintJob, AsyncTaskRequest<String>>
      localPrintJobRequests;

  /**
   * In-flight cloud submit requests per framework job; entries are removed by
   * PrintJobRequestCallback or by a cancel request.
   */
  private HashMap<PrintJob, AsyncTaskRequest<com.google.android.apps.cloudprint.data
      .PrintJob>> cloudPrintJobRequests;

  /**
   * Temporary PWG raster file per local job, present only when conversion ran;
   * cleanUpLocalPrintJob deletes the file and the entry.
   */
  private HashMap<PrintJob, File> localPrintJobHelperFiles;

  /**
   * Creates the three maps that every other method dereferences; the null checks keep existing
   * entries if the service connects again.
   */
  @Override
  protected void onConnected() {
    Log.i(TAG, "#onConnected()");

    if (cloudPrintJobRequests == null) {
      cloudPrintJobRequests = new HashMap<>();
    }

    if (localPrintJobRequests == null) {
      localPrintJobRequests = new HashMap<>();
    }

    if (localPrintJobHelperFiles == null) {
      localPrintJobHelperFiles = new HashMap<>();
    }
  }

  @Override
  protected void onDisconnected() {
    Log.i(TAG, "#onDisconnected()");
  }

  /**
   * The framework's document data is wrapped as PDF first; local jobs may have it replaced by a
   * converted document before submission, while cloud jobs send it as is.
   */
  @Override
  protected void onPrintJobQueued(final PrintJob printJob) {
    Log.i(TAG, "#onPrintJobQueued()");

    String localPrinterId = printJob.getInfo().getPrinterId().getLocalId();

    try {
      Document document = new FileDescriptorDocument(
          printJob.getInfo().getLabel(),
          "application/pdf",
          printJob.getDocument().getData());

      // The same local id drives routing: local ids go to the Privet path, others have their
      // prefix stripped by getPrinterId to get the cloud printer id.
      if (SystemLocalId.isLocalPrinter(localPrinterId)) {
        document = ensureDocumentFormatForLocalPrinting(printJob, document);
        if (document != null) {
          submitJobToLocalPrinter(printJob, document);
        } else {
          // A null document means conversion failed with an I/O or file-not-found error inside
          // ensureDocumentFormatForLocalPrinting.
          printJob.fail(getBaseContext()
              .getResources()
              .getString(R.string.failure_msg_print_document_conversion));
          // As the local print job has not been submitted,
          // we have to clean up immediately.
          cleanUpLocalPrintJob(printJob);
        }
      } else {
        submitJobToCloudPrinter(printJob, document,
            SystemLocalId.getPrinterId(localPrinterId));
      }
    } catch (CloudPrintJobSubmissionException
        | CloudPrintRequestCreationException exception) {
      // These errors arise before any request runs, so the job is started here only so that it can
      // be failed, and any temp file made during conversion is removed.
      Log.e(TAG, "Could not complete print job submission.", exception);
      printJob.start();
      printJob.fail(Strings.nullToEmpty(exception.getMessage()));
      cleanUpLocalPrintJob(printJob);
    } catch (InsufficientMemoryException exception) {
      Log.e(TAG, "Insufficient memory", exception);
      printJob.fail(getBaseContext()
          .getResources()
          .getString(R.string.failure_msg_insufficient_memory));
      cleanUpLocalPrintJob(printJob);
    }
  }

  /**
   * Cancels the framework job, then interrupts the matching async request. A job found in neither
   * map, for example one still waiting on its createjob reply, only gets the framework cancel.
   */
  @Override
  protected void onRequestCancelPrintJob(PrintJob printJob) {
    Log.i(TAG, "#onRequestCancelPrintJob()");
    printJob.cancel();
    if (cloudPrintJobRequests.containsKey(printJob)) {
      cloudPrintJobRequests.get(printJob).cancel(true);
      cloudPrintJobRequests.remove(printJob);
    } else if (localPrintJobRequests.containsKey(printJob)) {
      localPrintJobRequests.get(printJob).cancel(true);
      // Local cleanup is used instead of a plain remove so the temp PWG file is deleted too.
      cleanUpLocalPrintJob(printJob);
    }
  }

  @Override
  protected PrinterDiscoverySession
  onCreatePrinterDiscoverySession() {
    return new CloudPrinterDiscoverySession(this);
  }

  /**
   * Account lookup and ticket creation run first and may throw, so a failing lookup leaves nothing
   * registered in cloudPrintJobRequests. The request is stored before the job is started and
   * executed, so a cancel or the callback can find it.
   */
  private void submitJobToCloudPrinter(
      PrintJob printJob,
      Document document,
      String cloudPrinterId)
      throws CloudPrintRequestCreationException,
      CloudPrintJobSubmissionException {

    Account account = getAccountForPrintJob(printJob);

    CloudJobTicket cjt =
        createTicketForCloudPrinting(printJob, account);

    SessionProvider sessionProvider =
        new SessionProvider(account, true);

    RequestFactory factory =
        new RequestFactory(sessionProvider);

    AsyncTaskRequest<com.google.android.apps.cloudprint.data.PrintJob>
        asyncRequest = factory
        .createAsyncTaskRequest(factory.createPrintJobSubmitRequest(getBaseContext(),
            cloudPrinterId, document, cjt, getBaseContext().getContentResolver
                ()), new
            PrintJobRequestCallback(printJob));

    cloudPrintJobRequests.put(printJob, asyncRequest);
    printJob.start();
    asyncRequest.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  /**
   * Returns the document unchanged when the device's CDD lists PDF support; otherwise returns the
   * PWG raster version, or null on conversion I/O errors. An out-of-memory error propagates to
   * onPrintJobQueued.
   */
  private Document ensureDocumentFormatForLocalPrinting(PrintJob printJob,
                                                        Document document)
      throws InsufficientMemoryException {
    PrivetDevice privetDevice = getPrivetDeviceFromPrintJob(printJob);

    if (!privetDevice.getCdd().getPrinter().supportsContentType(
        "application/pdf")) {
      Log.v(TAG, "Converting pdf to pwg raster.");
      try {
        document = convertPdfToPwgRasterDocument(document, printJob,
            privetDevice);
      } catch (IOException | CloudPrintFileNotFoundException e) {
        Log.e(TAG, "Exception during pdf to pwg raster conversion", e);
        document = null;
      }
    }

    return document;
  }

  /**
   * The temp file is registered in localPrintJobHelperFiles before conversion starts, so if the
   * converter throws, the caller's cleanup still finds and deletes it.
   */
  private Document convertPdfToPwgRasterDocument(Document document, PrintJob
      printJob, PrivetDevice privetDevice)
      throws IOException, CloudPrintFileNotFoundException,
      InsufficientMemoryException {
    PdfToPwgRasterConverter converter = new PdfToPwgRasterConverter();

    File temporaryFile = File.createTempFile("tempPwgRaster-",
        ".pwg", getBaseContext().getCacheDir());

    Log.v(TAG, String.format("Created temporary file: %s", temporaryFile
        .getAbsolutePath()));
    localPrintJobHelperFiles.put(printJob, temporaryFile);

    // The converter takes the device's printer capabilities and a ticket built from the same
    // device CDD, so the raster output matches what the device accepts.
    converter.pdfToPwgRaster(
        getBaseContext(),
        document.getContent(getBaseContext().getContentResolver()),
        new FileOutputStream(temporaryFile),
        createTicketForLocalPrinting(printJob, privetDevice),
        privetDevice.getCdd().getPrinter());
    // The finished file is reopened read-only and wrapped with the pwg-raster content type,
    // replacing the PDF document for submission.
    ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open
        (temporaryFile,
            ParcelFileDescriptor.MODE_READ_ONLY);

    return new FileDescriptorDocument(printJob.getInfo().getLabel(),
        "image/pwg-raster", fileDescriptor);
  }

  /**
   * A device whose Privet info does not list the createjob API gets the document directly with a
   * null job id. Otherwise createjob runs first and its callback submits the document with the
   * returned job id. The framework job is not started until submitdoc is executed.
   */
  private void submitJobToLocalPrinter(PrintJob printJob,
                                       Document document)
      throws CloudPrintRequestCreationException {
    PrivetDevice privetDevice =
        getPrivetDeviceFromPrintJob(printJob);

    if (!privetDevice.getPrivetInfo().isSupportedApi(
        PrivetCreateJobRequest.getApiName())) {
      executeSubmitDocRequest(privetDevice, printJob, document, null);
    } else {
      LocalRequestFactory factory =
          new LocalRequestFactory();

      factory.createAsyncTaskRequest(
          factory.createPrivetCreateJobRequest(getBaseContext(),
              privetDevice, createTicketForLocalPrinting(printJob,
                  privetDevice)),
          new PrivetCreateJobRequestCallback(privetDevice, printJob,
              document)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
  }

  /**
   * jobId is null when no createjob step ran. The request is registered before the job starts so
   * cancel and cleanup can reach it.
   */
  private void executeSubmitDocRequest(PrivetDevice privetDevice,
                                       PrintJob printJob,
                                       Document document,
                                       String jobId)
      throws CloudPrintRequestCreationException {
    LocalRequestFactory factory =
        new LocalRequestFactory();

    AsyncTaskRequest<String> request =
        factory.createAsyncTaskRequest(factory.createPrivetSubmitDocRequest
            (getBaseContext(), privetDevice, document, jobId), new
            LocalPrintRequestCallback(printJob));

    localPrintJobRequests.put(printJob, request);
    printJob.start();
    request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  /**
   * Resolves the account encoded in the printer's local id; a null account becomes a submission
   * exception carrying the no-accounts message, which onPrintJobQueued turns into a failed job.
   */
  private Account getAccountForPrintJob(PrintJob printJob)
      throws CloudPrintJobSubmissionException {
    String localId = printJob.getInfo().getPrinterId().getLocalId();
    AccountProvider accountProvider = new AccountProvider(getBaseContext());
    Account account = SystemLocalId.getAccount(accountProvider, localId);

    if (account == null) {
      throw new CloudPrintJobSubmissionException(getBaseContext()
          .getResources().getString(R.string.no_accounts_message));
    }

    return account;
  }

  /**
   * Looks up the Privet device row for the id taken from the local id and converts the row at the
   * cursor's first position; try-with-resources closes the cursor.
   */
  private PrivetDevice getPrivetDeviceFromPrintJob(PrintJob printJob) {
    String localId = printJob.getInfo().getPrinterId().getLocalId();
    String deviceId = SystemLocalId.getPrinterId(localId);

    PrivetDeviceTable table = new PrivetDeviceTable();
    PrivetDevice privetDevice;
    try (Cursor cursor = table.findDeviceById(getContentResolver(), deviceId)) {
      cursor.moveToFirst();
      privetDevice = table.cursorToPrivetDevice(cursor);
    }

    return privetDevice;
  }

  /**
   * Three checks each throw a submission exception: a local id with no printer id, no stored
   * printer row for this account and id, and a row the converter cannot turn into a Printer. The
   * cursor is closed before the row check throws and right after conversion.
   */
  private CloudJobTicket createTicketForCloudPrinting(
      PrintJob printJob, Account account) throws
      CloudPrintJobSubmissionException {
    String printerId = printJob.getInfo().getPrinterId().getLocalId();
    CloudJobTicketFactory ticketFactory =
        new CloudJobTicketFactory();

    String normalPrinterId = SystemLocalId.getPrinterId(printerId);

    if (normalPrinterId == null) {
      throw new CloudPrintJobSubmissionException(getBaseContext()
          .getResources().getString(R.string.unknown_printer));
    }

    Cursor cursor = new PrinterTable().query()
        .withAccount(account)
        .withId(normalPrinterId)
        .getCursor(getContentResolver());

    if (!cursor.moveToNext()) {
      cursor.close();
      throw new CloudPrintJobSubmissionException(getBaseContext()
          .getResources().getString(R.string.unknown_printer));
    }

    Converter<Printer> printerConverter = PrinterConverter.getInstance();
    Printer printer = printerConverter.fromCursor(cursor);
    cursor.close();

    if (printer == null) {
      throw new CloudPrintJobSubmissionException(getBaseContext()
          .getResources().getString(R.string.failure_msg_printer_lookup));
    }

    return ticketFactory.create(printJob, printer.getPrinterDescription());
  }

  /**
   * Ticket built from the device's own CDD rather than a stored printer description; a null device
   * throws immediately.
   */
  private CloudJobTicket createTicketForLocalPrinting(
      PrintJob printJob, PrivetDevice privetDevice) {
    Preconditions.checkNotNull(privetDevice);

    CloudJobTicketFactory ticketFactory
        = new CloudJobTicketFactory();

    return ticketFactory.create(printJob, privetDevice.getCdd());
  }

  /**
   * Calling this for a job with no entries changes nothing, so every failure path can call it
   * without checking which stage the job reached.
   */
  private void cleanUpLocalPrintJob(PrintJob printJob) {
    localPrintJobRequests.remove(printJob);
    if (localPrintJobHelperFiles.containsKey(printJob)) {
      localPrintJobHelperFiles.get(printJob).delete();
      localPrintJobHelperFiles.remove(printJob);
    }
  }

  /**
   * Bridges the createjob step to submitdoc: a successful response's job id is passed to
   * executeSubmitDocRequest, and any failure fails the job and deletes its temp file.
   */
  private class PrivetCreateJobRequestCallback implements RequestCallback<PrivetCreateJobResponse> {

    private final PrivetDevice privetDevice;
    private final PrintJob printJob;
    private final Document document;

    public PrivetCreateJobRequestCallback(
        PrivetDevice privetDevice, PrintJob printJob, Document document) {
      // All three values are required later by executeSubmitDocRequest, so nulls are rejected when
      // the callback is built.
      this.printJob = Preconditions.checkNotNull(printJob);
      this.privetDevice = Preconditions.checkNotNull(privetDevice);
      this.document = Preconditions.checkNotNull(document);
    }

    @Override
    public void onResult(Response<PrivetCreateJobResponse> result) {
      Log.i(TAG, "##PrivetCreateJobRequestCallback onResult:" +
          result.getResponseResult());

      if (result.isSuccess()) {
        try {
          executeSubmitDocRequest(privetDevice, printJob, document,
              result.getResponseResult().getJobId());
        } catch (CloudPrintRequestCreationException e) {
          Log.e(TAG, "Error while submitting doc on /createjob result.", e);
          printJob.fail(e.getMessage());
          cleanUpLocalPrintJob(printJob);
        }
      } else {
        Log.e(TAG, "#PrivetCreateJobRequestCallback.onResult() failed. " +
            "Error: " + Strings.nullToEmpty(result.getMessage()));
        printJob.fail(result.getMessage());
        cleanUpLocalPrintJob(printJob);
      }
    }

    @Override
    public void onOperationFailed() {
      // Operation failure carries no message, so the job fails with an empty string.
      Log.e(TAG, "#PrivetCreateJobRequestCallback.onOperationFailed()");
      printJob.fail("");
      cleanUpLocalPrintJob(printJob);
    }

    @Override
    public void onAuthenticationRequired(Intent authIntent) {
      // Auth is not required.
    }
  }

  /**
   * Final callback for local jobs: completes the job on success or fails it with the response
   * message, and in both cases removes the request entry and temp file.
   */
  private class LocalPrintRequestCallback
      implements RequestCallback<String> {

    private final PrintJob printJob;

    public LocalPrintRequestCallback(PrintJob printJob) {
      this.printJob = printJob;
    }

    @Override
    public void onResult(
        Response<String> result) {
      Log.i(TAG,
          "##LocalPrintRequestCallback onResult:" + result.getResponseResult
              ());
      if (result.isSuccess()) {
        printJob.complete();
        Log.i(TAG, "#LocalPrintRequestCallback.onResult() succeeded");
      } else {
        printJob.fail(result.getMessage());
        Log.e(TAG,
            "#LocalPrintRequestCallback.onResult() failed. Error: " +
                Strings.nullToEmpty(result.getMessage()));
      }
      cleanUpLocalPrintJob(printJob);
    }

    @Override
    public void onOperationFailed() {
      Log.e(TAG, "#LocalPrintRequestCallback.onOperationFailed()");
      printJob.fail("");
      cleanUpLocalPrintJob(printJob);
    }

    @Override
    public void onAuthenticationRequired(Intent authIntent) {
      // Auth is not required.
    }

  }

  /**
   * Final callback for cloud jobs: completes or fails the job and drops its entry from
   * cloudPrintJobRequests. Cloud jobs have no temp file, so no local cleanup is needed.
   */
  private class PrintJobRequestCallback implements
      RequestCallback<com.google.android.apps.cloudprint.data.PrintJob> {

    private final PrintJob printJob;

    public PrintJobRequestCallback(PrintJob printJob) {
      this.printJob = printJob;
    }

    @Override
    public void onResult(
        Response<com.google.android.apps.cloudprint.data
            .PrintJob> result) {
      if (result.isSuccess()) {
        printJob.complete();
        Log.i(TAG, "#PrintJobRequestCallback.onResult() succeeded");
      } else {
        printJob.fail(result.getMessage());
        Log.e(TAG,
            "#PrintJobRequestCallback.onResult() failed. Error: " +
                Strings.nullToEmpty(result.getMessage()));
      }
      cloudPrintJobRequests.remove(printJob);
    }

    @Override
    public void onOperationFailed() {
      Log.e(TAG, "#PrintJobRequestCallback.onOperationFailed()");
      printJob.fail("");
      cloudPrintJobRequests.remove(printJob);
    }

    @Override
    public void onAuthenticationRequired(Intent authIntent) {
      Log.i(TAG, "#PrintJobRequestCallback.onAuthenticationRequired()");
    }

  }
}
