package com.google.android.apps.cloudprint.printdialog.intents;

/**
 * Result codes returned by the print dialog.
 */
public final class IntentResults {
  /**
   * Result code for a failed request. A direct value is used to keep print
   * dialog results apart from other activity result codes.
   */
  public static final int RESULT_FAILED = 100;
}
