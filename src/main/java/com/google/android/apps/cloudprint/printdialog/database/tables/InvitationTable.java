/*
 * Stores invitations received by accounts, one row per account, sender email and printer, with the
 * whole invitation kept as JSON in the INVITATION column. syncInvitationList replaces the stored
 * rows with a server list. It keys each row with the base class's length-prefixed key, so the
 * delete and insert steps agree on which row is which. cursorToInvitation parses the JSON back.
 * Each row records the account name as REQUESTOR_ID, the column the add-device view filters on.
 */
package com.google.android.apps.cloudprint.printdialog.database.tables;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.google.android.apps.cloudprint.base.JsonConversion;
import com.google.android.apps.cloudprint.data.Invitation;
import com.google.android.apps.cloudprint.exceptions.CloudPrintParsingException;
import com.google.android.apps.cloudprint.printdialog.database.ContentProviderConstants.DatabaseTables;
import com.google.android.apps.cloudprint.printdialog.database.ContentProviderConstants.TableColumns;
import com.google.common.base.Joiner;
import com.google.common.base.Strings;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Class representing the Invitation table
 */
public class InvitationTable extends CloudPrintDatabaseTable {
    private static final String TAG = InvitationTable.class.getCanonicalName();

    /**
     * The base constructor adds ID to this shared static set.
     */
    public static final Set<TableColumns> TABLE_COLUMNS = Sets.newHashSet(
            TableColumns.INVITATION,
            TableColumns.INVITATION_SENDER_ID,
            TableColumns.PRINTER_ID,
            TableColumns.REQUESTOR_ID);

    /**
     * Serializes invitations into the INVITATION column and parses them back out of it.
     */
    private final JsonConversion jsonConversion = new JsonConversion();

    public InvitationTable() {
        super(DatabaseTables.INVITATIONS, TABLE_COLUMNS);
    }

    /**
     * Update the list of invitations in the Invitation table. Deletes all invitations that are
     * not in the given list and inserts the given list.
     *
     * @param account the account the given invitations belong to
     * @param invitationList the invitation list that should be in the table
     * @return the number of rows affected
     */
    public int syncInvitationList(ContentResolver contentResolver, Account account,
            List<Invitation> invitationList) {
        // Build a sql statement that looks something like "id not in ('13ab', '34bc', '4556')".
        Set<String> invitationPrimaryKeys = Sets.newHashSet();

        for (Invitation invitation : invitationList) {
            // Uses the same key as invitationToContentValues, so a row kept by the delete step
            // matches the row the insert step writes for that invitation.
            String idKey = createPrimaryKey(account, invitation);
            if (!Strings.isNullOrEmpty(idKey)) {
                // Quotes inside the key are doubled to keep the SQL literal intact.
                invitationPrimaryKeys.add("'" + idKey.replace("'", "''") + "'");
            }
        }

        String invitationIds = Joiner.on(", ").skipNulls().join(invitationPrimaryKeys);
        // Produces, for example, "requestor_id = ? and id not in ('1a3b@c2p1')" with the real
        // column names. Only rows of the given account whose key is absent from the list are
        // deleted.
        String selection = new StringBuilder()
                .append(TableColumns.REQUESTOR_ID.getName())
                .append(" = ? and ")
                .append(TableColumns.ID.getName())
                .append(" not in (")
                .append(invitationIds)
                .append(")")
                .toString();

        // The keys are written into the selection as literals; the account is its one argument.
        int invitationsDeleted = contentResolver.delete(getContentUri(), selection,
                new String[] {account.name});
        // Passing false stops the insert from notifying on its own; the single notifyChange below
        // covers both the delete and the insert.
        int invitationsInserted = doInsertInvitations(contentResolver, invitationList, account,
                false);

        notifyChange(contentResolver);

        // The result adds the deleted count and the inserted count, as the resolver reports them.
        return invitationsDeleted + invitationsInserted;
    }

    public boolean isInvitationCursor(Cursor cursor) {
        int columnIndex = cursor.getColumnIndex(TableColumns.INVITATION.getName());

        // Returns false when the cursor has no INVITATION column (index -1), or when the current
        // row's value is null or empty.
        return (columnIndex != -1) && !Strings.isNullOrEmpty(cursor.getString(columnIndex));
    }

    public Invitation cursorToInvitation(Cursor cursor){
        if (!isInvitationCursor(cursor)) {
            // Null is also returned when the JSON fails to parse, so callers must handle null in
            // both cases.
            return null;
        }
        Invitation invite = null;

        // Reads the row the cursor is currently on; the caller positions the cursor.
        String jsonInvitation = cursor.getString(
                cursor.getColumnIndexOrThrow(TableColumns.INVITATION.getName()));

        try {
            invite = jsonConversion.parse(jsonInvitation, Invitation.class);
        } catch (CloudPrintParsingException e) {
            // Do nothing. Return null.
        }
        return invite;
    }

    public List<ContentValues> invitationListToContentValues(List<Invitation> invitationList,
            Account account) {
        List<ContentValues> allValues = new ArrayList<>();
        for (Invitation invitation : invitationList) {
            ContentValues values = invitationToContentValues(invitation, account);
            // Produces one ContentValues per invitation, in list order.
            allValues.add(values);
        }
        return allValues;
    }

    public ContentValues invitationToContentValues(Invitation invitation, Account account) {
        ContentValues invitationContentValues = createContentValues(
                createPrimaryKey(account, invitation));

        // REQUESTOR_ID ties the row to the account, and the add-device view matches it against the
        // account name.
        invitationContentValues.put(TableColumns.REQUESTOR_ID.getName(), account.name);
        invitationContentValues.put(TableColumns.INVITATION_SENDER_ID.getName(),
                invitation.getSender().getEmail());
        invitationContentValues.put(TableColumns.PRINTER_ID.getName(),
                invitation.getPrinter().getId());

        try {
            // If serialization fails, the error is logged and the values are returned without the
            // INVITATION column. Such a row then reads back as not an invitation.
            invitationContentValues.put(TableColumns.INVITATION.getName(),
                    jsonConversion.serialize(invitation));
        } catch (CloudPrintParsingException e) {
            Log.e(TAG, "Exception during serialization. Message: " +
                    Strings.nullToEmpty(e.getMessage()));
        }

        return invitationContentValues;
    }


    private int doInsertInvitations(ContentResolver contentResolver,
                                    List<Invitation> invitationList, Account account,
                                    boolean updateTable){
        List<ContentValues> allValues = invitationListToContentValues(invitationList, account);

        // With updateTable set, observers are notified only if at least one row was inserted.
        // syncInvitationList passes false and notifies on its own.
        int numberOfInsertions = contentResolver.bulkInsert(getContentUri(),
                allValues.toArray(new ContentValues[0]));
        // Notify listeners if an update actually took place.
        if (updateTable && (numberOfInsertions > 0)) {
            notifyChange(contentResolver);
        }
        return numberOfInsertions;
    }

    private String createPrimaryKey(Account account, Invitation invitation) {
        // For example, account "a", sender "b@c" and printer "p1" give the key "1a3b@c2p1".
        return createPrimaryKey(account.name, invitation.getSender().getEmail(),
                invitation.getPrinter().getId());
    }
}
