package com.google.android.apps.cloudprint.exceptions;

/**
 * An exception for errors that occur encoding or decoding intents.
 */
public class CloudPrintIntentException extends CloudPrintException {

  /**
   * A null message is stored as an empty string.
   */
  public CloudPrintIntentException(String message) {
    super(message);
  }
}
