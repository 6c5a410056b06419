/*
 * Serves the app's SQLite tables through the ContentProvider API, mapping each URI to a table by
 * its last path segment. Query, insert, update and delete go straight to that table through
 * CloudPrintDbHelper. The exception is the add-printer view URI, which runs a hand-built union of
 * invitations and privet devices. Inserts replace rows on conflict, and query cursors are
 * registered for change notification on the requested URI. The helper is created once in onCreate
 * and shared by every call.
 */
package com.google.android.apps.cloudprint.printdialog.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.google.common.base.Strings;

/**
 * ContentProvider for application specific data.
 */
public class CloudPrintContentProvider extends ContentProvider {
    /**
     * Created in onCreate; every operation opens its database through it.
     */
    private CloudPrintDbHelper cloudPrintDbHelper;

    @Override
    public boolean onCreate() {
        cloudPrintDbHelper = new CloudPrintDbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;

        // The add-printer view has no table of its own, so it must be matched before the generic
        // table lookup.
        if (uri.equals(ContentProviderConstants.TableViews.ADD_PRINTER.getContentUri())) {
            cursor = queryAddPrinterView(projection, selection, selectionArgs, sortOrder);
        } else {
            // Reads prefer the writable database but fall back to a read-only one if opening it
            // for writing fails.
            SQLiteDatabase database = getWritableOrReadableDatabase();

            if (database == null) {
                return cursor;
            }

            // No group-by or having clause is used; the table name comes from the URI's last
            // segment.
            cursor = database.query(getTableName(uri), projection, selection, selectionArgs, null,
                    null, sortOrder);
        }

        // Registers the cursor so observers are told when data under this URI changes.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        SQLiteDatabase database = cloudPrintDbHelper.getWritableDatabase();

        // CONFLICT_REPLACE deletes any row that clashes on a unique key and inserts the new one,
        // so re-syncing the same rows overwrites them instead of failing.
        long rowId = database.insertWithOnConflict(
                getTableName(uri),
                null,
                contentValues,
                SQLiteDatabase.CONFLICT_REPLACE);

        // insertWithOnConflict returns -1 on failure, in which case no row URI is returned.
        if (rowId > -1) {
            return ContentUris.withAppendedId(uri, rowId);
        } else {
            return null;
        }
    }

    @Override
    public int delete(Uri uri, String whereClause, String[] whereArgs) {
        SQLiteDatabase database = cloudPrintDbHelper.getWritableDatabase();

        int deletedRows =
                database.delete(
                        getTableName(uri),
                        whereClause,
                        whereArgs);

        return deletedRows;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String whereClause,
                      String[] whereArgs) {
        SQLiteDatabase database = cloudPrintDbHelper.getWritableDatabase();

        int rowsUpdated =
                database.update(
                        getTableName(uri),
                        contentValues,
                        whereClause,
                        whereArgs);

        return rowsUpdated;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        SQLiteDatabase database = cloudPrintDbHelper.getWritableDatabase();

        long rowId = -1;
        int inserted = 0;
        // A single transaction makes the whole batch commit together and avoids one commit per
        // row.
        database.beginTransaction();
        try {
            for (ContentValues value : values) {
                rowId = database.insertWithOnConflict(
                        getTableName(uri),
                        null,
                        value,
                        SQLiteDatabase.CONFLICT_REPLACE);

                // Rows that fail (-1) are not counted, but the remaining rows still commit.
                if (rowId > -1) {
                    inserted++;
                }
            }

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        return inserted;
    }

    private String getTableName(Uri uri) {
        // Splitting on '/' takes the last piece as the table name; for example, a URI ending in
        // /printers maps to the printers table.
        String uriString = uri.toString();
        String [] pieces = uriString.split("/");

        return pieces[pieces.length - 1];
    }

    /**
     * Add Printer View.
     * Queries on this view are special. This is a union of available privet devices and
     * invitations. This way we can populate a list with both types of data so it is easily
     * displayed to the user.
     *
     * @param projection   select columns to display (unused - we return everything)
     * @param selection    where clause
     * @param selectionArgs string details for where clause
     * @param sortOrder    order by clause
     * @return             return cursor over the union of data
     */
    private Cursor queryAddPrinterView(String[] projection, String selection,
                                       String[] selectionArgs, String sortOrder) {
        SQLiteDatabase database = getWritableOrReadableDatabase();

        if (database == null) {
            return null;
        }

        String invitations = ContentProviderConstants.DatabaseTables.INVITATIONS.getName();
        String devices = ContentProviderConstants.DatabaseTables.PRIVET_DEVICES.getName();

        // Table-qualified ID columns, so the join condition is unambiguous when both tables have
        // an ID column.
        String invitationsId = invitations + "." + ContentProviderConstants.TableColumns.ID.getName();
        String devicesId = devices + "." + ContentProviderConstants.TableColumns.ID.getName();

        String baseQuery = "select %s.*, %s.* ";
        String selectionQuery = String.format(baseQuery, invitations, devices);
        // Each half selects every column of both tables and left-joins them on matching IDs.
        String fromQuery = selectionQuery + "from %s left join %s on (%s == %s)";

        // First half: every invitation, paired with its matching device if one exists.
        String invitationsQuery = String.format(fromQuery, invitations, devices,
                invitationsId, devicesId);
        // Second half swaps the join order, giving every device with its matching invitation if
        // any; the select list stays invitations then devices, so the columns line up for the
        // union.
        String devicesQuery = String.format(fromQuery, devices, invitations, devicesId,
                invitationsId);

        // The same where clause is appended to each half, while the order by applies to the whole
        // union.
        String where = getSqlSelection(selection, selectionArgs);
        String orderBy = Strings.isNullOrEmpty(sortOrder) ? "" : " order by " + sortOrder;
        String finalQuery =
                invitationsQuery + where + " union all " + devicesQuery + where + orderBy;
        // Arguments are already inlined by getSqlSelection, so no bind arguments are passed.
        return database.rawQuery(finalQuery, null);
    }

    private String getSqlSelection(String selection, String[] selectionArgs) {
        // An empty selection means no where clause, and selectionArgs is not read.
        if (Strings.isNullOrEmpty(selection)) {
            return "";
        }

        // Substitute each placeholder in a single pass with an escaped SQL literal
        StringBuilder where = new StringBuilder();
        int start = 0;
        for (String selectionArg : selectionArgs == null ? new String[0] : selectionArgs) {
            // Each argument fills the next '?' after the previous replacement, left to right;
            // arguments beyond the last '?' are dropped.
            int index = selection.indexOf('?', start);
            if (index < 0) {
                break;
            }
            where.append(selection, start, index)
                    .append(DatabaseUtils.sqlEscapeString(String.valueOf(selectionArg)));
            // Moves past the replaced '?' so the next search starts after it. For example, "a = ?
            // and b = ?" with args x and y becomes "a = 'x' and b = 'y'".
            start = index + 1;
        }
        where.append(selection.substring(start));

        return " where " + where;
    }

    // This is a bit of a hack - if we have problems writing to the database we'll fall back to
    // a read only database.
    private SQLiteDatabase getWritableOrReadableDatabase() {
        SQLiteDatabase database;
        try {
            // Opening for writing may create or upgrade the schema; if that throws
            // SQLiteException, a read-only handle is opened instead.
            database = cloudPrintDbHelper.getWritableDatabase();
        } catch (SQLiteException ex) {
            database = cloudPrintDbHelper.getReadableDatabase();
        }

        return database;
    }
}
