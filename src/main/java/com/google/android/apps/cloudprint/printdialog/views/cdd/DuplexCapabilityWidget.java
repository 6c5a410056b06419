package com.google.android.apps.cloudprint.printdialog.views.cdd;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TableRow;

import com.google.android.apps.cloudprint.data.cdd.CloudDeviceDescription;
import com.google.android.apps.cloudprint.data.cdd.Duplex;
import com.google.android.apps.cloudprint.data.cjt.CloudJobTicket;
import com.google.android.apps.cloudprint.data.cjt.DuplexTicketItem;
import com.google.android.apps.cloudprint.exceptions.CloudPrintCapabilitiesException;
import com.google.android.apps.cloudprint.net.capabilities.SemanticStringResources;

import java.util.ArrayList;
import java.util.List;

/**
 * Widget for printing on one side or both sides of the paper. This is displayed as a spinner.
 */
public class DuplexCapabilityWidget extends CapabilityWidget {
  /**
   * Constructor for {@link DuplexCapabilityWidget}
   *
   * @param cdd CloudDeviceDescription offered by the printer.
   * @param ticket Cloud Job Ticket that captures the user print preferences.
   */
  public DuplexCapabilityWidget(
      CloudDeviceDescription cdd, CloudJobTicket ticket, Context context,
      TicketChangedCallback callback) {
    super(cdd, ticket, context, callback);
  }

  /**
   * Used to notify the dialog that the user has changed this print preference.
   */
  private AdapterView.OnItemSelectedListener createDuplexSelectedListener() {
    return new AdapterView.OnItemSelectedListener() {
      public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // pos indexes the CDD option list directly. This works because createView adds exactly one
        // display name per option, in the same order.
        Duplex.Option option = getPrinterDescriptionSection().getDuplex().getOption().get(pos);
        getPrintTicketSection().setDuplex(DuplexTicketItem.getFromOption(option));
        DuplexCapabilityWidget.this.onCloudJobTicketChanged();
      }

      public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing.
      }
    };
  }

  @Override
  public boolean hasCapability() {
    return getPrinterDescriptionSection() != null
        && getPrinterDescriptionSection().getDuplex() != null;
  }

  /**
   * Shows the duplex preference option when there is more than one option for the user to set.
   * Otherwise it is hidden.
   */
  @Override
  public void updateViewInternal() throws CloudPrintCapabilitiesException {
    List<Duplex.Option> duplexOptions = getPrinterDescriptionSection().getDuplex().getOption();
    // The row is hidden for zero or one option, since a single duplex mode leaves nothing to
    // choose.
    boolean show = !duplexOptions.isEmpty() && (duplexOptions.size() > 1);

    getView().setVisibility(show ? View.VISIBLE : View.GONE);
  }

  @Override
  public TableRow createView(Context context, SemanticStringResources semanticResources)
      throws CloudPrintCapabilitiesException {
    Duplex duplexCapability = getPrinterDescriptionSection().getDuplex();

    List<String> duplexOptionNames = new ArrayList<String>();
    int selectedOption = 0;

    // The loop does not stop at a match. If several options match, the last one is selected. If
    // none match, index 0 remains.
    for (int i = 0; i < duplexCapability.getOption().size(); i++) {
      Duplex.Option option = duplexCapability.getOption().get(i);
      duplexOptionNames.add(semanticResources.getDisplayName(option));

      // A ticket duplex type that matches no option falls back to index 0, not to the CDD default.
      if (getPrintTicketSection().getDuplex() != null) {
        // If the print ticket of the printer has been set by the user explicitly, then use that.
        if (getPrintTicketSection().getDuplex().getType() == option.getType()) {
          selectedOption = i;
        }
      } else {
        // If no print ticket item exists in the ticket yet, then use the default printer setting.
        if (option.isDefault()) {
          selectedOption = i;
        }
      }
    }

    // An empty option list makes this throw, and the constructor then leaves the view null.
    return createSelectCapabilityView(
        context,
        semanticResources.getDuplexCapabilityDisplayName(),
        duplexOptionNames,
        selectedOption,
        createDuplexSelectedListener());
  }
}
