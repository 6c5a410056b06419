/*
 * Constructs every request type so callers do not pass the shared SessionProvider themselves. Each
 * create method calls the matching constructor, so constructor checks and
 * CloudPrintRequestCreationException surface at creation time. The Privet info request is built
 * without the session provider. The Privet registration request takes the account from the session
 * provider when it is created. createAsyncTaskRequest pairs any built request with a callback.
 */
package com.google.android.apps.cloudprint.net.requests;

import android.content.ContentResolver;
import android.content.Context;

import com.google.android.apps.cloudprint.data.AclEntry;
import com.google.android.apps.cloudprint.data.Document;
import com.google.android.apps.cloudprint.data.Invitation;
import com.google.android.apps.cloudprint.data.PrintJob;
import com.google.android.apps.cloudprint.data.Printer;
import com.google.android.apps.cloudprint.data.PrinterDiff;
import com.google.android.apps.cloudprint.data.cjt.CloudJobTicket;
import com.google.android.apps.cloudprint.data.privet.PrivetDevice;
import com.google.android.apps.cloudprint.data.privet.PrivetRegistrationResponse;
import com.google.android.apps.cloudprint.exceptions.CloudPrintRequestCreationException;
import com.google.android.apps.cloudprint.net.RequestCallback;
import com.google.android.apps.cloudprint.net.SessionProvider;
import com.google.common.base.Preconditions;

import java.util.List;

/**
 * Factory for creating requests.
 *
 */
public class RequestFactory {
  /**
   * SessionProvider passed to the created requests.
   */
  private final SessionProvider sessionProvider;

  /**
   * Must be non-null because every cloud request built here receives it.
   */
  public RequestFactory(SessionProvider sessionProvider) {
    Preconditions.checkNotNull(sessionProvider);
    this.sessionProvider = sessionProvider;
  }

  public SessionProvider getSessionProvider() {
    return sessionProvider;
  }

  /**
   * Creates new AsyncTaskRequest wrapping the given request and callback.
   */
  public <T> AsyncTaskRequest<T> createAsyncTaskRequest(AbstractRequest<T> request,
      RequestCallback<T> callback) {
    // Only pairs the request with the callback; running the request is left to the returned
    // object.
    return new AsyncTaskRequest<T>(request, callback);
  }

  /**
   * @param isListOnlyRecent flag indicating if only printers that are marked as 'recent'
   *        should be processed
   * @return list printer request matching provided parameters
   * @see PrinterListRequest
   */
  public AbstractRequest<List<Printer>> createPrinterListRequest(Context context,
      boolean isListOnlyRecent)
      throws CloudPrintRequestCreationException {
    // The flag is passed through; when true, the request adds a filter for printers tagged recent.
    return new PrinterListRequest(context, sessionProvider, isListOnlyRecent);
  }

  /**
   * @param printerId printer id
   * @param document new printer job document
   * @param ticket cloud job ticket of a new print job
   * @param cr {@link ContentResolver} being used
   *
   * @return new print job submit request with provided parameters
   *
   * @throws CloudPrintRequestCreationException when required parameters are not provided
   *
   * @see PrintJobSubmitRequest
   */
  public AbstractRequest<PrintJob> createPrintJobSubmitRequest(Context context, String printerId,
      Document document, CloudJobTicket ticket, ContentResolver cr)
      throws CloudPrintRequestCreationException {
    // No checks happen here; any validation of printerId, document, ticket or resolver is up to
    // the PrintJobSubmitRequest constructor.
    return new PrintJobSubmitRequest(context, sessionProvider, printerId, document, ticket, cr);

  }

  public AbstractRequest<PrintJob> createPrintJobResubmitRequest(Context context,
      String printerId, String jobId, CloudJobTicket ticket)
      throws CloudPrintRequestCreationException {
    // Passes an existing job id and a ticket to PrintJobResubmitRequest; the factory does not
    // validate any argument.
    return new PrintJobResubmitRequest(context, sessionProvider, printerId, jobId,ticket);

  }

  /**
   * @param printerId id of a printer which data is requested
   * @see PrinterLookupRequest
   * @throws CloudPrintRequestCreationException when required parameters are not provided
   */
  public AbstractRequest<Printer> createPrinterLookupRequest(Context context, String printerId)
      throws CloudPrintRequestCreationException {
    // Neither this method nor PrinterLookupRequest checks printerId, so a null id still produces a
    // request.
    return new PrinterLookupRequest(context, sessionProvider, printerId);
  }

  /**
   * @see PrintQueueRequest
   * @throws CloudPrintRequestCreationException when required parameters are not provided
   */
  public AbstractRequest<List<PrintJob>> createPrintQueueRequest(Context context,
      String ownerAccount)
      throws CloudPrintRequestCreationException {
    // ownerAccount is forwarded unchanged to PrintQueueRequest.
    return new PrintQueueRequest(context, sessionProvider, ownerAccount);
  }

  /**
   * @param printJobId id of print job to delete
   * @see PrintJobDeleteRequest
   * @throws CloudPrintRequestCreationException when required parameters are not provided
   */
  public AbstractRequest<Void> createPrintJobDeleteRequest(Context context, String printJobId)
      throws CloudPrintRequestCreationException {
    // printJobId is forwarded unchanged; any validation belongs to PrintJobDeleteRequest.
    return new PrintJobDeleteRequest(context, sessionProvider, printJobId);
  }

  public AbstractRequest<Void> createPrinterUpdateRequest(Context context, String printerId,
      PrinterDiff printerDiff)
      throws CloudPrintRequestCreationException {
    // A null printerDiff makes PrinterUpdateRequest throw NullPointerException from its
    // precondition, not CloudPrintRequestCreationException.
    return new PrinterUpdateRequest(context, sessionProvider, printerId, printerDiff);
  }

  public AbstractRequest<Void> createPrinterShareRequest(Context context,
      String printerId, AclEntry aclEntry)
      throws CloudPrintRequestCreationException {
    // aclEntry is forwarded to SharePrinterRequest together with the shared session provider.
    return new SharePrinterRequest(context, sessionProvider, printerId, aclEntry);
  }

  /**
   * Request for confirming a registration.
   */
  public AbstractRequest<Void> createConfirmRequest(Context context, String confirmationToken)
      throws CloudPrintRequestCreationException {
    // confirmationToken is forwarded unchanged to ConfirmRegistrationRequest.
    return new ConfirmRegistrationRequest(context, sessionProvider, confirmationToken);
  }

  /**
   * @see InvitationsRequest
   */
  public AbstractCloudPrintRequest<List<Invitation>> createInvitationsRequest(Context context)
      throws CloudPrintRequestCreationException {
    // The declared return type is AbstractCloudPrintRequest, narrower than the AbstractRequest
    // most other methods here return.
    return new InvitationsRequest(context, sessionProvider);
  }

  public AbstractCloudPrintRequest<Void> createDeletePrinterRequest(Context context,
      String printerId) throws CloudPrintRequestCreationException {
    // Also returns the narrower AbstractCloudPrintRequest type; printerId is passed through
    // unchecked here.
    return new DeletePrinterRequest(context, sessionProvider, printerId);
  }

  public AbstractCloudPrintRequest<Printer> createProcessInvitationRequest(Context context,
      String printerId, String scopeId, boolean isAccept)
      throws CloudPrintRequestCreationException {
    // A null or empty printerId makes ProcessInvitationRequest's constructor throw
    // CloudPrintRequestCreationException.
    return new ProcessInvitationRequest(context, sessionProvider, printerId, scopeId, isAccept);
  }

  /**
   * Request for device information from a Privet device.
   */
  public AbstractRequest<PrivetDevice> createPrivetInfoRequest(Context context,
      PrivetDevice privetDevice) throws CloudPrintRequestCreationException {
    // Built without the session provider, unlike the cloud requests above.
    return new PrivetInfoRequest(context, privetDevice);
  }

  /**
   * Request for registration related activities for a Privet device.
   */
  public AbstractRequest<PrivetRegistrationResponse> createPrivetRegistrationRequest(
      Context context, PrivetDevice privetDevice, PrivetRegistrationRequest.Action action)
      throws CloudPrintRequestCreationException {
    // The account is read from the session provider on each call, so the request uses whichever
    // account it returns at that moment. That account's name is later sent as the "user"
    // parameter.
    return new PrivetRegistrationRequest(context, sessionProvider.getAccount(), privetDevice,
        action);
  }
}
