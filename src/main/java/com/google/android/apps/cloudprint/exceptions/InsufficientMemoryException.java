package com.google.android.apps.cloudprint.exceptions;

/**
 * An error for when there is insufficient memory on the device to complete the requested operation.
 */
public class InsufficientMemoryException extends CloudPrintException {

  /**
   * A null message becomes empty; use the throwable form to keep the lower-level error as the
   * cause.
   */
  public InsufficientMemoryException(String message) {
    super(message);
  }

  /**
   * Constructor to send an exception from a lower-level insufficient memory error.
   *
   * @param throwable the exception that reports an insufficient memory error
   */
  public InsufficientMemoryException(Throwable throwable) {
    super(throwable);
  }
}
