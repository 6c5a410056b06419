package com.google.android.apps.cloudprint.printdialog.fragments;

import android.content.Intent;

/**
 * Callback for the outcome of a database list request.
 */
public interface DatabaseListRequestCallback {
  /**
   * Callback when the request is successful.
   */
  void onSuccess();

  /**
   * Callback when a request fails because of an error.
   */
  void onFailure();

  /**
   * Callback when authentication is needed to complete a request.
   * @param authenticationIntent the intent that may be sent to an account manager to fix the
   * problem.
   */
  void onAuthenticationRequired(Intent authenticationIntent);

}
