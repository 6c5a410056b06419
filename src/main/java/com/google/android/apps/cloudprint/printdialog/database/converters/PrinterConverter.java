/*
 * Converts printers to and from rows through a single shared instance. On write, several printer
 * fields get their own columns keyed by account and printer ID, and the whole printer is also
 * serialized to JSON in the PRINTER column. On read, only that JSON column is parsed, so the
 * separate columns are never used to rebuild the object. Parse failures give null and
 * serialization failures are logged.
 */
package com.google.android.apps.cloudprint.printdialog.database.converters;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

import android.accounts.Account;
import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.google.android.apps.cloudprint.base.JsonConversion;
import com.google.android.apps.cloudprint.data.Printer;
import com.google.android.apps.cloudprint.exceptions.CloudPrintParsingException;
import com.google.android.apps.cloudprint.printdialog.database.ContentProviderConstants.DbBoolean;
import com.google.android.apps.cloudprint.printdialog.database.ContentProviderConstants.TableColumns;
import com.google.android.apps.cloudprint.printdialog.database.tables.PrinterTable;
import com.google.common.base.Strings;

/**
 * Bidirectional converter between a {@link Printer} and its equivalent database representation.
 */
public class PrinterConverter extends Converter<Printer> {
    private static final Converter<Printer> INSTANCE = new PrinterConverter();
    private final static String TAG = PrinterTable.class.getCanonicalName();
    /**
     * One JSON converter is shared by every call, for both parsing and serializing.
     */
    private static final JsonConversion JSON_CONVERSION = new JsonConversion();

    public static Converter<Printer> getInstance() {
        return INSTANCE;
    }

    private PrinterConverter() {
    }

    @Override
    public Printer fromCursor(Cursor cursor) {
        checkNotNull(cursor);
        checkArgument(!cursor.isAfterLast());

        final String printerInfo = cursor.getString(cursor.getColumnIndexOrThrow(TableColumns.PRINTER.getName()));

        Printer printer = null;

        try {
            // When the stored JSON cannot be parsed the result is null. Callers, including
            // iteration through fromCursorAsIterable, can therefore receive null printers.
            printer = JSON_CONVERSION.parse(printerInfo, Printer.class);
        } catch (CloudPrintParsingException ex) {
            // Unparseable printer data yields null.
        }

        return printer;
    }

    @Override
    public ContentValues toContentValues(Printer printer, Account account) {
        checkNotNull(printer);
        checkNotNull(account);

        final ContentValues contentValues = createContentValues(createPrimaryKey(account.name, printer.getId()));
        contentValues.put(TableColumns.PRINTER_ID.getName(), printer.getId());
        contentValues.put(TableColumns.REQUESTOR_ID.getName(), account.name);
        contentValues.put(TableColumns.PRINTER_NAME.getName(), printer.getName());
        contentValues.put(TableColumns.PRINTER_DESCRIPTION.getName(), printer.getDescription());
        // Type is stored as the enum constant name.
        contentValues.put(TableColumns.PRINTER_TYPE.getName(), printer.getPrinterType().name());
        contentValues.put(TableColumns.PRINTER_OWNER.getName(), printer.getOwnerId());
        // The recent flag is stored as the string "1" or "0" from DbBoolean.
        contentValues.put(TableColumns.PRINTER_IS_RECENT.getName(), printer.isRecent()
                        ? DbBoolean.TRUE.getValue()
                        : DbBoolean.FALSE.getValue()
        );

        try {
            // If serialization fails, the error is logged and the row is returned with every
            // column except PRINTER. fromCursor depends on that column alone.
            contentValues.put(TableColumns.PRINTER.getName(), JSON_CONVERSION.serialize(printer));
            if (printer.getPrinterDescription() != null) {
                contentValues.put(TableColumns.CDD.getName(),
                        JSON_CONVERSION.serialize(printer.getPrinterDescription()));
            }
        } catch (CloudPrintParsingException ex) {
            Log.e(TAG, "Exception during serialization. Message: " + Strings.nullToEmpty(ex.getMessage()));
        }

        return contentValues;
    }
}
