package com.google.android.apps.cloudprint.printdialog.database.tables;

import android.content.ContentResolver;
import android.database.Cursor;

import com.google.android.apps.cloudprint.data.NearbyPrinter;
import com.google.common.base.Preconditions;
import com.google.android.apps.cloudprint.printdialog.database.ContentProviderConstants;
import com.google.android.apps.cloudprint.printdialog.database.ContentProviderConstants.TableColumns;
import com.google.android.apps.cloudprint.printdialog.database.converters.Converter;
import com.google.android.apps.cloudprint.printdialog.database.converters.NearbyPrinterConverter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * A Database table for storing {@link NearbyPrinter} objects.
 */
public class NearbyPrinterTable extends CloudPrintDatabaseTable {
  /**
   * These must match the columns NearbyPrinterConverter reads and writes, or fromCursor throws on
   * the missing column.
   */
  public static final Set<TableColumns> TABLE_COLUMNS = new HashSet<TableColumns>(Arrays
      .asList(new TableColumns[] {TableColumns.NEARBY_PRINTER_ID,
          TableColumns.NEARBY_PRINTER_NAME,
          TableColumns.NEARBY_PRINTER_OWNER,
          TableColumns.NEARBY_PRINTER_LAST_SEEN }));
  private final static Converter<NearbyPrinter> CONVERTER = NearbyPrinterConverter.getInstance();

  public NearbyPrinterTable() {
    super(ContentProviderConstants.DatabaseTables.NEARBY_PRINTERS, TABLE_COLUMNS);
  }

  /**
   * Returns all nearby printers within time limit {@code timeLimit}.
   *
   * @param resolver The {@link ContentResolver} used to retrieve nearby printers.
   * @param timeLimit How old the last seen time of nearby printer can be.
   */
  public Cursor getNearbyPrinters(ContentResolver resolver, long timeLimit) {
    Preconditions.checkNotNull(resolver);
    // timeLimit is a window length in milliseconds. A value of zero or less throws
    // IllegalArgumentException.
    Preconditions.checkArgument(timeLimit > 0);

    // Example: now = 1,000,000 and timeLimit = 60,000 gives a cutoff of 940,000. Only rows whose
    // last seen is strictly greater than the cutoff are returned.
    long timeLimitMillis = System.currentTimeMillis() - timeLimit;

    String selection = TableColumns.NEARBY_PRINTER_LAST_SEEN.getName() + " > ?";
    String[] selectionArgs = {Long.toString(timeLimitMillis)};
    // Most recently seen printers come first, so a caller that takes the first row gets the newest
    // one.
    String sortOrder = TableColumns.NEARBY_PRINTER_LAST_SEEN.getName() + " DESC";

    return resolver.query(getContentUri(), getAllColumnNames(), selection, selectionArgs, sortOrder);
  }
}
