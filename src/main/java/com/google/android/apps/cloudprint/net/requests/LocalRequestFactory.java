/*
 * Constructs the requests sent straight to a local Privet printer. They need no session: a
 * registration step carries the account it is made for.
 */
package com.google.android.apps.cloudprint.net.requests;

import android.accounts.Account;
import android.content.Context;

import com.google.android.apps.cloudprint.data.Document;
import com.google.android.apps.cloudprint.data.cjt.CloudJobTicket;
import com.google.android.apps.cloudprint.data.privet.PrivetCreateJobResponse;
import com.google.android.apps.cloudprint.data.privet.PrivetDevice;
import com.google.android.apps.cloudprint.data.privet.PrivetRegistrationResponse;
import com.google.android.apps.cloudprint.exceptions.CloudPrintRequestCreationException;
import com.google.android.apps.cloudprint.net.RequestCallback;

/**
 * Factory for creating requests to local printers.
 */
public class LocalRequestFactory {

  /**
   * Wraps a built request with the callback that receives its Response. The type parameter ties
   * the callback's result type to the request's.
   */
  public <T> AsyncTaskRequest<T> createAsyncTaskRequest(AbstractRequest<T> request,
      RequestCallback<T> callback) {
    return new AsyncTaskRequest<T>(request, callback);
  }

  public AbstractRequest<PrivetDevice> createPrivetInfoRequest(Context context,
      PrivetDevice privetDevice) throws CloudPrintRequestCreationException {
    return new PrivetInfoRequest(context, privetDevice);
  }

  /**
   * The account is the one the printer is registered for. The factory takes the device before the
   * account, while the constructor takes the account first.
   */
  public AbstractRequest<PrivetRegistrationResponse> createPrivetRegistrationRequest(
      Context context, PrivetDevice privetDevice, PrivetRegistrationRequest.Action action,
      Account account) throws CloudPrintRequestCreationException {
    return new PrivetRegistrationRequest(context, account, privetDevice, action);
  }

  /**
   * Unlike the other factory methods, this one is declared with the concrete type instead of
   * AbstractRequest, so callers get the subclass without a cast.
   */
  public PrivetCapabilitiesRequest createPrivetCapabilitiesRequest(Context context,
      PrivetDevice privetDevice) throws CloudPrintRequestCreationException {
    return new PrivetCapabilitiesRequest(context, privetDevice);
  }

  /**
   * The ticket is serialized to JSON in the request's constructor. A ticket that cannot be
   * serialized therefore fails here, as a CloudPrintRequestCreationException.
   */
  public AbstractRequest<PrivetCreateJobResponse> createPrivetCreateJobRequest(Context context,
      PrivetDevice privetDevice, CloudJobTicket ticket)
      throws CloudPrintRequestCreationException {
    return new PrivetCreateJobRequest(context, privetDevice, ticket);
  }

  /**
   * jobId may be null or empty; in that case the submission carries no job_id parameter.
   */
  public AbstractRequest<String> createPrivetSubmitDocRequest(Context context,
      PrivetDevice privetDevice, Document document, String jobId)
      throws CloudPrintRequestCreationException {
    return new PrivetSubmitDocRequest(context, privetDevice, document, jobId);
  }
}
