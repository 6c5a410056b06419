package com.google.android.apps.cloudprint.exceptions;

/**
 * An exception for errors that occur creating API objects.
 */
public class CloudPrintObjectCreationException extends CloudPrintException {

  public CloudPrintObjectCreationException(String message) {
    super(message);
  }

  public CloudPrintObjectCreationException(String message, Throwable throwable) {
    super(message, throwable);
  }

  /**
   * This form leaves the message empty rather than copying the cause's text.
   */
  public CloudPrintObjectCreationException(Throwable throwable) {
    super(throwable);
  }
}
