/*
 * Builds the button bar for the pending-print-job notification used when proximity is off. It
 * inflates the no-proximity button layout and wires its two buttons to pending intents that the
 * base class supplies.
 */
package com.google.android.apps.cloudprint.notifications;

import android.accounts.Account;
import android.content.Context;
import android.widget.RemoteViews;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.data.PrintJob;
import com.google.android.apps.cloudprint.data.Printer;

import java.util.Collection;
import java.util.List;

/**
 * Container class for the "PendingPrintJob" notification with no proximity.
 */

public class VirtualPrintQueuePendingPrintJobNoProximityNotification extends
    AbstractVirtualPrintQueuePendingPrintJobNotification {

  /**
   * Hands everything to the base class; this subclass keeps no state of its own and only changes
   * which buttons the notification shows.
   */
  public VirtualPrintQueuePendingPrintJobNoProximityNotification(Context context, Account account,
                                                                 Collection<PrintJob> heldPrintJobs,
                                                                 List<Printer> nearbyPrinters) {
    super(context, account, heldPrintJobs, nearbyPrinters);
  }

  @Override
  protected RemoteViews getButtonBar() {
    RemoteViews pendingPrintJobButtonBar =
        new RemoteViews(getContext().getPackageName(),
            R.layout.virtual_print_queue_notification_pending_job_no_proximity_buttons);

    // No nearby-printer button is wired in this bar, so choosing a printer goes through the
    // selection intent from the base class.
    pendingPrintJobButtonBar.setOnClickPendingIntent(R.id.virtual_print_queue_notification_select_printer_button,
        getPrinterSelectionIntent());

    pendingPrintJobButtonBar.setOnClickPendingIntent(R.id.virtual_print_queue_notification_settings_button,
            getOpenPreferencesPageIntent(false));

    return pendingPrintJobButtonBar;
  }
}
