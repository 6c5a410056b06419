package com.google.android.apps.cloudprint.printdialog.views.cdd;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TableRow;

import com.google.android.apps.cloudprint.data.cdd.CloudDeviceDescription;
import com.google.android.apps.cloudprint.data.cdd.PageOrientation;
import com.google.android.apps.cloudprint.data.cjt.CloudJobTicket;
import com.google.android.apps.cloudprint.data.cjt.PageOrientationTicketItem;
import com.google.android.apps.cloudprint.exceptions.CloudPrintCapabilitiesException;
import com.google.android.apps.cloudprint.net.capabilities.SemanticStringResources;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of {@link CapabilityWidget} for page orientation capability.
 */
public class PageOrientationCapabilityWidget extends CapabilityWidget {
    /**
     * Constructs widget for the given capability and ticket.
     *
     * @param capability  Capability to represent.
     * @param ticket      Ticket to update when capability is changed.
     * @param context     Context to use to create new views.
     * @param callback    Callback when the ticket changes.
     */
    public PageOrientationCapabilityWidget(CloudDeviceDescription capability,
                                           CloudJobTicket ticket,
                                           Context context,
                                           CapabilityWidget.TicketChangedCallback callback) {
        super(capability, ticket, context, callback);
    }

    @Override
    public boolean hasCapability() {
        return getPrinterDescriptionSection() != null
                && getPrinterDescriptionSection().getPageOrientation() != null;
    }

    /**
     * Every option gets a display name in list order, so a spinner position indexes the same entry
     * in getOption(). The last matching option wins, and position 0 is used when nothing matches.
     */
    @Override
    public TableRow createView(Context context, SemanticStringResources srcCallback)
            throws CloudPrintCapabilitiesException {
        PageOrientation capability = getPrinterDescriptionSection().getPageOrientation();
        List<String> displayNames = new ArrayList<String>();
        int selectedPosition = 0;
        for (int i = 0; i < capability.getOption().size(); i++) {
            PageOrientation.Option option = capability.getOption().get(i);
            displayNames.add(srcCallback.getDisplayName(option));
            // An orientation already in the ticket takes priority; the printer's default flag is
            // only consulted when the ticket has none.
            if (getPrintTicketSection().getPageOrientation() != null) {
                // Options are matched by type alone, so two options of the same type both match
                // and the later one is selected.
                if (getPrintTicketSection().getPageOrientation().getType() ==
                        option.getType()) {
                    selectedPosition = i;
                }
            } else {
                if (option.isDefault()) {
                    selectedPosition = i;
                }
            }
        }
        return createSelectCapabilityView(context,
                srcCallback.getPageOrientationCapabilityDisplayName(),
                displayNames,
                selectedPosition,
                createPageOrientationSelectedListener());
    }

    /**
     * Implements CapabilityWidget.updateViewInternal for page orientation.
     *
     * Updates the visibility of the page orientation widget based on the number of options
     * available.
     */
    @Override
    public void updateViewInternal() throws CloudPrintCapabilitiesException {
        List<PageOrientation.Option> options = getPrinterDescriptionSection()
                .getPageOrientation()
                .getOption();
        // The row is hidden unless there are at least two orientations, since a single one leaves
        // nothing to choose.
        int resourceId = options.isEmpty() || options.size() <= 1 ? View.GONE : View.VISIBLE;
        getView().setVisibility(resourceId);
    }

    /**
     * Creates a listener to process the page orientation widget state changes.
     *
     * @return A new OnItemSelectedListener.
     */
    private AdapterView.OnItemSelectedListener createPageOrientationSelectedListener() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                PageOrientation capability = getPrinterDescriptionSection().getPageOrientation();
                // Relies on the spinner order matching the option list built in createView.
                PageOrientation.Option selectedOption  = capability.getOption().get(position);
                // Replaces the ticket's orientation with one derived from the chosen option before
                // notifying the change callback.
                getPrintTicketSection().setPageOrientation(
                        PageOrientationTicketItem.getFromOption(selectedOption));
                onCloudJobTicketChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // No op
            }
        };
    }
}
