/*
 * Defines the fixed names the content provider uses for its tables, views, columns and stored
 * boolean values, and builds each table's or view's content URI from the provider authority plus
 * the name. Converters and table helpers use the TableColumns names as ContentValues keys and
 * cursor column names. TableViews adds a view that spans several tables, with the set of tables it
 * reads from. DbBoolean gives the string form that flag columns are written with.
 */
package com.google.android.apps.cloudprint.printdialog.database;

import android.net.Uri;

import com.google.common.collect.Sets;

import java.util.Set;

/**
 * Constants used by the content provider to access the database tables.
 */
public class ContentProviderConstants {

    /**
     * Views on the database tables, each with the set of tables it is built from.
     */
    public enum TableViews {
        /**
         * The AddPrinter view reads from the invitation and privet device tables, so changes to
         * either table affect what this view returns.
         */
        ADD_PRINTER("AddPrinter", Sets.newHashSet(DatabaseTables.INVITATIONS, DatabaseTables.PRIVET_DEVICES));

        private final String name;
        private final Set<DatabaseTables> affectedTables;

        TableViews(String name, Set<DatabaseTables> affectedTables) {
            this.name = name;
            this.affectedTables = affectedTables;
        }

        /**
         * Returns the set held by this constant, not a copy.
         */
        public Set<DatabaseTables> getAffectedTables() {
            return affectedTables;
        }

        public Uri getContentUri() {
            String uri = "content://com.google.android.apps.cloudprint.cloudprintprovider/";
            uri += name;
            return Uri.parse(uri);
        }
    }

    /**
     * Possible database tables.
     */
    public enum DatabaseTables {
        INVITATIONS("Invitations"),
        NEARBY_PRINTERS("NearbyPrinters"),
        PRINTERS("Printers"),
        /**
         * The stored name, "PrintJob", is what goes into the URI, not the constant name.
         */
        PRINT_JOBS("PrintJob"),
        PRIVET_DEVICES("PrivetDevices"),
        REQUEST_TIMESTAMPS("RequestTimestamp");

        private final String name;

        DatabaseTables(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Builds the table URI from the same prefix as the views, for example ".../Invitations"
         * for INVITATIONS.
         */
        public Uri getContentUri() {
            String uri = "content://com.google.android.apps.cloudprint.cloudprintprovider/";
            uri += getName();
            return Uri.parse(uri);
        }
    }

    /**
     * Boolean values as stored in the database tables.
     */
    public enum DbBoolean {
        /**
         * Flags are written as the strings "1" and "0"; PrinterConverter stores PRINTER_IS_RECENT
         * this way even though that column's type is "integer".
         */
        TRUE("1"),
        FALSE("0");

        private final String value;

        DbBoolean(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Column names and metadata for the database tables.
     */
    public enum TableColumns {
        /**
         * Each column carries its SQL name, a type string ("string" or "integer") and whether it
         * may hold null. ID holds the composite key built by Converter.createPrimaryKey.
         */
        ID("_id", "string", false),
        CDD("cdd", "string", true),
        INVITATION("invitation", "string", false),
        INVITATION_SENDER_ID("invitation_sender_id", "string", false),
        JOB_CONTENT_TYPE("job_content_type", "string", false),
        /**
         * Only a few columns, such as this one and the nearby printer and some privet columns, are
         * marked nullable.
         */
        JOB_FILE_URL("job_file_url", "string", true),
        JOB_ID("job_id", "string", false),
        JOB_STATUS("job_status", "string", false),
        JOB_SUBMIT_TIME("job_submit_time", "integer", false),
        JOB_TITLE("job_title", "string", false),
        NEARBY_PRINTER_ID("nearby_printer_id", "string", true),
        NEARBY_PRINTER_NAME("nearby_printer_name", "string", true),
        NEARBY_PRINTER_OWNER("nearby_printer_owner", "string", true),
        NEARBY_PRINTER_LAST_SEEN("nearby_printer_last_seen", "integer", false),
        PRINTER("printer", "string", false),
        PRINTER_DESCRIPTION("printer_description", "string", false),
        PRINTER_ID("printer_id", "string", false),
        PRINTER_IS_RECENT("printer_is_recent", "integer", false),
        PRINTER_NAME("printer_name", "string", false),
        PRINTER_TYPE("printer_type", "string", false),
        PRINTER_OWNER("printer_owner", "string", false),
        PRIVET_ADDRESS("privet_address", "integer", false),
        PRIVET_CLOUD_ID("privet_cloud_id", "string", true),
        PRIVET_INFO("privet_info", "string", false),
        PRIVET_PORT("privet_port", "string", false),
        PRIVET_REGISTRATION_API_AVAILABLE("privet_registration_api_available", "integer", true),
        PRIVET_SERVICE_NAME("privet_service_name", "string", false),
        PRIVET_SERVICE_TYPE("privet_service_type", "string", false),
        REQUESTOR_ID("requestor_id", "string", false),
        TIMESTAMP_TIME("timestamp_time", "integer", false),
        TIMESTAMP_TYPE("timestamp_type", "string", false);

        private final String name;
        private final String dbType;
        private final boolean isNullable;

        TableColumns(String name, String dbType, boolean isNullable) {
            this.name = name;
            this.dbType = dbType;
            this.isNullable = isNullable;
        }

        public String getName() {
            return name;
        }

        public String getDbType() {
            return dbType;
        }

        public boolean isNullable() {
            return isNullable;
        }
    }
}
