/*
 * Reads recently seen nearby printers from a local table through the ContentResolver and converts
 * each cursor row into a NearbyPrinter. The table and converter are shared statics, so each
 * instance only carries the Context used to reach the resolver.
 */
package com.google.android.apps.cloudprint.data;

import android.content.Context;

import com.google.android.apps.cloudprint.printdialog.database.converters.Converter;
import com.google.android.apps.cloudprint.printdialog.database.converters.NearbyPrinterConverter;
import com.google.android.apps.cloudprint.printdialog.database.tables.NearbyPrinterTable;
import com.google.api.client.util.Lists;
import com.google.common.base.Preconditions;

import java.util.List;

public class NearbyPrinterManager {
  private static final NearbyPrinterTable TABLE = new NearbyPrinterTable();

  private static final Converter<NearbyPrinter> CONVERTER = NearbyPrinterConverter.getInstance();

  private final Context context;

  public NearbyPrinterManager(Context context) {
    Preconditions.checkNotNull(context);
    this.context = context;
  }

  /** @return The list of nearby printers seen within the last ten minutes. */
  public List<NearbyPrinter> getNearbyPrinters() {
    // 600000 ms is 10 × 60 × 1000, ten minutes. The converter's iterable is copied into a new
    // ArrayList, so the caller gets a list it can keep and change.
    return Lists.newArrayList(CONVERTER.fromCursorAsIterable(
        TABLE.getNearbyPrinters(context.getContentResolver(), 600000L)));
  }
}
