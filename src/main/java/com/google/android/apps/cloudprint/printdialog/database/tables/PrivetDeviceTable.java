/*
 * Stores Privet printers found on the local network as rows of the privet devices table and reads
 * them back through a ContentResolver. Writes go through privetDeviceToContentValues, which
 * flattens the device and serializes its info object to JSON. Reads go through
 * cursorToPrivetDevice, which first checks the row with isPrivetDeviceCursor and then rebuilds the
 * device and parses the JSON back. Inserts and deletes address a row by a key built from service
 * name and type, and they call notifyChange only when something changed.
 */
package com.google.android.apps.cloudprint.printdialog.database.tables;

import static com.google.common.base.Preconditions.checkNotNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.CursorLoader;
import android.util.Log;

import com.google.android.apps.cloudprint.base.JsonConversion;
import com.google.android.apps.cloudprint.data.cdd.CloudDeviceDescription;
import com.google.android.apps.cloudprint.data.privet.PrivetDevice;
import com.google.android.apps.cloudprint.data.privet.PrivetDeviceInfo;
import com.google.android.apps.cloudprint.exceptions.CloudPrintObjectCreationException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintParsingException;
import com.google.android.apps.cloudprint.net.requests.PrivetRegistrationRequest;
import com.google.android.apps.cloudprint.printdialog.database.ContentProviderConstants.DatabaseTables;
import com.google.android.apps.cloudprint.printdialog.database.ContentProviderConstants.DbBoolean;
import com.google.android.apps.cloudprint.printdialog.database.ContentProviderConstants.TableColumns;
import com.google.common.base.Strings;
import com.google.common.collect.Sets;

import java.util.Set;

/**
 * Database table containing data for {@link PrivetDevice}s on the local network.
 */
public class PrivetDeviceTable extends CloudPrintDatabaseTable {
  private static final String TAG = PrivetDeviceTable.class.getCanonicalName();

  /**
   * PRIVET_CLOUD_ID and PRIVET_REGISTRATION_API_AVAILABLE are written on insert but never read
   * back by cursorToPrivetDevice.
   */
  public static final Set<TableColumns> TABLE_COLUMNS =
      Sets.newHashSet(
          TableColumns.CDD,
          TableColumns.PRIVET_ADDRESS,
          TableColumns.PRIVET_CLOUD_ID,
          TableColumns.PRIVET_INFO,
          TableColumns.PRIVET_PORT,
          TableColumns.PRIVET_REGISTRATION_API_AVAILABLE,
          TableColumns.PRIVET_SERVICE_NAME,
          TableColumns.PRIVET_SERVICE_TYPE);
  /**
   * The same instance serializes the info on write and parses it on read, so both directions use
   * one JSON format.
   */
  private final JsonConversion jsonConversion;

  public PrivetDeviceTable() {
    super(DatabaseTables.PRIVET_DEVICES, TABLE_COLUMNS);
    this.jsonConversion = new JsonConversion();
  }

  /**
   * Whether a cursor contains PrivetDevice information: all required columns exist and the
   * address, service name, service type and info are non-empty.
   */
  public boolean isPrivetDeviceCursor(Cursor cursor) {
    try {
      // The port is an int column, so only its presence is checked here; its value is read later
      // in cursorToPrivetDevice.
      cursor.getColumnIndexOrThrow(TableColumns.PRIVET_PORT.getName());

      String address = cursor.getString(
          cursor.getColumnIndexOrThrow(TableColumns.PRIVET_ADDRESS.getName()));
      String privetName = cursor.getString(
          cursor.getColumnIndexOrThrow(TableColumns.PRIVET_SERVICE_NAME.getName()));
      String privetType = cursor.getString(
          cursor.getColumnIndexOrThrow(TableColumns.PRIVET_SERVICE_TYPE.getName()));
      String privetInfo = cursor.getString(
          cursor.getColumnIndexOrThrow(TableColumns.PRIVET_INFO.getName()));
      // All four strings must be non-null and non-empty, so a row with an empty info string gives
      // false even though every column exists.
      return !Strings.isNullOrEmpty(address)
          && !Strings.isNullOrEmpty(privetName)
          && !Strings.isNullOrEmpty(privetType)
          && !Strings.isNullOrEmpty(privetInfo);
    } catch (IllegalArgumentException e) {
      // Missing one of the columns.
    }
    // Reached only when getColumnIndexOrThrow threw IllegalArgumentException for a missing column.
    return false;
  }

  /**
   * Create a {@link PrivetDevice} from a cursor.  Returns null if no PrivetDevice could
   * be created.
   */
  public PrivetDevice cursorToPrivetDevice(Cursor cursor) {
    checkNotNull(cursor);
    // Because this check proved every column exists, the plain getColumnIndex calls below cannot
    // return -1.
    if (!isPrivetDeviceCursor(cursor)) {
      return null;
    }

    try {
      String address = cursor.getString(
          cursor.getColumnIndex(TableColumns.PRIVET_ADDRESS.getName()));
      int port = cursor.getInt(
          cursor.getColumnIndex(TableColumns.PRIVET_PORT.getName()));
      String privetName = cursor.getString(
          cursor.getColumnIndex(TableColumns.PRIVET_SERVICE_NAME.getName()));
      String privetType = cursor.getString(
          cursor.getColumnIndex(TableColumns.PRIVET_SERVICE_TYPE.getName()));
      // The device is built before the info is parsed; if parsing throws, the catch blocks log and
      // the method returns null rather than a device without info.
      PrivetDevice privetDevice = PrivetDevice.create(
          privetName, privetType, address, port);

      String privetInfoString = cursor.getString(
          cursor.getColumnIndex(TableColumns.PRIVET_INFO.getName()));
      // Parses the JSON stored by privetDeviceToContentValues back into a PrivetDeviceInfo.
      PrivetDeviceInfo infoObj = jsonConversion.parse(privetInfoString,
          PrivetDeviceInfo.class);
      privetDevice.setPrivetInfo(infoObj);
      String cdd = cursor.getString(cursor.getColumnIndex(TableColumns.CDD.getName()));
      if (!Strings.isNullOrEmpty(cdd)) {
        privetDevice.setCdd(jsonConversion.parse(cdd, CloudDeviceDescription.class));
      }

      return privetDevice;
    } catch (CloudPrintObjectCreationException e) {
      Log.e(TAG, "Could not create privet device. Message: " + Strings.nullToEmpty(e.getMessage()));
    } catch (Exception e) {
      // Any other failure, such as a parse error, is logged and also ends in null.
      Log.e(TAG, Strings.nullToEmpty(e.getMessage()));
    }
    return null;
  }

  /**
   * Returns a cursor over the device with the given service name; the caller closes it.
   */
  public Cursor findDeviceById(ContentResolver contentResolver, String serviceName) {
    checkNotNull(contentResolver);
    return contentResolver.query(getContentUri(), getAllColumnNames(),
        TableColumns.PRIVET_SERVICE_NAME.getName() + "=?", new String[] {serviceName}, null);
  }

  public CursorLoader createCursorLoader(Context context) {
    return new CursorLoader(context, getContentUri(), getAllColumnNames(), null, null, null);
  }

  public Uri insertPrivetDevice(ContentResolver contentResolver, PrivetDevice privetDevice) {
    checkNotNull(contentResolver);
    checkNotNull(privetDevice);
    checkNotNull(privetDevice.getPrivetInfo()); // Need to make sure info is set.
    // privetDeviceToContentValues dereferences the info, so the check above makes a missing info
    // fail before anything is inserted; observers are notified only when the insert returned a
    // URI.
    Uri uri = contentResolver.insert(getContentUri(), privetDeviceToContentValues(privetDevice));
    if (uri != null) {
      notifyChange(contentResolver);
    }
    return uri;
  }

  public int deletePrivetDevice(ContentResolver contentResolver, String privetName,
      String privetType) {
    checkNotNull(contentResolver);
    checkNotNull(privetName);
    checkNotNull(privetType);
    String selection = TableColumns.ID.getName() + "=?";
    // The key is built from the same name and type pair as in privetDeviceToContentValues, so this
    // deletes the row that insertPrivetDevice wrote.
    String[] selectionArgs = { createPrimaryKey(privetName, privetType) };

    int rowsDeleted = contentResolver.delete(getContentUri(), selection, selectionArgs);
    if (rowsDeleted > 0) {
      notifyChange(contentResolver);
    }
    return rowsDeleted;
  }

  public int deleteAll(ContentResolver contentResolver) {
    checkNotNull(contentResolver);
    // A null selection and null arguments match every row under the table's content URI.
    int rows = contentResolver.delete(getContentUri(), null, null);
    if (rows > 0) {
      notifyChange(contentResolver);
    }
    return rows;
  }

  public ContentValues privetDeviceToContentValues(PrivetDevice privetDevice) {
    // Defaults to FALSE and becomes TRUE only when the info lists the registration request's API
    // name as supported.
    DbBoolean regSupported = DbBoolean.FALSE;
    if (privetDevice.getPrivetInfo().isSupportedApi(PrivetRegistrationRequest.getApiName())) {
      regSupported = DbBoolean.TRUE;
    }
    ContentValues values = createContentValues(createPrimaryKey(privetDevice.getServiceName(),
        privetDevice.getServiceType()));
    values.put(TableColumns.PRIVET_SERVICE_NAME.getName(), privetDevice.getServiceName());
    values.put(TableColumns.PRIVET_SERVICE_TYPE.getName(), privetDevice.getServiceType());
    values.put(TableColumns.PRIVET_ADDRESS.getName(), privetDevice.getHostAddress());
    values.put(TableColumns.PRIVET_PORT.getName(), privetDevice.getPort());
    values.put(TableColumns.PRIVET_CLOUD_ID.getName(), privetDevice.getPrivetInfo().getId());
    values.put(TableColumns.PRIVET_REGISTRATION_API_AVAILABLE.getName(), regSupported.getValue());
    // If serialization throws, the values are still returned without PRIVET_INFO; if such a row is
    // read back with a null info, isPrivetDeviceCursor rejects it.
    try {
      values.put(TableColumns.PRIVET_INFO.getName(),
          jsonConversion.serialize(privetDevice.getPrivetInfo()));
      if (privetDevice.getCdd() != null) {
        values.put(TableColumns.CDD.getName(), jsonConversion.serialize(privetDevice.getCdd()));
      }
    } catch (CloudPrintParsingException e) {
      Log.e(TAG, "Exception during serialization. Message: " + Strings.nullToEmpty(e.getMessage()));
    }
    return values;
  }
}
