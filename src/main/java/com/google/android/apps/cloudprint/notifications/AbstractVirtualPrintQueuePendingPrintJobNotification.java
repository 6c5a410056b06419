/*
 * Fills the expanded notification for held print jobs. The description lists document titles up to
 * a limit, and the notification is not ongoing, so the user can swipe it away. Subclasses build
 * buttons from getPrinterSelectionIntent, which sends the account and a copy of the held jobs to
 * the printer picker. The picker can then print those jobs.
 */
package com.google.android.apps.cloudprint.notifications;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.data.PrintJob;
import com.google.android.apps.cloudprint.data.Printer;
import com.google.android.apps.cloudprint.printdialog.PrinterPickerActivity;
import com.google.android.apps.cloudprint.printdialog.intents.IntentParameterExtractor;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Base class for generating 'Pending print job' notifications.
 */
public abstract class AbstractVirtualPrintQueuePendingPrintJobNotification
    extends AbstractVirtualPrintQueueNotification {

  public AbstractVirtualPrintQueuePendingPrintJobNotification(Context context,
      Account account,
      Collection<PrintJob> heldPrintJobs,
      List<Printer> nearbyPrinters) {
    super(context, account, heldPrintJobs, nearbyPrinters);
  }

  @Override
  protected boolean isOngoing() {
    return false;
  }

  @Override
  protected List<String> getLongDescriptionLines() {
    // Note: if there are many jobs, only shows the first few because of space limitations.
    int maxJobsToShow = 4;
    // The capacity is at most 5: four titles plus one summary line.
    List<String> lines = new ArrayList<>(Math.min(getHeldPrintJobs().size(), maxJobsToShow + 1));
    int documentCount = 0;
    for (PrintJob job : getHeldPrintJobs()) {
      // The check runs before a title is added, so the summary appears only when there are more
      // than four jobs. For example, 4 jobs give 4 titles; 6 jobs give 4 titles and then a "more"
      // line filled with 2.
      if (documentCount >= maxJobsToShow) {
        // Including the last entry would cause us to pass maxJobsToShow.
        // Instead, let's indicate how many more jobs there are.
        int remainingDocsCount = getHeldPrintJobs().size() - maxJobsToShow;
        String remainingDocsMessage =
            String.format(
                getContext().getString(R.string.virtual_print_queue_notification_more_documents),
                remainingDocsCount);
        lines.add(remainingDocsMessage);
        break;
      }
      lines.add(job.getDocumentTitle());
      ++documentCount;
    }
    return lines;
  }

  /**
   * Returns an intent to launch the printer picker with parameters set up so that it knows
   * to print the held print jobs passed into this object's constructor.
   */
  protected PendingIntent getPrinterSelectionIntent() {
    // The on-the-go option is hidden in the picker, and each call gets a fresh request code.
    Bundle b = createExtras();
    IntentParameterExtractor.putHideOnTheGo(b, true);
    Intent i =
        new Intent(getContext(), PrinterPickerActivity.class).putExtras(b);
    return PendingIntent.getActivity(getContext(),
        request++,
        i,
        PendingIntent.FLAG_CANCEL_CURRENT);
  }

  protected Bundle createExtras() {
    Bundle b = new Bundle();
    IntentParameterExtractor.putAccount(b, getAccount());
    // The held jobs are copied into a new ArrayList before they are put into the bundle.
    IntentParameterExtractor.putPrintJobs(b,
        Lists.newArrayList(getHeldPrintJobs()));
    return b;
  }
}
