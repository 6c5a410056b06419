package com.google.android.apps.cloudprint.printdialog.views.cdd;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TableRow;

import com.google.android.apps.cloudprint.data.cdd.CloudDeviceDescription;
import com.google.android.apps.cloudprint.data.cdd.Color;
import com.google.android.apps.cloudprint.data.cjt.CloudJobTicket;
import com.google.android.apps.cloudprint.data.cjt.ColorTicketItem;
import com.google.android.apps.cloudprint.exceptions.CloudPrintCapabilitiesException;
import com.google.android.apps.cloudprint.net.capabilities.SemanticStringResources;

import java.util.ArrayList;
import java.util.List;

/**
 * Widget for choosing how the document will be printed.  This is displayed as a spinner.
 */
public class ColorCapabilityWidget extends CapabilityWidget {
  /**
   * Constructor for {@link ColorCapabilityWidget}
   *
   * @param cdd CloudDeviceDescription offered by the printer.
   * @param ticket Cloud Job Ticket that captures the user print preferences.
   */
  public ColorCapabilityWidget(
      CloudDeviceDescription cdd, CloudJobTicket ticket, Context context,
      TicketChangedCallback callback) {
    super(cdd, ticket, context, callback);
  }

  /**
   * Used to notify the dialog that the user has changed this print preference.
   */
  private AdapterView.OnItemSelectedListener createColorSelectedListener() {
    return new AdapterView.OnItemSelectedListener() {
      public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // pos indexes the CDD option list directly. This works because createView adds exactly one
        // display name per option, in the same order.
        Color.Option option = getPrinterDescriptionSection().getColor().getOption().get(pos);
        getPrintTicketSection().setColor(ColorTicketItem.getFromOption(option));
        ColorCapabilityWidget.this.onCloudJobTicketChanged();
      }

      public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing.
      }
    };
  }

  @Override
  public boolean hasCapability() {
    return (getPrinterDescriptionSection() != null)
        && (getPrinterDescriptionSection().getColor() != null);
  }

  /**
   * Shows the colour preference option when there is more than one option for the user to set.
   * Otherwise it is hidden.
   */
  @Override
  public void updateViewInternal() throws CloudPrintCapabilitiesException {
    List<Color.Option> colorOptions = getPrinterDescriptionSection().getColor().getOption();
    // The row is hidden for zero or one option, since a single option leaves nothing to choose.
    boolean show = !colorOptions.isEmpty() && (colorOptions.size() > 1);

    getView().setVisibility(show ? View.VISIBLE : View.GONE);
  }

  @Override
  public TableRow createView(Context context, SemanticStringResources semanticResources)
      throws CloudPrintCapabilitiesException {
    Color colorCapability = getPrinterDescriptionSection().getColor();

    List<String> colorOptionNames = new ArrayList<String>();
    int selectedIndex = 0;  // Initialize with the first option in case there are problems.

    // The loop does not stop at a match. If several options match, the last one is selected. If
    // none match, index 0 remains.
    for (int i = 0; i < colorCapability.getOption().size(); i++) {
      Color.Option option = colorCapability.getOption().get(i);
      colorOptionNames.add(semanticResources.getDisplayName(option));

      // A ticket color that matches no option falls back to index 0, not to the CDD default.
      if (getPrintTicketSection().getColor() != null) {
        // If we've already set the preference, then set this to the selected one.
        if (getPrintTicketSection().getColor().getType() == option.getType()) {
          selectedIndex = i;
        }
      } else {
        // Otherwise set the default as the selected one.
        if (option.isDefault()) {
          selectedIndex = i;
        }
      }
    }

    // An empty option list makes this throw, and the constructor then leaves the view null.
    return createSelectCapabilityView(
        context,
        semanticResources.getColorCapabilityDisplayName(),
        colorOptionNames,
        selectedIndex,
        createColorSelectedListener());
  }
}
