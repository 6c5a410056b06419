package com.google.android.apps.cloudprint.exceptions;

/**
 * An error for when a print job fails because of capabilities of the printer.
 */
public class CloudPrintCapabilitiesException extends CloudPrintException {

  /**
   * A null message is stored as an empty string by the superclass.
   */
  public CloudPrintCapabilitiesException(String message) {
    super(message);
  }
}
