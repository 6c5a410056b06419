/*
 * Builds the button bar for the pending-print-job notification used when proximity is on. Besides
 * the select-printer and settings buttons, it shows one of two things: a message (no nearby
 * printer, or Bluetooth off), or a button that submits the held job to the first printer in the
 * nearby list. That button fires a PendingIntent to PrintJobSubmitService carrying the base-class
 * extras, the printer id and a minimal job ticket.
 */
package com.google.android.apps.cloudprint.notifications;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.data.PrintJob;
import com.google.android.apps.cloudprint.data.Printer;
import com.google.android.apps.cloudprint.data.cjt.CloudJobTicket;
import com.google.android.apps.cloudprint.printdialog.intents.IntentParameterExtractor;
import com.google.android.apps.cloudprint.printdialog.services.PrintJobSubmitService;
import com.google.android.apps.cloudprint.utils.BluetoothUtils;

import java.util.Collection;
import java.util.List;

/**
 * Container class for the "PendingPrintJob" notification when proximity is enabled.
 */

public class VirtualPrintQueuePendingPrintJobProximityNotification extends
    AbstractVirtualPrintQueuePendingPrintJobNotification {

  public VirtualPrintQueuePendingPrintJobProximityNotification(Context context, Account account,
                                                               Collection<PrintJob> heldPrintJobs,
                                                               List<Printer> nearbyPrinters) {
    super(context, account, heldPrintJobs, nearbyPrinters);
  }

  @Override
  protected RemoteViews getButtonBar() {
    RemoteViews pendingPrintJobButtonBar =
        new RemoteViews(getContext().getPackageName(),
            R.layout.virtual_print_queue_notification_pending_job_proximity_buttons);

    // Exactly one of the message and the nearby-printer button is visible: the message when the
    // nearby list is empty, the button otherwise.
    pendingPrintJobButtonBar.setViewVisibility(R.id.virtual_print_queue_notification_no_nearby_printer_textview,
        getNearbyPrinters().isEmpty() ? View.VISIBLE : View.GONE);
    pendingPrintJobButtonBar.setViewVisibility(R.id.virtual_print_queue_notification_nearby_printer_button,
        !getNearbyPrinters().isEmpty() ? View.VISIBLE : View.GONE);

    pendingPrintJobButtonBar.setOnClickPendingIntent(R.id.virtual_print_queue_notification_select_printer_button,
        getPrinterSelectionIntent());

    pendingPrintJobButtonBar.setOnClickPendingIntent(R.id.virtual_print_queue_notification_settings_button,
            getOpenPreferencesPageIntent(false));

    // The message text follows Bluetooth state. With Bluetooth on it says no printer is near; with
    // it off it says Bluetooth is disabled. The text is set even when the message is hidden.
    pendingPrintJobButtonBar.setTextViewText(
        R.id.virtual_print_queue_notification_no_nearby_printer_textview, getContext().getResources().getText(
            BluetoothUtils.isBluetoothEnabled() ?
                R.string.virtual_print_queue_notification_no_nearby_printer_text :
                R.string.virtual_print_queue_notification_bluetooth_disabled_text));

    if (!getNearbyPrinters().isEmpty()) {
      // Only the first nearby printer is checked and used; the rest of the list is ignored.
      if (getNearbyPrinters().get(0).getPrinterDescription() == null
          || getNearbyPrinters().get(0).getPrinterDescription().getPrinter() == null) {
        // This printer has no CDD to print to, so abort.
        return pendingPrintJobButtonBar;
      }
      pendingPrintJobButtonBar.setOnClickPendingIntent(
          R.id.virtual_print_queue_notification_nearby_printer_button,
          getNearByPrinterIntent(getNearbyPrinters().get(0)));

      // Fills the resource template with the printer's name. For example, a template holding one
      // %s and a printer named Lobby yields the template with Lobby in place of %s.
      String nearbyPrinterButtonText = String.format(
          getContext().getString(R.string.virtual_print_queue_notification_nearby_printer_button_text),
          getNearbyPrinters().get(0).getName());

      pendingPrintJobButtonBar.setTextViewText(
          R.id.virtual_print_queue_notification_nearby_printer_button, nearbyPrinterButtonText);
    }

    return pendingPrintJobButtonBar;
  }

  /**
   * Builds the intent that submits the held job to the given printer: the base-class extras plus
   * the printer id and a ticket with only its version set.
   */
  private PendingIntent getNearByPrinterIntent(Printer nearbyPrinter) {
    Bundle extras = createExtras();
    CloudJobTicket ticket = new CloudJobTicket();
    ticket.setVersion("1.0");
    IntentParameterExtractor.putPrinterId(extras, nearbyPrinter.getId());
    IntentParameterExtractor.putTicket(extras, ticket);
    Intent intent = new Intent(getContext(), PrintJobSubmitService.class).putExtras(extras);
    // Uses the request counter and then advances it, so each intent built gets a new request code.
    // Because of this, FLAG_CANCEL_CURRENT does not cancel an earlier intent made with a different
    // code.
    return PendingIntent.getService(getContext(), request++, intent, PendingIntent.FLAG_CANCEL_CURRENT);
  }
}
