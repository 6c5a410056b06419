/*
 * Converts a pending device, which wraps either an invitation or a privet device, to and from
 * provider rows. It delegates the column work to InvitationTable and PrivetDeviceTable. When
 * reading, it tries both mappings on the same cursor row. When writing, it requires exactly one of
 * the two to be present. A single shared instance is used.
 */
package com.google.android.apps.cloudprint.printdialog.database.converters;

import static com.google.api.client.repackaged.com.google.common.base.Preconditions.checkNotNull;
import static com.google.api.client.repackaged.com.google.common.base.Preconditions.checkState;

import android.accounts.Account;
import android.content.ContentValues;
import android.database.Cursor;

import com.google.android.apps.cloudprint.data.Invitation;
import com.google.android.apps.cloudprint.data.PendingDevice;
import com.google.android.apps.cloudprint.data.privet.PrivetDevice;
import com.google.android.apps.cloudprint.printdialog.database.tables.InvitationTable;
import com.google.android.apps.cloudprint.printdialog.database.tables.PrivetDeviceTable;

/**
 * Bidirectional converter between a {@link PendingDevice} and its equivalent
 * database representation, either as an invitation or as a privet device.
 */
public class PendingDeviceConverter extends Converter<PendingDevice> {

    private final static Converter<PendingDevice> INSTANCE = new PendingDeviceConverter();

    private final InvitationTable invitationTable = new InvitationTable();
    private final PrivetDeviceTable privetDeviceTable = new PrivetDeviceTable();

    private PendingDeviceConverter() { }

    public static Converter<PendingDevice> getInstance() {
        return INSTANCE;
    }

    @Override
    public PendingDevice fromCursor(Cursor cursor) {
        // Both mappings are applied to the same row. If the invitation mapping returns non-null it
        // wins; otherwise the result wraps whatever privet device was read, which may itself be
        // null.
        Invitation invitation = invitationTable.cursorToInvitation(cursor);
        PrivetDevice privetDevice = privetDeviceTable.cursorToPrivetDevice(cursor);

        return invitation == null
                ? PendingDevice.newPrivetDeviceInstance(privetDevice)
                : PendingDevice.newInvitationInstance(invitation);
    }

    @Override
    public ContentValues toContentValues(PendingDevice device, Account account) {
        checkNotNull(device);
        checkNotNull(account);
        // Throws IllegalStateException when the device has both parts or neither. Exactly one
        // branch below therefore runs, and the result is that table's ContentValues.
        checkState(device.hasInvitation() != device.hasPrivetDevice());

        ContentValues contentValues = null;

        if (device.hasInvitation()) {
            Invitation invitation = device.getInvitation();
            contentValues = invitationTable.invitationToContentValues(invitation, account);
        } else if (device.hasPrivetDevice()) {
            PrivetDevice privetDevice = device.getPrivetDevice();
            // The account is checked but not used for privet devices; only invitation rows receive
            // it.
            contentValues = privetDeviceTable.privetDeviceToContentValues(privetDevice);
        }

        return contentValues;
    }
}
