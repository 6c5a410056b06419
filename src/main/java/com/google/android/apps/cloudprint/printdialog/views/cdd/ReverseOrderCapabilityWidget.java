package com.google.android.apps.cloudprint.printdialog.views.cdd;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.TableRow;

import com.google.android.apps.cloudprint.data.cdd.CloudDeviceDescription;
import com.google.android.apps.cloudprint.data.cjt.CloudJobTicket;
import com.google.android.apps.cloudprint.data.cjt.ReverseOrderTicketItem;
import com.google.android.apps.cloudprint.exceptions.CloudPrintCapabilitiesException;
import com.google.android.apps.cloudprint.net.capabilities.SemanticStringResources;

/**
 * Implementation of {@link CapabilityWidget} for the boolean reverse order capability.
 */
public class ReverseOrderCapabilityWidget extends CapabilityWidget {
    /**
     * Constructs a widget for the given capability and ticket.
     *
     * @param capability  Capability to display.
     * @param ticket      Ticket to update when capability is changed.
     * @param context     Context to use to create views.
     * @param callback    TicketChangedCallback when ticket changes.
     */
    public ReverseOrderCapabilityWidget(CloudDeviceDescription capability,
                                        CloudJobTicket ticket,
                                        Context context,
                                        CapabilityWidget.TicketChangedCallback callback) {
        super(capability, ticket, context, callback);
    }

    /**
     * Visibility is never changed here, so the row stays as created whenever hasCapability() is
     * true.
     */
    @Override
    protected void updateViewInternal() throws CloudPrintCapabilitiesException {
        // NO OP
        // Reverse order capability is always visible if present in capabilities.
    }

    @Override
    public TableRow createView(Context context, SemanticStringResources srcCallback)
            throws CloudPrintCapabilitiesException {
        // The ticket's value wins over the printer's. The fallback reads the printer description,
        // so this expects hasCapability() to have returned true.
        boolean reverseOrder = getPrintTicketSection().getReverseOrder() != null
                ? getPrintTicketSection().getReverseOrder().isReverseOrder()
                : getPrinterDescriptionSection().getReverseOrder().isReverseOrder();
        return createBooleanCapabilityView(
                context,
                srcCallback.getReverseOrderCapabilityDisplayName(),
                reverseOrder,
                createReverseListener());
    }

    @Override
    public boolean hasCapability() {
        return getPrinterDescriptionSection() != null
                && getPrinterDescriptionSection().getReverseOrder() != null;
    }

    /**
     * Creates a listener to process the reverse order widget state changes.
     *
     * @return A new OnCheckedChangeListener.
     */
    private CompoundButton.OnCheckedChangeListener createReverseListener() {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A new ticket item is built on every toggle, replacing whatever reverse order
                // value the ticket held before.
                ReverseOrderTicketItem reverseOrder = new ReverseOrderTicketItem();
                reverseOrder.setReverseOrder(isChecked);
                getPrintTicketSection().setReverseOrder(reverseOrder);
                onCloudJobTicketChanged();
            }
        };
    }
}
