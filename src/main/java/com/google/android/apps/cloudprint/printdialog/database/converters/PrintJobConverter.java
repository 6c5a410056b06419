/*
 * Converts print jobs to and from rows of print job columns through a single shared instance. Each
 * row's ID combines the account name and job ID, so the same job stored under two accounts gives
 * two rows. The account name is also written as the requestor. Reading rebuilds every field from
 * its own column, and both enum fields are stored as strings and parsed back with valueOf.
 */
package com.google.android.apps.cloudprint.printdialog.database.converters;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

import android.accounts.Account;
import android.content.ContentValues;
import android.database.Cursor;

import com.google.android.apps.cloudprint.data.PrintJob;
import com.google.android.apps.cloudprint.data.Printer;
import com.google.android.apps.cloudprint.printdialog.database.ContentProviderConstants.TableColumns;

/**
 * Bidirectional converter between a {@link PrintJob} and its equivalent database representation.
 */
public final class PrintJobConverter extends Converter<PrintJob> {
    private final static Converter<PrintJob> INSTANCE = new PrintJobConverter();

    public static Converter<PrintJob> getInstance() {
        return INSTANCE;
    }

    private PrintJobConverter() {
    }

    @Override
    public PrintJob fromCursor(Cursor cursor) {
        checkNotNull(cursor);
        // Only rules out a cursor past the end. The cursor must already be on a row for the
        // getString calls to succeed.
        checkArgument(!cursor.isAfterLast());

        final PrintJob printJob = new PrintJob();
        // getColumnIndexOrThrow throws IllegalArgumentException if the query's projection lacks
        // the column.
        printJob.setPrintJobId(cursor.getString(cursor.getColumnIndexOrThrow(TableColumns.JOB_ID.getName())));
        printJob.setPrinterId(cursor.getString(cursor.getColumnIndexOrThrow(TableColumns.PRINTER_ID.getName())));
        printJob.setPrinterName(cursor.getString(cursor.getColumnIndexOrThrow(TableColumns.PRINTER_NAME.getName())));
        // valueOf throws if the stored text is null or names no constant. The round trip relies on
        // toString in toContentValues giving the constant name.
        printJob.setPrinterType(Printer.PrinterType.valueOf(cursor.getString(cursor.getColumnIndexOrThrow(TableColumns.PRINTER_TYPE.getName()))));
        printJob.setDocumentTitle(cursor.getString(cursor.getColumnIndexOrThrow(TableColumns.JOB_TITLE.getName())));
        printJob.setStatus(PrintJob.Status.valueOf(cursor.getString(cursor.getColumnIndexOrThrow(TableColumns.JOB_STATUS.getName()))));
        printJob.setContentType(cursor.getString(cursor.getColumnIndexOrThrow(TableColumns.JOB_CONTENT_TYPE.getName())));
        // Stored in the "integer" submit time column and read back as a long.
        printJob.setSubmissionTime(cursor.getLong(cursor.getColumnIndexOrThrow(TableColumns.JOB_SUBMIT_TIME.getName())));
        // The file URL column is nullable, so this may set null.
        printJob.setFileUrl(cursor.getString(cursor.getColumnIndexOrThrow(TableColumns.JOB_FILE_URL.getName())));

        return printJob;
    }

    @Override
    public ContentValues toContentValues(PrintJob printJob, Account account) {
        checkNotNull(printJob);
        checkNotNull(account);

        // For account "acct" and job "j1" the key is "4acct2j1".
        final ContentValues contentValues = createContentValues(createPrimaryKey(account.name, printJob.getPrintJobId()));
        contentValues.put(TableColumns.JOB_ID.getName(), printJob.getPrintJobId());
        contentValues.put(TableColumns.REQUESTOR_ID.getName(), account.name);
        contentValues.put(TableColumns.PRINTER_ID.getName(), printJob.getPrinterId());
        contentValues.put(TableColumns.PRINTER_NAME.getName(), printJob.getPrinterName());
        contentValues.put(TableColumns.PRINTER_TYPE.getName(), printJob.getPrinterType().toString());
        contentValues.put(TableColumns.JOB_TITLE.getName(), printJob.getDocumentTitle());
        contentValues.put(TableColumns.JOB_STATUS.getName(), printJob.getStatus().toString());
        contentValues.put(TableColumns.JOB_CONTENT_TYPE.getName(), printJob.getContentType());
        contentValues.put(TableColumns.JOB_SUBMIT_TIME.getName(), printJob.getSubmissionTime());
        contentValues.put(TableColumns.JOB_FILE_URL.getName(), printJob.getFileUrl());

        return contentValues;
    }
}
