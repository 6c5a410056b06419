/*
 * Creates and upgrades the app database by passing each lifecycle callback to every table class in
 * a fixed order. SQLiteOpenHelper calls onCreate for a new database file and onUpgrade when the
 * stored version is lower than the one given to the constructor. Each table class therefore owns
 * its own schema and migration steps.
 */
package com.google.android.apps.cloudprint.printdialog.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.android.apps.cloudprint.printdialog.database.tables.CloudPrintDatabaseTable;
import com.google.android.apps.cloudprint.printdialog.database.tables.InvitationTable;
import com.google.android.apps.cloudprint.printdialog.database.tables.NearbyPrinterTable;
import com.google.android.apps.cloudprint.printdialog.database.tables.PrintJobTable;
import com.google.android.apps.cloudprint.printdialog.database.tables.PrinterTable;
import com.google.android.apps.cloudprint.printdialog.database.tables.PrivetDeviceTable;
import com.google.android.apps.cloudprint.printdialog.database.tables.RequestTimestampTable;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Database helper class used to create or upgrade the database.
 */
public class CloudPrintDbHelper extends SQLiteOpenHelper {

    /**
     * Raising this version number makes SQLiteOpenHelper call onUpgrade the next time an existing
     * database is opened.
     */
    public CloudPrintDbHelper(Context context) {
        // Save the version number on any upgrades to the database schema.
        super(context, "CloudPrint.db", null, 24);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        for (CloudPrintDatabaseTable table : getTableList()) {
            table.onCreate(sqLiteDatabase);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        for (CloudPrintDatabaseTable table : getTableList()) {
            table.onUpgrade(sqLiteDatabase, oldVersion, newVersion);
        }
    }

    /**
     * Builds a fresh list of table objects on each call; creation and upgrade visit the tables in
     * this order.
     */
    private List<CloudPrintDatabaseTable> getTableList() {
        return Lists.newArrayList(
                new PrinterTable(),
                new RequestTimestampTable(),
                new PrintJobTable(),
                new InvitationTable(),
                new PrivetDeviceTable(),
                new NearbyPrinterTable());
    }
}
