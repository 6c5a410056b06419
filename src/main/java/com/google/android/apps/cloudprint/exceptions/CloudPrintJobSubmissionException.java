package com.google.android.apps.cloudprint.exceptions;

/**
 * An error for when a print job fails to be submitted.
 */
public class CloudPrintJobSubmissionException extends CloudPrintException {

  /**
   * A null message is stored as an empty string.
   */
  public CloudPrintJobSubmissionException(String message) {
    super(message);
  }
}
