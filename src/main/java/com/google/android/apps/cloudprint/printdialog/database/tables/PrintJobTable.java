/*
 * Keeps print jobs per account, turning PrintJob objects into rows through a shared converter.
 * syncPrintJobsList makes one account's rows match a server list: it deletes that account's jobs
 * missing from the list, then bulk-inserts the list. The other methods delete by account or by job
 * id, insert, or build a loader with an optional held-first order. Each write notifies observers
 * once per call, so loaders on the table and its views refresh.
 */
package com.google.android.apps.cloudprint.printdialog.database.tables;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.support.v4.content.CursorLoader;

import com.google.android.apps.cloudprint.data.PrintJob;
import com.google.android.apps.cloudprint.printdialog.database.ContentProviderConstants.DatabaseTables;
import com.google.android.apps.cloudprint.printdialog.database.ContentProviderConstants.TableColumns;
import com.google.android.apps.cloudprint.printdialog.database.converters.Converter;
import com.google.android.apps.cloudprint.printdialog.database.converters.PrintJobConverter;
import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PrintJobTable extends CloudPrintDatabaseTable {
    /**
     * The base constructor adds ID to this shared static set.
     */
    public static final Set<TableColumns> TABLE_COLUMNS = Sets.newHashSet(
            TableColumns.JOB_CONTENT_TYPE,
            TableColumns.JOB_ID,
            TableColumns.JOB_STATUS,
            TableColumns.JOB_SUBMIT_TIME,
            TableColumns.JOB_TITLE,
            TableColumns.PRINTER_ID,
            TableColumns.PRINTER_NAME,
            TableColumns.PRINTER_TYPE,
            TableColumns.REQUESTOR_ID,
            TableColumns.JOB_FILE_URL
            );

    /**
     * A CASE expression used as the sort order. Rows whose status text equals the string form of
     * HELD get 1 and all others get 2, so with the default ascending order held jobs come first.
     * Order within each group is left unset.
     */
    private static final String HELD_FIRST_ORDER =
        new StringBuilder()
            .append("CASE ").append(TableColumns.JOB_STATUS.getName()).append(" ")
                .append("WHEN '").append("" + PrintJob.Status.HELD).append("' THEN 1 ")
                .append("ELSE 2 ")
            .append("END ")
        .toString();


    /**
     * A single shared converter that turns print jobs plus an account into ContentValues.
     */
    private static final Converter<PrintJob> CONVERTER = PrintJobConverter.getInstance();

    public PrintJobTable() {
        super(DatabaseTables.PRINT_JOBS, TABLE_COLUMNS);
    }

    /**
     * Update the list of print jobs in the PrintJob Table. Deletes the jobs of the given
     * account that are not in the given list and inserts the given list.
     *
     * @param account the account to add/remove print jobs for
     * @param printJobList the printJob list that should be in the table
     * @return the number of rows affected
     */
    public int syncPrintJobsList(ContentResolver contentResolver, Account account,
            List<PrintJob> printJobList) {
        // Build a sql statement that looks something like "job_id not in ('13ab', '34bc', '4556')".
        Set<String> printJobIds = Sets.newHashSet();

        for (PrintJob job : printJobList) {
            // Jobs with a null or empty id are not added to the keep-list.
            String id = job.getPrintJobId();
            if (!Strings.isNullOrEmpty(id)) {
                // Quotes inside the id are doubled to keep the SQL literal intact.
                printJobIds.add("'" + id.replace("'", "''") + "'");
            }
        }

        String jobIds = Joiner.on(", ").skipNulls().join(printJobIds);
        // Produces, for example, "<requestor> =? and <job id> not in ('13ab', '34bc')". Only rows
        // of the given account can be deleted.
        String selection = new StringBuilder()
                .append(TableColumns.REQUESTOR_ID.getName())
                .append(" =? and ")
                .append(TableColumns.JOB_ID.getName())
                .append(" not in (")
                .append(jobIds)
                .append(")")
                .toString();

        // Fills the single ? placeholder; the job ids are already written into the selection as
        // literals.
        String[] selectionArgs = new String[] {account.name};

        int printJobsDeleted = contentResolver.delete(getContentUri(), selection,
                selectionArgs);
        // Passing false defers notification to the single notifyChange call below.
        int printJobsInserted = doInsertPrintJobs(contentResolver, printJobList, account,
                false);

        notifyChange(contentResolver);

        // The result sums the deleted rows and the rows the resolver reports as inserted.
        return printJobsDeleted + printJobsInserted;
    }

    /**
     * Deletes all print jobs in the table for the given account, or all print jobs if the
     * account is null.
     */
    public int deleteAllPrintJobs(ContentResolver contentResolver, Account account) {
        Preconditions.checkNotNull(contentResolver);

        String selection = null;
        String[] selectionArgs = null;

        // A null account leaves both the selection and its arguments null, which deletes every row
        // in the table.
        if (account != null) {
            selection = TableColumns.REQUESTOR_ID.getName() + " =?";
            selectionArgs = new String[] {account.name};
        }

        int deletedItems = contentResolver.delete(getContentUri(), selection, selectionArgs);

        // Observers are notified even when nothing was deleted.
        notifyChange(contentResolver);

        return deletedItems;
    }

    /**
     * Deletes the print job with the given job id.
     */
    public int deletePrintJob(ContentResolver contentResolver, String jobId) {
        Preconditions.checkNotNull(contentResolver);
        Preconditions.checkNotNull(jobId);

        // Matches on job id alone, so the job is removed whichever account it was stored under.
        String selection = TableColumns.JOB_ID.getName() + " =?";
        String[] selectionArgs = new String[] {jobId};

        int deletedItems = contentResolver.delete(getContentUri(), selection, selectionArgs);

        notifyChange(contentResolver);

        return deletedItems;
    }

    /**
     * Inserts the list of PrintJob objects into this database table.
     *
     * @param contentResolver resolver needed to modify the database
     * @param printerJobList the list of print jobs to insert
     * @param account the account to associate the print jobs with
     * @return the number of items inserted
     */
    public int insertPrintJobs(ContentResolver contentResolver, List<PrintJob> printerJobList,
            Account account) {
        Preconditions.checkNotNull(contentResolver);
        Preconditions.checkNotNull(printerJobList);
        Preconditions.checkNotNull(account);

        // Passing true notifies observers when at least one row was inserted.
        return doInsertPrintJobs(contentResolver, printerJobList, account, true);
    }

    public CursorLoader getPrintJobCursorLoader(Context context, Account account,
            boolean showHeldFirst) {
        Preconditions.checkNotNull(context);

        String selection = null;
        List<String> selectionArgs = new ArrayList<>();

        // With a null account no selection is set, and every account's jobs are loaded.
        if (account != null) {
            selection = TableColumns.REQUESTOR_ID.getName() + " =? ";
            selectionArgs.add(account.name);
        }

        String sortOrder = null;
        if (showHeldFirst) {
            // Without showHeldFirst the sort order stays null, and the provider's default order
            // applies.
            sortOrder = HELD_FIRST_ORDER;
        }

        return new CursorLoader(context, getContentUri(), getAllColumnNames(), selection,
                selectionArgs.isEmpty() ? null : selectionArgs.toArray(new String[0]), sortOrder);
    }

    private int doInsertPrintJobs(ContentResolver contentResolver, List<PrintJob> printerJobList,
            Account account, boolean updateTable) {
        // The converter builds one ContentValues per job, using the given account.
        List<ContentValues> allValues = CONVERTER.toContentValuesList(printerJobList, account);

        int numberOfInsertions = contentResolver.bulkInsert(getContentUri(),
                allValues.toArray(new ContentValues[]{}));
        // Notify listeners if an update actually took place.
        if (updateTable && (numberOfInsertions > 0)) {
            notifyChange(contentResolver);
        }
        return numberOfInsertions;
    }
}
