package com.google.android.apps.cloudprint.exceptions;

import android.content.Intent;

/**
 * Exception used when validation is required to fetch a resource.
 */
public class AuthenticationRequiredException extends CloudPrintException {
  /**
   * The intent to start the activity for authentication.
   */
  private final Intent authenticationIntent;

  /**
   * Stores the intent as given, which may be null; a catcher can start the authentication activity
   * from it.
   */
  public AuthenticationRequiredException(String message, Intent authenticationIntent) {
    super(message);
    this.authenticationIntent = authenticationIntent;
  }

  public Intent getAuthenticationIntent() {
    return authenticationIntent;
  }
}
