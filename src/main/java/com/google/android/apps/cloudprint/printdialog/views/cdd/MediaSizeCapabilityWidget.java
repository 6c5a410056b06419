package com.google.android.apps.cloudprint.printdialog.views.cdd;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TableRow;

import com.google.android.apps.cloudprint.data.cdd.CloudDeviceDescription;
import com.google.android.apps.cloudprint.data.cdd.MediaSize;
import com.google.android.apps.cloudprint.data.cjt.CloudJobTicket;
import com.google.android.apps.cloudprint.data.cjt.MediaSizeTicketItem;
import com.google.android.apps.cloudprint.exceptions.CloudPrintCapabilitiesException;
import com.google.android.apps.cloudprint.net.capabilities.SemanticStringResources;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of {@link CapabilityWidget} for media size values.
 */
public class MediaSizeCapabilityWidget extends CapabilityWidget {
    /**
     * Constructs a widget for the given capability and ticket.
     *
     * @param capability  Capability to display.
     * @param ticket      Ticket to update when capability is changed.
     * @param context     Context to use to create views.
     * @param callback    Callback when ticket changes.
     */
    public MediaSizeCapabilityWidget(CloudDeviceDescription capability,
                                     CloudJobTicket ticket,
                                     Context context,
                                     CapabilityWidget.TicketChangedCallback callback) {
        super(capability, ticket, context, callback);
    }

    /**
     * Each option gets a display name in list order, so a spinner position indexes the same entry
     * in getOption(); the listener relies on this. The last option that matches wins, and position
     * 0 is used when nothing matches.
     */
    @Override
    public TableRow createView(Context context, SemanticStringResources srcCallback)
            throws CloudPrintCapabilitiesException {
        MediaSize capability = getPrinterDescriptionSection().getMediaSize();
        List<String> displayNames = new ArrayList<String>();
        int selectedPosition = 0;
        for (int i = 0; i < capability.getOption().size(); i++) {
            MediaSize.Option currentOption = capability.getOption().get(i);
            // The name is added before either continue, so every option appears even when it is
            // not the selection.
            displayNames.add(srcCallback.getDisplayName(currentOption));
            // A media size already in the ticket takes priority; the printer's default flag is
            // only consulted when the ticket has none.
            if (getPrintTicketSection().getMediaSize() != null) {
                int currentWidth = getPrintTicketSection().getMediaSize().getWidthMicrons();
                int currentHeight = getPrintTicketSection().getMediaSize().getHeightMicrons();
                // Only an exact match on both width and height in microns selects the option.
                if (currentWidth != currentOption.getWidthMicrons() ||
                        currentHeight != currentOption.getHeightMicrons()) {
                    continue;
                }
            } else if (!currentOption.isDefault()) {
                continue;
            }
            selectedPosition = i;
        }
        return createSelectCapabilityView(context,
                srcCallback.getMediaSizeCapabilityDisplayName(),
                displayNames,
                selectedPosition,
                createMediaSizeSelectedListener());
    }


    @Override
    public boolean hasCapability() {
        return getPrinterDescriptionSection() != null
                && getPrinterDescriptionSection().getMediaSize() != null;
    }

    /**
     * Implements CapabilityWidget.updateViewInternal for media size.
     *
     * Updates the visibility of the media size widget based on the number of options available.
     */
    @Override
    public void updateViewInternal() throws CloudPrintCapabilitiesException {
        List<MediaSize.Option> options = getPrinterDescriptionSection().getMediaSize().getOption();
        // The row is hidden unless there are at least two options, since a single size leaves
        // nothing to choose.
        int resourceId = options.isEmpty() || options.size() <= 1 ? View.GONE : View.VISIBLE;
        getView().setVisibility(resourceId);
    }

    /**
     * Creates a listener for state changes on the media size widget.
     *
     * @return A new OnItemSelectedListener.
     */
    private AdapterView.OnItemSelectedListener createMediaSizeSelectedListener () {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                MediaSize capability = getPrinterDescriptionSection().getMediaSize();
                // The position maps straight into the option list because createView added names
                // in the same order.
                MediaSize.Option selectedOption = capability.getOption().get(position);
                // Replaces the ticket's media size with one derived from the chosen option, then
                // notifies listeners of the change.
                getPrintTicketSection().setMediaSize(MediaSizeTicketItem.getFromOption(
                        selectedOption));
                onCloudJobTicketChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // No action required.
            }
        };
    }

}
