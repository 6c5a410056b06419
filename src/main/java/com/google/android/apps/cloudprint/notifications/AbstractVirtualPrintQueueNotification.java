/*
 * Turns an account, its held print jobs and the nearby printers into an Android notification. The
 * notification has a compact view and, on Jelly Bean and later, an expanded view.
 * generateNotification fills shared layout slots itself (icon, title, account name) and asks
 * subclasses through hooks for the changing parts: ongoing state, short text, description lines,
 * the button bar and the body-click action. The PendingIntents built here and in subclasses all
 * draw request codes from one static counter, so that intents are not mixed up with each other.
 */
package com.google.android.apps.cloudprint.notifications;

import android.accounts.Account;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.data.NavigationItem;
import com.google.android.apps.cloudprint.data.PrintJob;
import com.google.android.apps.cloudprint.data.Printer;
import com.google.android.apps.cloudprint.printdialog.CloudPrintNavigationActivity;
import com.google.android.apps.cloudprint.printdialog.PreferencesActivity;
import com.google.android.apps.cloudprint.printdialog.fragments.VirtualPrintQueuePreferencesFragment;
import com.google.android.apps.cloudprint.printdialog.intents.IntentParameterExtractor;
import com.google.common.base.Preconditions;

import java.util.Collection;
import java.util.List;

/**
 * Base class for generating and displaying notifications for the VPQ.
 */
public abstract class AbstractVirtualPrintQueueNotification {

  /**
   * The same drawable is used for the status-bar icon and for the icon view inside both layouts.
   */
  private static final int NOTIFICATION_ICON_RES_ID = R.drawable.ic_notification_printer;
  private final Context context;
  private final Account account;
  private final Collection<PrintJob> heldPrintJobs;
  private final List<Printer> nearbyPrinters;

  /**
   * Generate a unique per-notification request code for pending intents.
   */
  protected static int request = 0;

  /**
   * Constructs the VPQ notification generator.
   *
   * @param context          the context
   * @param account          the account whose data is to be shown
   * @param heldPrintJobs    list of print jobs in the 'held' state
   * @param nearbyPrinters   list of nearby printers
   */
  protected AbstractVirtualPrintQueueNotification(Context context,
      Account account,
      Collection<PrintJob> heldPrintJobs,
      List<Printer> nearbyPrinters) {
    this.account = Preconditions.checkNotNull(account);
    this.context = Preconditions.checkNotNull(context);
    this.heldPrintJobs = Preconditions.checkNotNull(heldPrintJobs);
    this.nearbyPrinters = Preconditions.checkNotNull(nearbyPrinters);
  }

  /**
   * Produce a notification representing this object.
   *
   * @param enableNotificationSound determines whether or not a sound should be played when
   *                                displaying the notification.
   * @return notification that can be displayed by the notification manager.
   */
  public Notification generateNotification(boolean enableNotificationSound) {
    // The compact view holds only the icon, title and account name. The description and buttons
    // appear only in the expanded view.
    RemoteViews notificationViewSmall = generateNotificationSmallView();
    NotificationCompat.Builder notificationBuilder =
        new NotificationCompat.Builder(context)
            .setContent(notificationViewSmall)
            .setSmallIcon(NOTIFICATION_ICON_RES_ID)
            .setOngoing(isOngoing())
            .setOnlyAlertOnce(true)
            .setContentIntent(getNotificationBodyClickedIntent());
    if (enableNotificationSound) {
      notificationBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
    }
    Notification notification = notificationBuilder.build();
    // The expanded view is attached after build() by setting the field directly. On older
    // platforms only the compact view is shown, so getButtonBar and the description hooks are
    // never called there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      RemoteViews notificationViewBig = generateNotificationBigView();
      notification.bigContentView = notificationViewBig;
    }
    return notification;
  }

  /**
   * Returns whether the notification is marked as ongoing.
   */
  protected abstract boolean isOngoing();

  /**
   * Returns a list of short text lines to be displayed within the "virtual print queue" area of
   * the VPQ notification.
   */
  protected abstract List<String> getLongDescriptionLines();

  /**
   * Returns optional short description text.  Return null to suppress
   * the shortDescription entirely.
   */
  protected CharSequence getShortDescription() {
    return null;
  }

  /**
   * Returns the intent that should be associated with clicking on the notification body (not
   * including the button bars).  By default, this directs the user to see the list of existing
   * print jobs.
   */
  protected PendingIntent getNotificationBodyClickedIntent() {
    return getQueueIntent();
  }

  /**
   * Returns the context being used by this object.
   */
  protected Context getContext() {
    return context;
  }

  /**
   * Returns the account.
   */
  protected Account getAccount() {
    return account;
  }

  /**
   * Returns the list of 'held' print jobs.
   */
  protected Collection<PrintJob> getHeldPrintJobs() {
    return heldPrintJobs;
  }

  /**
   * Returns the list of nearby printers.
   */
  protected List<Printer> getNearbyPrinters() {
    return nearbyPrinters;
  }

  /**
   * Returns the button bar section of the notification.
   */
  protected abstract RemoteViews getButtonBar();

  /**
   * Returns an intent to launch the VPQ-related settings page.
   *
   * @param isLearnMore passed to the settings page as the on-the-go "learn more" flag
   */
  protected PendingIntent getOpenPreferencesPageIntent(boolean isLearnMore) {
    // Packs the account, the preferences fragment to open, the learn-more flag and a flag that
    // hides the manage option. NEW_TASK is set because the activity is launched from outside any
    // activity.
    Bundle b = new Bundle();
    IntentParameterExtractor.putAccount(b, getAccount());
    IntentParameterExtractor.putClassName(b, VirtualPrintQueuePreferencesFragment.class);
    IntentParameterExtractor.putOnTheGoLearnMore(b, isLearnMore);
    b.putBoolean("com.google.android.apps.cloudprint.parameter.settingsHideManage", true);
    Intent i = new Intent(getContext(), PreferencesActivity.class)
        .putExtras(b)
        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    return PendingIntent.getActivity(getContext(),
        request++,
        i,
        PendingIntent.FLAG_CANCEL_CURRENT);
  }

  private RemoteViews generateNotificationSmallView() {
    RemoteViews notificationView =
        new RemoteViews(context.getPackageName(),
            R.layout.virtual_print_queue_notification_small);
    setNotificationIcon(notificationView);
    setNotificationTitle(notificationView);
    setNotificationAccount(notificationView, account);
    return notificationView;
  }

  private RemoteViews generateNotificationBigView() {
    RemoteViews notificationView =
        new RemoteViews(context.getPackageName(),
            R.layout.virtual_print_queue_notification_big);
    setNotificationIcon(notificationView);
    setNotificationTitle(notificationView);
    setNotificationShortDescription(notificationView);
    setNotificationLongDescription(notificationView);
    setNotificationButtonBar(notificationView);
    setNotificationAccount(notificationView, account);
    return notificationView;
  }

  private void setNotificationIcon(RemoteViews notificationView) {
    notificationView.setImageViewResource(R.id.virtual_print_queue_notification_icon,
        NOTIFICATION_ICON_RES_ID);
  }

  private void setNotificationTitle(RemoteViews notificationView) {
    String title =
        context.getString(
            R.string.virtual_print_queue_notification_short_description_single_job);
    // The single-job string is used unless more than one job is held. For example, 3 held jobs
    // produce the multiple-jobs format filled with 3, while 0 or 1 job keeps the single-job text.
    if (heldPrintJobs != null && heldPrintJobs.size() > 1) {
      title =
          String.format(
              context.getString(
                  R.string.virtual_print_queue_notification_short_description_multiple_jobs),
              heldPrintJobs.size());
    }
    notificationView.setTextViewText(R.id.virtual_print_queue_notification_title,
        title);
  }

  private void setNotificationAccount(RemoteViews notificationView, Account account) {
    notificationView.setTextViewText(R.id.virtual_print_queue_notification_account,
        account.name);
  }

  private void setNotificationShortDescription(RemoteViews notificationView) {
    CharSequence shortDescription = getShortDescription();
    // A null short description sets the view to GONE, so it takes up no space in the expanded
    // layout.
    notificationView.setViewVisibility(R.id.virtual_print_queue_notification_shorttext,
        (shortDescription != null) ? View.VISIBLE : View.GONE);
    if (shortDescription != null) {
      notificationView.setTextViewText(R.id.virtual_print_queue_notification_shorttext,
          shortDescription);
    }
  }

  private void setNotificationLongDescription(RemoteViews notificationView) {
    // Clearing the container first stops the lines from being added twice if the same view is
    // filled again.
    notificationView.removeAllViews(R.id.virtual_print_queue_notification_long_text);
    List<String> lines = getLongDescriptionLines();
    // The flag is true when there are several lines, so each line is cut to one row. A lone line
    // may wrap to four rows. For example, the promo's single line can use up to 4 rows, while a
    // list of 3 job titles shows each title on 1 row.
    boolean singleLine = lines.size() > 1;
    for (String str : lines) {
      RemoteViews instance =
          new RemoteViews(context.getPackageName(),
              R.layout.virtual_print_queue_notification_textview);
      instance.setTextViewText(R.id.virtual_print_queue_notification_longtext_instance, str);
      instance.setBoolean(R.id.virtual_print_queue_notification_longtext_instance,
          "setSingleLine", singleLine);
      instance.setInt(R.id.virtual_print_queue_notification_longtext_instance,
          "setMaxLines", singleLine ? 1 : 4);
      notificationView.addView(R.id.virtual_print_queue_notification_long_text, instance);
    }
  }

  private void setNotificationButtonBar(RemoteViews notificationView) {
    // The container is cleared before the subclass's bar is added, so exactly one button bar is
    // shown.
    notificationView.removeAllViews(R.id.virtual_print_queue_notification_buttons_bar);
    notificationView.addView(R.id.virtual_print_queue_notification_buttons_bar, getButtonBar());
  }

  /**
   * The default body action opens the navigation activity on the print queue for this account.
   */
  private PendingIntent getQueueIntent() {
    Bundle b = new Bundle();
    IntentParameterExtractor.putAccount(b, account);
    IntentParameterExtractor.putNavigationItem(b, NavigationItem.PRINT_QUEUE);
    Intent i = new Intent(context, CloudPrintNavigationActivity.class).putExtras(b);
    return PendingIntent.getActivity(context,
        request++,
        i,
        PendingIntent.FLAG_CANCEL_CURRENT);
  }
}
