package com.google.android.apps.cloudprint.printdialog.intents;

/**
 * Intent actions used by the print dialog.
 */
public class IntentActions {
  /**
   * Every action below is built on this prefix, giving for example
   * "com.google.android.apps.cloudprint.accountchange".
   */
  private static final String BASE_NAMESPACE = "com.google.android.apps.cloudprint";

  /**
   * This action is sent when the active account changes.
   */
  public static final String ACTIVE_ACCOUNT_CHANGED = BASE_NAMESPACE + ".accountchange";

  /**
   * This action is sent when the print queue is updated.
   */
  public static final String PRINT_QUEUE_UPDATED = BASE_NAMESPACE + ".printqueue";
}
