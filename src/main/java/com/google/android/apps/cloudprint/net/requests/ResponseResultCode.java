/*
 * Enumerates the outcomes a request can end with, and ties each outcome to a string resource that
 * holds its user-facing message. Request code picks a constant to put into a Response, and display
 * code calls getStringId to resolve the message through an Android Context.
 */
package com.google.android.apps.cloudprint.net.requests;

import com.google.android.apps.cloudprint.R;

/**
 * Possible result codes for {@link com.google.android.apps.cloudprint.net.Response}s.
 */
public enum ResponseResultCode {
  /**
   * The request complete successfully.
   */
  SUCCESS(R.string.success_msg),
  /**
   * The request outright failed for unknown reasons.
   */
  FAILED(R.string.failure_request_msg),
  /**
   * An IOException occurred in the middle of the request.
   */
  COULD_NOT_CONNECT(R.string.failure_msg_could_not_connect),
  /**
   * Could not created the URI or Request needed to perform an
   * {@link com.google.android.apps.cloudprint.net.requests.AbstractRequest}.
   */
  COULD_NOT_CREATE_REQUEST(R.string.failure_msg_could_not_create_http_request),
  /**
   * Could not execute the request, likely due to an IOException.
   */
  COULD_NOT_EXECUTE_REQUEST(R.string.failure_msg_could_not_execute_http_request),
  /**
   * A {@link java.io.File} object that was supposed to be
   * passed into an operation wasn't found.
   */
  FILE_NOT_FOUND(R.string.failure_msg_file_not_found),
  /**
   * Generated if there was a logical error loading data from the server.
   */
  INTERNAL_ERROR(R.string.failure_msg_internal_error),
  /**
   * Generated if there was an out of memory error that occurred while servicing a request.
   */
  OUT_OF_MEMORY(R.string.failure_msg_out_of_memory),
  /**
   * There was an error while parsing the results, most likely parsing JSON or XML.
   */
  PARSING_FAILED(R.string.failure_msg_could_not_parse),
  /**
   * The response was returned from the server, but it had a success field of false.
   */
  SERVER_RESPONSE_FAILURE(R.string.failure_server_failed_response),
  /**
   * The response has a different number of printers in it than expected.
   */
  UNEXPECTED_NUMBER_OF_PRINTERS(R.string.failure_msg_unexpected_number_of_printers),
  /**
   * A Privet print register call indicated that there was a pending user action before we could
   * reasonably continue.
   */
  PRIVET_REGISTER_PENDING_USER_ACTION(R.string.failure_msg_privet_register_pending_user_action);

  /**
   * Resource id of the message for this outcome. It is fixed per constant when the enum is loaded
   * and never changes afterwards.
   */
  private final int stringId;

  /**
   * Each constant passes its own message resource here, so adding a result code means also adding
   * a matching string resource.
   */
  ResponseResultCode(int stringId) {
    this.stringId = stringId;
  }

  /**
   * Returns a resource id, not text; callers must resolve it through Android resources to get the
   * message.
   */
  public int getStringId() {
    return stringId;
  }
}
