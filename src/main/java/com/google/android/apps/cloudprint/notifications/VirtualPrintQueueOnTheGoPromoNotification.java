/*
 * Shows a notification that stays in place and offers to turn on on-the-go printing for the
 * account. Its expanded view has one fixed description line and OK and Cancel buttons. Both
 * buttons start OnTheGoPromoNotificationResponseHandlerService with the chosen enable flag.
 * Tapping the body instead opens the preferences page for on-the-go printing.
 */
package com.google.android.apps.cloudprint.notifications;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.data.PrintJob;
import com.google.android.apps.cloudprint.data.Printer;
import com.google.android.apps.cloudprint.printdialog.intents.IntentParameterExtractor;
import com.google.android.apps.cloudprint.printdialog.services.OnTheGoPromoNotificationResponseHandlerService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Generates on-the-go promo notification.
 */
public class VirtualPrintQueueOnTheGoPromoNotification
    extends AbstractVirtualPrintQueueNotification {

  public VirtualPrintQueueOnTheGoPromoNotification(Context context,
      Account account,
      Collection<PrintJob> heldPrintJobs,
      List<Printer> nearbyPrinters) {
    super(context, account, heldPrintJobs, nearbyPrinters);
  }

  @Override
  protected boolean isOngoing() {
    return true;
  }

  @Override
  protected RemoteViews getButtonBar() {
    RemoteViews buttonBar =
        new RemoteViews(getContext().getPackageName(),
            R.layout.virtual_print_queue_notification_on_the_go_promo_buttons);
    // Each button gets its own PendingIntent with its own request code. The two service intents
    // differ only in their extras, so a shared code would let the second cancel the first.
    buttonBar.setOnClickPendingIntent(R.id.virtual_print_queue_notification_on_the_go_ok,
        getEnableOnTheGoIntent(true));
    buttonBar.setOnClickPendingIntent(R.id.virtual_print_queue_notification_on_the_go_cancel,
        getEnableOnTheGoIntent(false));
    return buttonBar;
  }

  @Override
  protected List<String> getLongDescriptionLines() {
    // Only one line is returned, so the base class lets it wrap to four rows instead of cutting it
    // to one.
    List<String> lines = new ArrayList<>(1);
    lines.add(getContext().getString(
        R.string.virtual_print_queue_notification_long_description_on_the_go_promo));
    return lines;
  }

  @Override
  protected PendingIntent getNotificationBodyClickedIntent() {
    // False means the preferences page opens without the learn-more flag.
    return getOpenPreferencesPageIntent(false);
  }

  private PendingIntent getEnableOnTheGoIntent(boolean enableOnTheGo) {
    Bundle b = new Bundle();
    IntentParameterExtractor.putAccount(b, getAccount());
    IntentParameterExtractor.putOnTheGoEnable(b, enableOnTheGo);
    Intent i = new Intent(getContext(), OnTheGoPromoNotificationResponseHandlerService.class)
        .putExtras(b);
    // A service intent is used rather than an activity intent, so pressing a button runs the
    // handler without opening a screen.
    return PendingIntent.getService(getContext(),
        request++,
        i,
        PendingIntent.FLAG_CANCEL_CURRENT);
  }
}
