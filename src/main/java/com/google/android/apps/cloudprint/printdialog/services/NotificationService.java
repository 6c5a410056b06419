package com.google.android.apps.cloudprint.printdialog.services;

import android.accounts.Account;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.data.AccountProvider;
import com.google.android.apps.cloudprint.deprecation.DeprecationUtils;
import com.google.common.collect.Sets;
import com.google.android.apps.cloudprint.printdialog.CloudPrintLauncherActivity;
import com.google.android.apps.cloudprint.printdialog.intents.IntentParameterExtractor;
import com.google.android.libraries.security.app.SaferPendingIntent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Class which handles notification management for the submit dialog.
 */
public class NotificationService {
  private static final String ACCOUNTS_SET = "accounts";

  /**
   * Count keys are the prefix followed by the account name, e.g. "success_count:" plus the name.
   * ACCOUNTS_SET holds the names that have saved state.
   */
  private static final String FINISHED_NOTIFICATIONS_FAILURE_COUNT =
      "failure_count:";
  private static final String FINISHED_NOTIFICATIONS_SUCCESS_COUNT =
      "success_count:";
  private static final String FINISHED_NOTIFICATION_FINISHED = "finished:";

  /**
   * Cancel the notification which tells users about the deprecation of cloud
   * print.
   */
  private static void cancelDeprecationNotification(Context context) {
    NotificationManager manager = getNotificationManager(context);
    // The same id as in fireDeprecationNotification, so the cancel matches what was posted.
    manager.cancel(getDeprecationNotificationId());
  }

  /**
   * Clean up the shared preferences for accounts that no longer exist.
   */
  private void cleanUp(Context context) {
    // Calculate the set of accounts that the system knows about.
    List<Account> accounts = new AccountProvider(context).getAvailableAccounts();
    Set<String> currentAccountNames = new HashSet<String>();
    for (Account account : accounts) {
      currentAccountNames.add(account.name);
    }

    // Get the accounts for which we have saved state.
    Set<String> accountNames = getPreferences(context)
        .getStringSet(ACCOUNTS_SET, new HashSet<String>());

    // Calculate the list of accounts for which we have information that
    // doesn't exist in the currently known list of accounts.
    Set<String> difference = Sets.difference(accountNames, currentAccountNames);

    // Only names saved earlier but no longer on the device are stale. With none, and the saved
    // set already current, preferences are not written.
    if (difference.isEmpty() && accountNames.equals(currentAccountNames)) {
      return;
    }

    SharedPreferences.Editor editor = getPreferences(context).edit();

    for (String accountName : difference) {
      // The type is needed only to build an Account for the key helper. The keys depend on the
      // name alone.
      Account account = new Account(accountName, "com.google");

      editor.remove(getFinishedNotificationsCountKey(account, true));
      editor.remove(getFinishedNotificationsCountKey(account, false));
    }

    // The saved set is replaced by the current device accounts, so removed names are forgotten.
    editor.putStringSet(ACCOUNTS_SET, currentAccountNames);
    editor.commit();
  }

  /**
   * Build a pending intent which will be fired if the user dismisses the
   * notification.
   */
  private PendingIntent createDeletedEvent(Context context, Account account) {
    Intent deleteIntent = new Intent(context, DeleteIntentHandler.class);

    Bundle extras = new Bundle();
    IntentParameterExtractor.putAccount(extras, account);
    deleteIntent.putExtras(extras);

    return PendingIntent.getService(context, getFinishedNotificationId(account), deleteIntent, 0);
  }

  /**
   * Return the pending intent for the given context. This intent will take
   * users to the details page about the deprecation of cloud print.
   */
  private static PendingIntent createDeprecationIntent(Context context) {
    // Immutable, so the intent's contents can't be filled in by whoever holds it.
    return SaferPendingIntent.getService(context, 0,
        new Intent(context, DeprecationIntentHandler.class), PendingIntent.FLAG_IMMUTABLE);
  }

  /**
   * Return a pending intent for the given context. This intent will take users
   * to the cloud print UI.
   */
  private PendingIntent createFinishedIntent(Context context, Account account) {
    Intent contentIntent = new Intent(context, ContentIntentHandler.class);

    Bundle extras = new Bundle();
    IntentParameterExtractor.putAccount(extras, account);
    contentIntent.putExtras(extras);

    return PendingIntent.getService(context, getFinishedNotificationId(account), contentIntent, 0);
  }

  private NotificationCompat.Builder createStyledBuilder(Context context) {
    return new NotificationCompat.Builder(context)
        .setColor(context.getResources().getColor(R.color.accent_color));
  }

  private static int getDeprecationNotificationId() {
    return 0;
  }

  private int getFinishedNotificationId(Account account) {
    // One notification id per account, from the hash of "finished:" plus the account name. Each
    // finish replaces that account's notification instead of adding one.
    return (FINISHED_NOTIFICATION_FINISHED + account.name).hashCode();
  }

  /**
   * Fetch the number of finished notifications that the given account has
   * experienced.
   *
   * @param context The current application context.
   * @param account The account that we are notifying about.
   * @param success True if we should fetch successful notifications, false if
   *          we should fetch failed notifications.
   * @return The number of the given type of notifications that have been fired
   *         for the account.
   */
  private int getFinishedNotificationsCount(Context context, Account account,
      boolean success) {
    SharedPreferences preferences = getPreferences(context);
    // Counts are stored as long and narrowed to int on read. A missing key reads as 0.
    return (int) preferences.getLong(getFinishedNotificationsCountKey(account,
        success), 0);
  }

  private String getFinishedNotificationsCountKey(Account account,
      boolean success) {
    String key = success ? FINISHED_NOTIFICATIONS_SUCCESS_COUNT
        : FINISHED_NOTIFICATIONS_FAILURE_COUNT;
    return key + account.name;
  }

  private static NotificationManager getNotificationManager(Context context) {
    return (NotificationManager) context
        .getSystemService(Context.NOTIFICATION_SERVICE);
  }

  private SharedPreferences getPreferences(Context context) {
    SharedPreferences sharedPreferences = context.getSharedPreferences(
        "__notification_preferences__", Context.MODE_PRIVATE);

    return sharedPreferences;
  }

  /**
   * Generate the title for the notification from the number of recently
   * successful and failed notifications for the account.
   */
  private String getSubmissionStatusTitle(Context context, Account account) {
    int successCount = getFinishedNotificationsCount(context, account, true);
    int failureCount = getFinishedNotificationsCount(context, account, false);

    Resources resources = context.getResources();
    // Example: 3 successes, 0 failures gives the multiple-submitted title with 3. 1 success, 0
    // failures gives the single title. 2 successes and 1 failure gives the combined title with
    // both counts.
    if (failureCount == 0) {
      return successCount == 1 ? resources
          .getString(R.string.document_submitted_title) : String.format(resources
          .getString(R.string.document_submitted_title_multiple), successCount);
    } else if (successCount == 0) {
      return failureCount == 1 ? resources
          .getString(R.string.document_submit_failed_title) : String.format(
          resources.getString(R.string.document_submit_failed_title_multiple),
          failureCount);
    } else {
      return String.format(resources
          .getString(R.string.document_submit_success_and_failed_title),
          successCount, failureCount);
    }
  }

  private void setFinishedNotificationsCount(Context context, Account account,
      boolean success, int count) {
    SharedPreferences preferences = getPreferences(context);
    SharedPreferences.Editor editor = preferences.edit();
    editor.putLong(getFinishedNotificationsCountKey(account, success), count);
    editor.commit();
  }

  private static void showDeprecationDetails(Context context) {
    context.startActivity(DeprecationUtils.detailsIntent());
  }

  /**
   * Clear the finished notification for the given account. This will also
   * reset the notification count state for the account.
   *
   * This will be called when a notification is deleted or clicked.
   */
  public void clearFinishedNotification(Context context, Account account) {
    if (context == null || account == null) {
      return;
    }

    // This is an appropriate place to do this since we’re exercising the
    // notifaction code anyway.
    cleanUp(context);

    // Both counts are set to 0 rather than removed, so the next finished notification titles
    // itself from one.
    setFinishedNotificationsCount(context, account, true, 0);
    setFinishedNotificationsCount(context, account, false, 0);
    getNotificationManager(context).cancel(getFinishedNotificationId(account));
  }

  /**
   * Create a notification for the dialog to place in the status bar.
   *
   * @param context The current application context. context should not be null.
   * @param account The account which is being used for the submission.
   *          account should not be null.
   */
  public Notification createSubmittingNotification(Context context,
      Account account) {
    // Null input yields null, so callers must check before posting.
    if (context == null || account == null) {
      return null;
    }

    // This is an appropriate place to do this since we’re exercising the
    // notifaction code anyway.
    cleanUp(context);

    Resources resources = context.getResources();
    String ticker = resources.getString(R.string.document_sending);
    String title = resources.getString(R.string.document_sending_title);

    NotificationCompat.Builder builder = createStyledBuilder(context);
    builder.setCategory(Notification.CATEGORY_PROGRESS);
    builder.setVisibility(Notification.VISIBILITY_PUBLIC);
    builder.setSmallIcon(android.R.drawable.stat_sys_upload);
    builder.setTicker(ticker);
    builder.setContentTitle(title);
    builder.setContentText(account.name);
    builder.setWhen(System.currentTimeMillis());
    // Ongoing keeps the sending notification from being swiped away while the submission runs.
    builder.setOngoing(true);

    return builder.build();
  }

  /**
   * Fire a single deprecation notification.
   */
  public void fireDeprecationNotification(Context context) {
    if (context == null) {
      return;
    }

    PendingIntent contentIntent = createDeprecationIntent(context);
    String message = DeprecationUtils.notificationText(context);

    NotificationCompat.Builder builder = createStyledBuilder(context);
    builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
    builder.setCategory(Notification.CATEGORY_STATUS);
    builder.setVisibility(Notification.VISIBILITY_PUBLIC);
    builder.setSmallIcon(R.drawable.ic_notification_printer);
    builder.setContentTitle(DeprecationUtils.notificationTitle(context));
    builder.setContentText(message);
    builder.setWhen(System.currentTimeMillis());
    builder.setAutoCancel(true);
    builder.setContentIntent(contentIntent);
    builder.addAction(0, context.getString(R.string.deprecation_learn_more), contentIntent);

    NotificationManager manager = getNotificationManager(context);
    manager.notify(getDeprecationNotificationId(), builder.build());
  }

  /**
   * Fire the notification telling users that the request finished with the
   * status indicated in the notification.
   *
   * @param context The current application context. Should not be null.
   * @param account The account that we are notifying about. Should not be null.
   * @param success True if the submit was successful, false otherwise.
   */
  public void fireFinishedNotification(Context context, Account account,
      boolean success) {
    if (context == null || account == null){
      return;
    }

    // This is an appropriate place to do this since we’re exercising the
    // notifaction code anyway.
    cleanUp(context);

    // We save each request that finished just to help with the title. The intent does not do
    // anything with the requests.
    setFinishedNotificationsCount(context, account, success,
        getFinishedNotificationsCount(context, account, success) + 1);

    Resources resources = context.getResources();
    String ticker = resources.getString(success ? R.string.document_submitted
        : R.string.document_submit_failed);

    NotificationCompat.Builder builder = createStyledBuilder(context);
    builder.setCategory(Notification.CATEGORY_STATUS);
    builder.setVisibility(Notification.VISIBILITY_PUBLIC);
    builder.setSmallIcon(R.drawable.ic_notification_printer);
    builder.setTicker(ticker);
    builder.setContentTitle(getSubmissionStatusTitle(context, account));
    builder.setContentText(account.name);
    builder.setWhen(System.currentTimeMillis());
    // Auto-cancel removes the notification on click. The content handler also cancels it by id.
    builder.setAutoCancel(true);
    builder.setContentIntent(createFinishedIntent(context, account));
    // Dismissing runs DeleteIntentHandler, which resets the counts. Clicking runs
    // ContentIntentHandler, which resets them too.
    builder.setDeleteIntent(createDeletedEvent(context, account));

    // The badge number appears only past one finish. Example: 1 success plus 1 failure shows 2,
    // while a single finish shows none.
    int totalCount = getFinishedNotificationsCount(context, account, true)
        + getFinishedNotificationsCount(context, account, false);
    if (totalCount > 1) {
      builder.setNumber(totalCount);
    }

    NotificationManager manager = getNotificationManager(context);
    manager.notify(getFinishedNotificationId(account), builder.build());
  }

  /**
   * Handler used for dealing with the clicking of the deprecation notification.
   */
  public static class DeprecationIntentHandler extends IntentService {
    public DeprecationIntentHandler() {
      super("DeprecationIntentHandler");
    }

    @Override protected void onHandleIntent(Intent intent) {
      // The notification is cancelled first so it doesn't stay after the details are opened.
      cancelDeprecationNotification(getApplicationContext());
      showDeprecationDetails(getApplicationContext());
    }
  }

  /**
   * Handler which deals with the user dismissing the notification.
   */
  public static class DeleteIntentHandler extends IntentService {
    public DeleteIntentHandler() {
      super("DeleteIntentHandler");
    }

    @Override protected void onHandleIntent(Intent intent) {

      Bundle extras = intent.getExtras();
      if (extras == null) {
        Log.w(NotificationService.class.getCanonicalName(),
            "DeleteIntentHandler received intent without extras");
        return;
      }

      // If no account can be extracted, clearFinishedNotification returns without changing
      // anything.
      new NotificationService().clearFinishedNotification(getApplicationContext(),
          IntentParameterExtractor.extractGoogleAccount(extras));
    }
  }

  /**
   * Handler for dealing with when the user clicks the notification. We clear
   * the current notification and start an activity which causes the back stack
   * to be refreshed. This ensures that if the back stack is still alive, it is
   * refreshed so that the user sees the current state of their cloud print
   * queue.
   */
  public static class ContentIntentHandler extends IntentService {
    public ContentIntentHandler() {
      super("ContentIntentHandler");
    }

    @Override protected void onHandleIntent(Intent intent) {

      Bundle extras = intent.getExtras();
      if (extras == null) {
        Log.w(NotificationService.class.getCanonicalName(),
            "ContentIntentHandler received intent without extras");
        return;
      }

      // Counts and the notification are cleared before the launcher opens, so the notification
      // never shows a queue the user has already looked at.
      new NotificationService().clearFinishedNotification(getApplicationContext(),
          IntentParameterExtractor.extractGoogleAccount(extras));

      Intent startCloudPrint = new Intent(getApplicationContext(), CloudPrintLauncherActivity.class);
      Bundle bundle = new Bundle();
      // Force update makes the launched screen refresh even when its back stack is still alive.
      IntentParameterExtractor.putForceUpdate(bundle, true);
      IntentParameterExtractor.putAccount(bundle, IntentParameterExtractor.extractGoogleAccount(extras));

      // Starting an activity from a service context requires a new task.
      startCloudPrint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startCloudPrint.setAction(Intent.ACTION_MAIN);
      startCloudPrint.addCategory(Intent.CATEGORY_LAUNCHER);
      startCloudPrint.putExtras(bundle);

      startActivity(startCloudPrint);
    }
  }
}
