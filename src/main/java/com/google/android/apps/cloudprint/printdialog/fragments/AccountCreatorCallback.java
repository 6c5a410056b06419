/*
 * Callback interface with a single hook for creating an account.
 */
package com.google.android.apps.cloudprint.printdialog.fragments;

public interface AccountCreatorCallback {
  void onCreateAccount();
}
