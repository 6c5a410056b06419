/*
 * Decides whether cached data for an account is missing or stale, using the last fetch time stored
 * per account and content type in the request timestamp table through a ContentResolver. Callers
 * record a fetch with setSyncTime. hasData and isDataObsolete then read that time back, and a
 * stored value of 0 counts as never fetched. Each content type carries its own staleness
 * threshold.
 */
package com.google.android.apps.cloudprint.printdialog.database;

import android.accounts.Account;
import android.content.ContentResolver;
import android.text.format.DateUtils;

import com.google.android.apps.cloudprint.printdialog.database.tables.RequestTimestampTable;

import java.util.Date;

/**
 * Helper class used to fetch and set the table's last update time. This time is used to determine
 * whether the data is obsolete and needs update.
 */
public class DatabaseUpdateStrategy {
    private final ContentResolver contentResolver;
    private final RequestTimestampTable table = new RequestTimestampTable();

    public enum ContentType {
        /**
         * The name is the key stored in the timestamp table. Thresholds are one hour for printers
         * and five minutes (300000 ms) for print jobs and invitations.
         */
        PRINTERS("printers", DateUtils.HOUR_IN_MILLIS),
        PRINT_JOBS("print_jobs", DateUtils.MINUTE_IN_MILLIS * 5),
        INVITATIONS("invitations", DateUtils.MINUTE_IN_MILLIS * 5);

        private final String name;
        private final long updateThreshold;

        ContentType(String name, long updateThreshold) {
            this.name = name;
            this.updateThreshold = updateThreshold;
        }

        public String getName() {
            return name;
        }

        public long getUpdateThreshold() {
            return updateThreshold;
        }
    }

    public DatabaseUpdateStrategy(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    /**
     * Only checks whether a nonzero time is stored. Data can be present here and still be
     * obsolete.
     */
    public boolean hasData(Account account, ContentType contentType) {
        return getTimestamp(account, contentType) != 0L;
    }


    public boolean isDataObsolete(Account account, ContentType contentType) {
        final long timestamp = getTimestamp(account, contentType);
        return isObsolete(timestamp, contentType);
    }

    public void setSyncTime(Account account, ContentType contentType, long timestamp) {
        table.upsertLastFetchTime(contentResolver, account, contentType.getName(), timestamp);
    }

    private long getTimestamp(Account account, ContentType contentType) {
        return table.lookupLastFetchTime(contentResolver, account, contentType.getName());
    }

    private boolean isObsolete(long timestamp, ContentType updatedContent) {
        final Date now = new Date();

        // The comparison uses >=. For PRINT_JOBS, a fetch made 299999 ms ago is fresh and one made
        // 300000 ms ago is obsolete. A zero timestamp is always obsolete, and a timestamp in the
        // future gives a negative age and is never obsolete.
        return timestamp == 0L || (now.getTime() - timestamp >= updatedContent.getUpdateThreshold());
    }
}
