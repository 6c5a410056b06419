package com.google.android.apps.cloudprint.exceptions;

/**
 * Exception to be thrown when a parsing error occurs.
 */
public class CloudPrintParsingException extends CloudPrintException {

  public CloudPrintParsingException(String message) {
    super(message);
  }

  public CloudPrintParsingException(String message, Throwable throwable) {
    super(message, throwable);
  }

  /**
   * This form leaves the message empty; details are in the cause.
   */
  public CloudPrintParsingException(Throwable throwable) {
    super(throwable);
  }
}
