/*
 * Signals a capability widget error, carrying only a detail message.
 */
package com.google.android.apps.cloudprint.exceptions;

public class CapabilityWidgetException extends CloudPrintCapabilitiesException {

  public CapabilityWidgetException(String detailMessage) {
    super(detailMessage);
  }
}
