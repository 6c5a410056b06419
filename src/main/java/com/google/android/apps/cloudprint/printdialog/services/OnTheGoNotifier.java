/*
 * Keeps one held-print-job notification per account in step with the latest data. It cancels the
 * notification when an account has no held jobs; otherwise it rebuilds the notification and posts
 * it under a fixed per-account ID. The notification class depends first on the account's On-the-Go
 * preference, then on whether the promo is still needed, and otherwise falls back to the plain
 * no-proximity variant. The On-the-Go and sound flags are read on every call from the same
 * preferences file the registration service uses, so a changed preference applies on the next data
 * change.
 */
package com.google.android.apps.cloudprint.printdialog.services;

import android.accounts.Account;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.base.Constants;
import com.google.android.apps.cloudprint.data.PrintJob;
import com.google.android.apps.cloudprint.data.Printer;
import com.google.android.apps.cloudprint.notifications.AbstractVirtualPrintQueueNotification;
import com.google.android.apps.cloudprint.notifications.VirtualPrintQueueOnTheGoPromoNotification;
import com.google.android.apps.cloudprint.notifications.VirtualPrintQueuePendingPrintJobNoProximityNotification;
import com.google.android.apps.cloudprint.notifications.VirtualPrintQueuePendingPrintJobProximityNotification;
import com.google.common.base.Preconditions;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.List;

/**
 * Handles the logic for creating and canceling notifications related to
 * printer proximity detection.
 */
public class OnTheGoNotifier {
  /**
   * Application's context.
   */
  private final Context context;

  /**
   * Used to cancel and insert notifications.
   */
  private final NotificationManager notificationManager;

  /**
   * Constructs a OnTheGoNotifier object using the given Context.
   */
  public OnTheGoNotifier(Context context) {
    // Fails fast with a NullPointerException, so a missing context shows up at construction rather
    // than on the first notification.
    Preconditions.checkNotNull(context);
    this.context = context;
    // Fetched once and reused for every cancel and notify call.
    notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  /**
   * Creates the ID for a given account used for printing notifications. All notifications related
   * to held print jobs are given an ID formatted as "print-now:${ACCOUNT_NAME}" to ensure
   * consistency across class executions.
   */
  private static int getNotificationId(Account account) {
    // The same account always maps to the same ID, so notify replaces the earlier notification and
    // cancel removes it; the prefix keeps these apart from the "finished:" IDs in
    // NotificationService.
    return ("print-now:" + account.name).hashCode();
  }

  /**
   * Handles only the listed accounts, so accounts that appear in the multimaps but not in the list
   * are left as they are. Guava multimaps return an empty collection for a missing key, so a
   * listed account with no held jobs reaches the cancel branch.
   */
  public void handleDataChange(List<Account> accounts,
                               Multimap<Account, PrintJob> allHeldPrintJobs,
                               ListMultimap<Account, Printer> allNearbyPrinters) {
    Preconditions.checkNotNull(accounts);
    Preconditions.checkNotNull(allHeldPrintJobs);
    Preconditions.checkNotNull(allNearbyPrinters);

    // Iterate through all accounts to see if a notification needs to be generated or updated.
    for (Account account : accounts) {
      Collection<PrintJob> allHeldPrintJobsForAccount = allHeldPrintJobs.get(account);
      List<Printer> nearbyPrintersForAccount = allNearbyPrinters.get(account);
      handleDataChange(account, allHeldPrintJobsForAccount, nearbyPrintersForAccount);
    }
  }

  /**
   * Handles the logic for creating or updating a print notification.
   *
   * @param account Account associated with print job that triggered method.
   * @param allHeldPrintJobsForAccount Held print jobs for the given account. These are the print
   *     jobs that will be shown in the notification.
   * @param nearbyPrintersForAccount Nearby printers for the given account. These printers will be
   *     shown on the notification.
   */
  private void handleDataChange(Account account, Collection<PrintJob> allHeldPrintJobsForAccount,
                                List<Printer> nearbyPrintersForAccount) {
    // Nearby printers alone never produce a notification; at least one held job is required.
    if (allHeldPrintJobsForAccount.isEmpty()) {
      // If no print jobs are held for this account, do not generate a notification, and remove
      // the notification if it already exists.
      notificationManager.cancel(getNotificationId(account));
    } else {
      // Generate or update a notification for an account with held print jobs.
      generateNotification(account, allHeldPrintJobsForAccount, nearbyPrintersForAccount);
    }
  }

  /**
   * Generates and shows a notification for the held print jobs of an account.
   *
   * @param account Account to generate on-the-go notification for
   * @param allHeldPrintJobsForAccount a collection of held print jobs to generate on-the-go
   *     notification for
   * @param nearbyPrintersForAccount Nearby printers for the given account
   */
  private void generateNotification(Account account, Collection<PrintJob> allHeldPrintJobsForAccount,
                                    List<Printer> nearbyPrintersForAccount) {
    // Order of choice: an account with On-the-Go enabled always gets the proximity notification,
    // the promo goes only to accounts without it, and all others get the no-proximity
    // notification.
    boolean doShowPrintingPromo = OnTheGoPromoNotificationResponseHandlerService.getPromoNeeded(
        account, context);

    AbstractVirtualPrintQueueNotification notificationBuilder;
    if (isOnTheGoEnabled(account)) {
      notificationBuilder = new VirtualPrintQueuePendingPrintJobProximityNotification(context,
          account, allHeldPrintJobsForAccount, nearbyPrintersForAccount);
    } else if (doShowPrintingPromo) {
      notificationBuilder = new VirtualPrintQueueOnTheGoPromoNotification(context,
          account, allHeldPrintJobsForAccount, nearbyPrintersForAccount);
    } else {
      notificationBuilder = new VirtualPrintQueuePendingPrintJobNoProximityNotification(context,
          account, allHeldPrintJobsForAccount, nearbyPrintersForAccount);
    }

    // The sound preference goes to the builder, and notify under the account's ID replaces any
    // earlier held-job notification.
    Notification notification = notificationBuilder.generateNotification(onTheGoSoundEnabled());
    notificationManager.notify(getNotificationId(account), notification);
  }

  /**
   * Checks SharedPreferences to determine whether notification
   * sound is enabled.
   *
   * @return True if the user has enabled notification sound,
   *          False otherwise.
   */
  private boolean onTheGoSoundEnabled() {
    SharedPreferences sharedPrefs = context.getSharedPreferences(
        "__cloud_print_preferences__",
        Context.MODE_PRIVATE);
    String onTheGoSoundKey = context.getResources().getString(
        R.string.pref_notification_sounds_key);
    // Defaults to true, so sound stays on until the user turns it off; the key text comes from a
    // string resource.
    return sharedPrefs.getBoolean(onTheGoSoundKey, true);
  }

  /**
   * Checks SharedPreferences to determine whether an account has
   * enabled Cloud Print's On-the-Go service.
   *
   * @param account Account object for which to retrieve shared preferences.
   * @return True if the user has enabled the On-the-Go service for the given account,
   *          False otherwise.
   */
  private boolean isOnTheGoEnabled(Account account) {
    SharedPreferences sharedPrefs = context.getSharedPreferences(
        "__cloud_print_preferences__",
        Context.MODE_PRIVATE);
    String onTheGoEnabledKey = Constants.getProximityPreferenceKey(account);
    // Defaults to false, so an account with no stored key counts as not enrolled and may be shown
    // the promo.
    return sharedPrefs.getBoolean(onTheGoEnabledKey, false);
  }
}
