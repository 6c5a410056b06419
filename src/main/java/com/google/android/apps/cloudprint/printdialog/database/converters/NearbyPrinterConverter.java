/*
 * Maps nearby-printer records between database rows and objects. It reads the id, name, owner and
 * last-seen columns by name from a cursor row, and writes the same four columns into
 * ContentValues. A single stateless instance is shared through getInstance, and the private
 * constructor blocks any other.
 */
package com.google.android.apps.cloudprint.printdialog.database.converters;

import android.accounts.Account;
import android.content.ContentValues;
import android.database.Cursor;

import com.google.android.apps.cloudprint.data.NearbyPrinter;
import com.google.common.base.Preconditions;
import com.google.android.apps.cloudprint.printdialog.database.ContentProviderConstants;

/**
 * A {@link Converter} class used to convert {@link NearbyPrinter} objects from the database.
 */
public class NearbyPrinterConverter extends Converter<NearbyPrinter>{
  private static final Converter<NearbyPrinter> INSTANCE = new NearbyPrinterConverter();

  public static Converter<NearbyPrinter> getInstance() {
    return INSTANCE;
  }

  private NearbyPrinterConverter() {}

  @Override
  public NearbyPrinter fromCursor(Cursor cursor) {
    Preconditions.checkNotNull(cursor);
    Preconditions.checkArgument(!cursor.isAfterLast());

    return new NearbyPrinter(
        cursor.getString(cursor.getColumnIndexOrThrow(
            ContentProviderConstants.TableColumns.NEARBY_PRINTER_ID.getName())),
        cursor.getString(cursor.getColumnIndexOrThrow(
            ContentProviderConstants.TableColumns.NEARBY_PRINTER_NAME.getName())),
        cursor.getString(cursor.getColumnIndexOrThrow(
            ContentProviderConstants.TableColumns.NEARBY_PRINTER_OWNER.getName())),
        cursor.getLong(cursor.getColumnIndexOrThrow(
            ContentProviderConstants.TableColumns.NEARBY_PRINTER_LAST_SEEN.getName())));
  }

  @Override
  public ContentValues toContentValues(NearbyPrinter element, Account account) {
    Preconditions.checkNotNull(element);
    // The primary key is built from id, name and owner, and last-seen is not part of it. A newer
    // sighting of the same printer therefore does not change the key inputs. A null element is
    // rejected with NullPointerException before anything is built.
    ContentValues values = createContentValues(createPrimaryKey(
        element.getId(),
        element.getName(),
        element.getOwner()));

    values.put(ContentProviderConstants.TableColumns.NEARBY_PRINTER_ID.getName(), element.getId());
    values.put(ContentProviderConstants.TableColumns.NEARBY_PRINTER_NAME.getName(),
        element.getName());
    values.put(ContentProviderConstants.TableColumns.NEARBY_PRINTER_OWNER.getName(),
        element.getOwner());
    values.put(ContentProviderConstants.TableColumns.NEARBY_PRINTER_LAST_SEEN.getName(),
        element.getLastSeen());

    return values;
  }
}
