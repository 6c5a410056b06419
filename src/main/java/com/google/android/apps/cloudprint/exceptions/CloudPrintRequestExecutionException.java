package com.google.android.apps.cloudprint.exceptions;

/**
 * An error for when a request fails to execute. This could be for network or cloud print reasons.
 */
public class CloudPrintRequestExecutionException extends CloudPrintException {

  /**
   * Both forms take a cause; the cause-only form leaves the message empty.
   */
  public CloudPrintRequestExecutionException(String message, Throwable throwable) {
    super(message, throwable);
  }

  public CloudPrintRequestExecutionException(Throwable throwable) {
    super(throwable);
  }
}
