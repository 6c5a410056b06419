/*
 * Builds a CursorLoader over the add-printer content view for one account. It keeps rows that
 * either have privet registration available or belong to that account, and sorts them by privet
 * service name and then by invitation sender.
 */
package com.google.android.apps.cloudprint.printdialog.database.tables;

import android.accounts.Account;
import android.content.Context;
import android.support.v4.content.CursorLoader;

import com.google.android.apps.cloudprint.printdialog.database.ContentProviderConstants;
import com.google.common.base.Preconditions;

/**
 * View over the devices that can be added. This currently shows both invitations and privet
 * registration devices.
 */
public class AddDeviceTableView {
    private final InvitationTable invitationTable = new InvitationTable();
    private final PrivetDeviceTable privetDeviceTable = new PrivetDeviceTable();

    /**
     * Gets a CursorLoader object with the data in the view for the given account.
     */
    public CursorLoader getCursorLoaderForAccount(Context context, Account account) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(account);

        // Select objects where:
        // view.PRIVET_REGISTRATION_API_AVAILABLE = true OR view.REQUESTOR_ID = account.name
        String selection = (new StringBuilder())
                .append(ContentProviderConstants.TableColumns.PRIVET_REGISTRATION_API_AVAILABLE)
                .append("=? or ").append(ContentProviderConstants.TableColumns.REQUESTOR_ID.getName())
                .append("=?").toString();
        // The argument order matches the placeholders: the first ? is compared with the database
        // form of true, and the second with the account name.
        String[] selectionArgs = new String[] {ContentProviderConstants.DbBoolean.TRUE.getValue(),
                account.name};

        // A null projection returns every column the view exposes. The loader runs the query in
        // the background and reloads when the view's URI is notified of a change.
        return new CursorLoader(context, ContentProviderConstants.TableViews.ADD_PRINTER.getContentUri(), null,
                selection, selectionArgs, getSortOrder());
    }

    private String getSortOrder() {
        // Both keys sort ascending, privet service name first and then invitation sender, so rows
        // sharing a service name are ordered by sender.
        return (new StringBuilder())
                .append(ContentProviderConstants.TableColumns.PRIVET_SERVICE_NAME.getName())
                .append(" asc, ")
                .append(ContentProviderConstants.TableColumns.INVITATION_SENDER_ID.getName())
                .append(" asc").toString();
    }
}
