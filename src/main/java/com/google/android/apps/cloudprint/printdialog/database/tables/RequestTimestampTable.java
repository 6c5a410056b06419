/*
 * Keeps one timestamp per account and timestamp type, recording when that kind of request was last
 * fetched. upsertLastFetchTime writes the row, and lookupLastFetchTime reads it back. Both build
 * the row ID with the private createPrimaryKey, so the same account and type always reach the same
 * row.
 */
package com.google.android.apps.cloudprint.printdialog.database.tables;

import static com.google.common.base.Preconditions.checkNotNull;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.google.android.apps.cloudprint.printdialog.database.ContentProviderConstants.DatabaseTables;
import com.google.android.apps.cloudprint.printdialog.database.ContentProviderConstants.TableColumns;
import com.google.common.collect.Sets;

import java.util.Set;

/**
 * Database table containing request timestamp information.
 */
public class RequestTimestampTable extends CloudPrintDatabaseTable {
  /**
   * These are the columns declared to the superclass; the ID column is used as the selection key
   * when reading.
   */
  public static final Set<TableColumns> TABLE_COLUMNS =
      Sets.newHashSet(
          TableColumns.TIMESTAMP_TIME,
          TableColumns.TIMESTAMP_TYPE,
          TableColumns.REQUESTOR_ID);

  public RequestTimestampTable() {
    super(DatabaseTables.REQUEST_TIMESTAMPS, TABLE_COLUMNS);
  }

  /**
   * Inserts or updates the last fetch time for this account.
   */
  public Uri upsertLastFetchTime(ContentResolver contentResolver, Account account,
      String timestampType, long time) {
    checkNotNull(contentResolver);
    checkNotNull(account);
    ContentValues values = createContentValues(
        createPrimaryKey(account.name, timestampType));
    values.put(TableColumns.REQUESTOR_ID.getName(), account.name);
    values.put(TableColumns.TIMESTAMP_TYPE.getName(), timestampType);
    values.put(TableColumns.TIMESTAMP_TIME.getName(), time);

    // Observers are notified only when the insert returned a URI.
    Uri uri = contentResolver.insert(getContentUri(), values);
    if (uri != null) {
      notifyChange(contentResolver);
    }
    return uri;
  }

  /**
   * Look up when we last fetched for timestampType for this account. Returns 0 if we've never
   * fetched for this type.
   *
   * @param contentResolver the resolver to be used
   * @param account the account to look up
   * @param timestampType the type of value to be fetched
   * @return the stored last fetch time, or 0 if none is stored.
   */
  public long lookupLastFetchTime(ContentResolver contentResolver, Account account,
      String timestampType) {
    checkNotNull(contentResolver);
    checkNotNull(account);
    String selectionClause = TableColumns.ID.getName() + "=?";
    // This is the same key upsertLastFetchTime stores, so the query can match at most that one
    // row.
    String[] selectionArgs = { createPrimaryKey(account.name, timestampType) };

    Cursor cursor = contentResolver.query(getContentUri(),
        new String[]{ TableColumns.TIMESTAMP_TIME.getName() }, selectionClause, selectionArgs, null);
    // The value stays 0 when no row matches, for example for a type that was never stored.
    long lastFetchTime = 0;
    try {
      if (cursor.moveToFirst()) {
        lastFetchTime = cursor.getLong(cursor.getColumnIndex(
            TableColumns.TIMESTAMP_TIME.getName()));
      }
    } finally {
      // Closing in finally releases the cursor even if reading the value throws.
      cursor.close();
    }
    return lastFetchTime;
  }

  /**
   * Builds the key from each value prefixed by its length.
   */
  private String createPrimaryKey(String accountName, String timestampType) {
    return accountName.length() + accountName + timestampType.length() + timestampType;
  }
}
