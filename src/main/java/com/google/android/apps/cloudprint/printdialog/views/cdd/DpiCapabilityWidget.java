package com.google.android.apps.cloudprint.printdialog.views.cdd;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TableRow;

import com.google.android.apps.cloudprint.data.cdd.CloudDeviceDescription;
import com.google.android.apps.cloudprint.data.cdd.Dpi;
import com.google.android.apps.cloudprint.data.cjt.CloudJobTicket;
import com.google.android.apps.cloudprint.data.cjt.DpiTicketItem;
import com.google.android.apps.cloudprint.exceptions.CloudPrintCapabilitiesException;
import com.google.android.apps.cloudprint.net.capabilities.SemanticStringResources;

import java.util.ArrayList;
import java.util.List;

/**
 * Widget for choosing the dots per inch of the printed media.
 *
 * The view is displayed as a spinner.  It is only shown if there is more than one choice.
 */
public class DpiCapabilityWidget extends CapabilityWidget {
  /**
   * Constructor for {@link DpiCapabilityWidget}
   *
   * @param cdd CloudDeviceDescription offered by the printer.
   * @param ticket Cloud Job Ticket that captures the user print preferences.
   */
  public DpiCapabilityWidget(
      CloudDeviceDescription cdd, CloudJobTicket ticket, Context context,
      TicketChangedCallback callback) {
    super(cdd, ticket, context, callback);
  }

  /**
   * Used to notify the dialog that the user has changed this print preference.
   */
  private AdapterView.OnItemSelectedListener createDpiSelectedListener() {
    return new AdapterView.OnItemSelectedListener() {
      public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // pos indexes the CDD option list directly. This works because createView adds exactly one
        // display name per option, in the same order.
        Dpi.Option option = getPrinterDescriptionSection().getDpi().getOption().get(pos);
        getPrintTicketSection().setDpi(DpiTicketItem.getFromOption(option));
        DpiCapabilityWidget.this.onCloudJobTicketChanged();
      }

      public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing.
      }
    };
  }

  @Override
  public boolean hasCapability() {
    return (getPrinterDescriptionSection() != null)
        && (getPrinterDescriptionSection().getDpi() != null);
  }

  /**
   * Show this capability only if the length of the list is not empty, and has more than one
   * element.
   */
  @Override
  public void updateViewInternal() throws CloudPrintCapabilitiesException {
    List<Dpi.Option> dpiOptions = getPrinterDescriptionSection().getDpi().getOption();
    // The row is hidden for zero or one option, since a single resolution leaves nothing to
    // choose.
    boolean show = !dpiOptions.isEmpty() && (dpiOptions.size() > 1);

    getView().setVisibility(show ? View.VISIBLE : View.GONE);
  }

  @Override
  public TableRow createView(Context context, SemanticStringResources semanticResources)
      throws CloudPrintCapabilitiesException {
    Dpi dpiCapability = getPrinterDescriptionSection().getDpi();
    List<String> dpiOptionNames = new ArrayList<String>();
    int selectedOption = 0;  // If no capabilities set, then the default is the first in the list.

    // The loop does not stop at a match. If several options match, the last one is selected. If
    // none match, index 0 remains.
    for (int i = 0; i < dpiCapability.getOption().size(); i++) {
      Dpi.Option option = dpiCapability.getOption().get(i);
      dpiOptionNames.add(semanticResources.getDisplayName(option));

      // Both axes must match. A ticket of 600 by 300 does not select a 600 by 600 option, and with
      // no match the first option is used rather than the CDD default.
      if (getPrintTicketSection().getDpi() != null) {
        // If the printer has a print ticket, and the dpi set by the user is the
        // hDpi and vDpi, the same, then this is the one they wish to use.
        if (getPrintTicketSection().getDpi().getHorizontalDpi() == option.getHorizontalDpi()
            && getPrintTicketSection().getDpi().getVerticalDpi() == option.getVerticalDpi()) {
          selectedOption = i;
        }
      } else {
        // Otherwise use the option the printer's CDD marks as default.
        if (option.isDefault()) {
          selectedOption = i;
        }
      }
    }

    // An empty option list makes this throw, and the constructor then leaves the view null.
    return  createSelectCapabilityView(
        context,
        semanticResources.getDpiCapabilityDisplayName(),
        dpiOptionNames,
        selectedOption,
        createDpiSelectedListener());
  }
}
