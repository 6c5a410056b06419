/*
 * Marks failures while building API requests; as a subclass of the object-creation exception, any
 * handler that catches that broader type also catches this one.
 */
package com.google.android.apps.cloudprint.exceptions;

/**
 * An exception for errors that occur creating API requests.
 */
public class CloudPrintRequestCreationException extends CloudPrintObjectCreationException {

  public CloudPrintRequestCreationException(String message) {
    super(message);
  }

  public CloudPrintRequestCreationException(String message, Throwable throwable) {
    super(message, throwable);
  }

  public CloudPrintRequestCreationException(Throwable throwable) {
    super(throwable);
  }
}
