package com.google.android.apps.cloudprint.printdialog.views.cdd;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TableRow;

import com.google.android.apps.cloudprint.data.cdd.CloudDeviceDescription;
import com.google.android.apps.cloudprint.data.cdd.Copies;
import com.google.android.apps.cloudprint.data.cjt.CloudJobTicket;
import com.google.android.apps.cloudprint.data.cjt.CopiesTicketItem;
import com.google.android.apps.cloudprint.exceptions.CloudPrintCapabilitiesException;
import com.google.android.apps.cloudprint.net.capabilities.SemanticStringResources;

/**
 * Widget for displaying the number of copies.  This is displayed as a number field.
 */
public class CopiesCapabilityWidget extends CapabilityWidget {
  /**
   * Constructor for {@link CopiesCapabilityWidget}
   *
   * @param cdd CloudDeviceDescription offered by the printer.
   * @param ticket Cloud Job Ticket that captures the user print preferences.
   */
  public CopiesCapabilityWidget(
      CloudDeviceDescription cdd, CloudJobTicket ticket, Context context,
      TicketChangedCallback callback) {
    super(cdd, ticket, context, callback);
  }

  /**
   * Used to notify the dialog that the user has changed this print preference.
   */
  private NumberPicker.OnValueChangeListener createCopiesListener() {
    return new NumberPicker.OnValueChangeListener() {
      public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Each change stores a new item holding the picker's new value, which lies between 1 and
        // the clamped max.
        CopiesTicketItem value = new CopiesTicketItem();
        value.setCopies(newVal);
        getPrintTicketSection().setCopies(value);
        CopiesCapabilityWidget.this.onCloudJobTicketChanged();
      }
    };
  }

  @Override
  public TableRow createView(Context context, SemanticStringResources semanticResources)
      throws CloudPrintCapabilitiesException {
    Copies copiesCapability = getPrinterDescriptionSection().getCopies();
    // A copies value already in the ticket takes priority over the printer default.
    int selectedValue =
      (getPrintTicketSection().getCopies() != null)
          ? getPrintTicketSection().getCopies().getCopies()
          : copiesCapability.getDefaultCopies();

    // The helper clamps max to between 1 and 100, so a printer max of 250 still offers only 1 to
    // 100.
    return createNumericCapabilityView(
        context,
        semanticResources.getCopiesCapabilityDisplayName(),
        1,  // Copies only goes from 1 - n.
        copiesCapability.getMax(),
        selectedValue,
        createCopiesListener());
  }

  @Override
  public boolean hasCapability() {
    return getPrinterDescriptionSection() != null
        && getPrinterDescriptionSection().getCopies() != null;
  }

  /**
   * Check to see if you should offer the ability to choose multiple copies.  This is dependent
   * on printer.
   */
  @Override
  public void updateViewInternal() throws CloudPrintCapabilitiesException {
    // The row is hidden when the printer allows at most one copy. The check uses the raw CDD max,
    // before the cap of 100.
    boolean show = getPrinterDescriptionSection().getCopies().getMax() > 1;
    getView().setVisibility(show ? View.VISIBLE : View.GONE);
  }
}
