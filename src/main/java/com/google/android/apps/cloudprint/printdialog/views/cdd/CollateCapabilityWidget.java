package com.google.android.apps.cloudprint.printdialog.views.cdd;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TableRow;

import com.google.android.apps.cloudprint.data.cdd.CloudDeviceDescription;
import com.google.android.apps.cloudprint.data.cdd.Copies;
import com.google.android.apps.cloudprint.data.cjt.CloudJobTicket;
import com.google.android.apps.cloudprint.data.cjt.CollateTicketItem;
import com.google.android.apps.cloudprint.data.cjt.CopiesTicketItem;
import com.google.android.apps.cloudprint.exceptions.CloudPrintCapabilitiesException;
import com.google.android.apps.cloudprint.net.capabilities.SemanticStringResources;

/**
 * Widget for collation of multiple copies.  It Is currently displayed as a checkbox.
 */
public class CollateCapabilityWidget extends CapabilityWidget {
  /**
   * Constructor for {@link CollateCapabilityWidget}
   *
   * @param cdd CloudDeviceDescription offered by the printer.
   * @param ticket Cloud Job Ticket that captures the user print preferences.
   */
  public CollateCapabilityWidget(
      CloudDeviceDescription cdd, CloudJobTicket ticket, Context context,
      TicketChangedCallback callback) {
    super(cdd, ticket, context, callback);
  }

  /**
   * Used to notify the dialog that the user has changed this print preference.
   */
  private CompoundButton.OnCheckedChangeListener createCollateListener() {
    return new CompoundButton.OnCheckedChangeListener() {
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every toggle stores a new item in the ticket, replacing any earlier collate setting, and
        // then notifies the callback.
        CollateTicketItem value = new CollateTicketItem();
        value.setCollate(isChecked);
        getPrintTicketSection().setCollate(value);
        onCloudJobTicketChanged();
      }
    };
  }

  @Override
  public TableRow createView(Context context, SemanticStringResources semanticResources)
      throws CloudPrintCapabilitiesException {
    // A collate value already in the ticket takes priority over the printer's value. The fallback
    // needs no null check because hasCapability, which gates this call, requires the CDD collate
    // entry.
    boolean collateState =
        (getPrintTicketSection().getCollate() != null)
        ? getPrintTicketSection().getCollate().isCollate()
        : getPrinterDescriptionSection().getCollate().isCollate();

    return createBooleanCapabilityView(
        context,
        semanticResources.getCollateCapabilityDisplayName(),
        collateState,
        createCollateListener());
  }

  @Override
  public boolean hasCapability() {
    return getPrinterDescriptionSection() != null
        && getPrinterDescriptionSection().getCollate() != null;
  }

  /**
   * Show the collation capability if the number of copies of the file is greater than 1.
   * Otherwise it is hidden.
   */
  @Override
  public void updateViewInternal() throws CloudPrintCapabilitiesException {
    // This runs only when a view exists. Without a copies capability there is nothing to collate,
    // so the row is hidden.
    Copies capability = getPrinterDescriptionSection().getCopies();
    if (capability == null) {
      getView().setVisibility(View.GONE);
      return;
    }

    CopiesTicketItem ticketCopies = getPrintTicketSection().getCopies();
    int printTicketCopies =
        (ticketCopies != null)
            ? ticketCopies.getCopies()
            : capability.getDefaultCopies();

    // If the ticket has 3 copies, the row is shown. If the ticket has no copies item and the
    // printer default is 1, the row is hidden.
    getView().setVisibility(printTicketCopies > 1 ? View.VISIBLE : View.GONE);
  }
}
