package com.google.android.apps.cloudprint.printdialog.views.cdd;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TableRow;

import com.google.android.apps.cloudprint.data.cdd.CloudDeviceDescription;
import com.google.android.apps.cloudprint.data.cdd.FitToPage;
import com.google.android.apps.cloudprint.data.cjt.CloudJobTicket;
import com.google.android.apps.cloudprint.data.cjt.FitToPageTicketItem;
import com.google.android.apps.cloudprint.exceptions.CloudPrintCapabilitiesException;
import com.google.android.apps.cloudprint.net.capabilities.SemanticStringResources;

import java.util.ArrayList;
import java.util.List;

/**
 * Capability which allows printing to be independent of the paper size in the printer.  This is
 * displayed as a dropdown menu.
 */
public class FitToPageCapabilityWidget extends CapabilityWidget {
  /**
   * Constructor for {@link FitToPageCapabilityWidget}
   *
   * @param cdd CloudDeviceDescription offered by the printer.
   * @param ticket Cloud Job Ticket that captures the user print preferences.
   */
  public FitToPageCapabilityWidget(
      CloudDeviceDescription cdd, CloudJobTicket ticket, Context context,
      TicketChangedCallback callback) {
    super(cdd, ticket, context, callback);
  }

  /**
   * Used to notify the dialog that the user has changed this print preference.
   */
  private AdapterView.OnItemSelectedListener createFitToPageSelectedListener() {
    return new AdapterView.OnItemSelectedListener() {
      public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // pos indexes the CDD option list directly. This works because createView adds exactly one
        // display name per option, in the same order.
        FitToPage.Option option =
            getPrinterDescriptionSection().getFitToPage().getOption().get(pos);
        getPrintTicketSection().setFitToPage(FitToPageTicketItem.getFromOption(option));
        FitToPageCapabilityWidget.this.onCloudJobTicketChanged();
      }

      public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing.
      }
    };
  }

  @Override
  public boolean hasCapability() {
    return (getPrinterDescriptionSection() != null)
        && (getPrinterDescriptionSection().getFitToPage() != null);
  }

  /**
   * Show this capability only if the length of the list is not empty, and has more than one
   * element.
   */
  @Override
  public void updateViewInternal() throws CloudPrintCapabilitiesException {
    List<FitToPage.Option> fitToPageOptions =
        getPrinterDescriptionSection().getFitToPage().getOption();
    // The row is hidden for zero or one option, since a single fit-to-page mode leaves nothing to
    // choose.
    boolean show = !fitToPageOptions.isEmpty() && (fitToPageOptions.size() > 1);

    getView().setVisibility(show ? View.VISIBLE : View.GONE);
  }

  @Override
  public TableRow createView(Context context, SemanticStringResources semanticResources)
      throws CloudPrintCapabilitiesException {
    FitToPage fitToPageCapability = getPrinterDescriptionSection().getFitToPage();

    List<String> fitToPageOptionNames = new ArrayList<String>();
    int selectedOption = 0;  // If no capabilities set, then the default is the first in the list.

    // The loop does not stop at a match. If several options match, the last one is selected. If
    // none match, index 0 remains.
    for (int i = 0; i < fitToPageCapability.getOption().size(); i++) {
      FitToPage.Option option = fitToPageCapability.getOption().get(i);
      fitToPageOptionNames.add(semanticResources.getDisplayName(option));

      // A ticket fit-to-page type that matches no option falls back to index 0, not to the CDD
      // default.
      if (getPrintTicketSection().getFitToPage() != null) {
        // If the user has set their fit-to-page property, then select it as such.
        if (getPrintTicketSection().getFitToPage().getType() == option.getType()) {
          selectedOption = i;
        }
      } else {
        // Otherwise use the printer's default option.
        if (option.isDefault()) {
          selectedOption = i;
        }
      }
    }

    // An empty option list makes this throw, and the constructor then leaves the view null. With
    // exactly one option, a text row is built instead of a spinner, so the listener is never
    // attached.
    return createSelectCapabilityView(
        context,
        semanticResources.getFitToPageCapabilityDisplayName(),
        fitToPageOptionNames,
        selectedOption,
        createFitToPageSelectedListener());
  }
}
