/*
 * Runs an AbstractRequest's execute off the UI thread as an AsyncTask and passes the outcome to a
 * RequestCallback: a Response goes to onResult and a null result to onOperationFailed. An
 * AuthenticationRequiredException instead cancels the task and gives the exception's intent to
 * onAuthenticationRequired.
 */
package com.google.android.apps.cloudprint.net.requests;

import android.os.AsyncTask;

import com.google.android.apps.cloudprint.exceptions.AuthenticationRequiredException;
import com.google.android.apps.cloudprint.net.RequestCallback;
import com.google.android.apps.cloudprint.net.Response;
import com.google.common.base.Preconditions;

/**
 * Asynchronous request task to process online requests.
 *
 * @param <Result> The {@link Response}.
 */
public class AsyncTaskRequest<Result>
    extends AsyncTask<Void, Void, Response<Result>> {

  private final AbstractRequest<Result> request;
  private final RequestCallback<Result> callback;

  /**
   * Default constructor.
   *
   * @param request The request object to use for performing the request.
   * @param callback The callback target for the request operation.
   */
  public AsyncTaskRequest(
      AbstractRequest<Result> request, RequestCallback<Result> callback) {
    Preconditions.checkNotNull(request);
    Preconditions.checkNotNull(callback);
    this.request = request;
    this.callback = callback;
  }

  @Override
  protected Response<Result> doInBackground(Void... params) {
    Response<Result> result;
    try {
      result = request.execute();
    } catch (AuthenticationRequiredException e) {
      // cancel(true) makes AsyncTask skip onPostExecute, so onOperationFailed is not also called
      // for this case.
      result = null;
      cancel(true);
      if (callback != null) {
        // This call runs on the background thread, not the UI thread.
        callback.onAuthenticationRequired(e.getAuthenticationIntent());
      }
    }
    return result;
  }

  @Override
  protected void onPostExecute(Response<Result> result) {
    if (callback != null) {
      // A null result gets here only when execute itself returned null, because the authentication
      // path cancels the task.
      if (result != null) {
        callback.onResult(result);
      } else {
        callback.onOperationFailed();
      }
    }
  }
}
