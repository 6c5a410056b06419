package com.google.android.apps.cloudprint.exceptions;

/**
 * An error for failing to find a file.
 */
public class CloudPrintFileNotFoundException extends CloudPrintException {

  public CloudPrintFileNotFoundException(String message) {
    super(message);
  }

  /**
   * The message ends up empty; the details stay in the wrapped cause.
   */
  public CloudPrintFileNotFoundException(Throwable throwable) {
    super(throwable);
  }
}
