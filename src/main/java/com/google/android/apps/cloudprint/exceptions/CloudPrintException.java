package com.google.android.apps.cloudprint.exceptions;

import com.google.common.base.Strings;

/**
 * Common superclass for all client exceptions for this application.
 */
public abstract class CloudPrintException extends Exception {

  /**
   * Constructor that provides a message.
   *
   * @param message a message for the exception
   */
  public CloudPrintException(String message) {
    // Delegates with no cause, so getCause returns null.
    this(message, null);
  }

  /**
   * Constructor that allows a message and a base exception to be associated with the exception.
   *
   * @param message a message for the exception
   * @param throwable a base exception to be associated with the exception
   */
  public CloudPrintException(String message, Throwable throwable) {
    // Null messages become empty strings, so getMessage on these exceptions never returns null.
    super(Strings.nullToEmpty(message), throwable);
  }

  /**
   * Constructor that allows a base exception to be associated with the exception.
   *
   * @param throwable a base exception to be associated with the exception
   */
  public CloudPrintException(Throwable throwable) {
    // Passes a null message, so the message is empty instead of being taken from the cause's text.
    this(null, throwable);
  }
}
