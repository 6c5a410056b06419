/*
 * Supplies shared plumbing for the database tables. A subclass passes its table constant and
 * column set; from these the base creates the SQL table, recreates it on upgrade, builds ID-keyed
 * rows and length-prefixed keys, and notifies both the table URI and every view built on the
 * table. The dependent views are found once, in the constructor, so notifyChange does no lookup
 * later.
 */
package com.google.android.apps.cloudprint.printdialog.database.tables;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.google.android.apps.cloudprint.printdialog.database.ContentProviderConstants.DatabaseTables;
import com.google.android.apps.cloudprint.printdialog.database.ContentProviderConstants.TableColumns;
import com.google.android.apps.cloudprint.printdialog.database.ContentProviderConstants.TableViews;
import com.google.api.client.util.Lists;
import com.google.api.client.util.Sets;
import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.util.List;
import java.util.Set;

/**
 * Base class for database tables, formalizing common details and making common operations
 * available to subclasses.
 */
public abstract class CloudPrintDatabaseTable {
    /**
     * Views whose affected tables include this table. The set is fixed at construction and used by
     * notifyChange.
     */
    private final Set<TableViews> tableViews;
    private final DatabaseTables table;
    /**
     * The column set exactly as the subclass passed it. The constructor adds ID to this same set,
     * so it always contains ID.
     */
    private final Set<TableColumns> tableColumns;

    public CloudPrintDatabaseTable(DatabaseTables table,
            Set<TableColumns> tableColumns) {
        Preconditions.checkNotNull(table);
        Preconditions.checkNotNull(tableColumns);

        this.table = table;
        tableViews = getTableViews(this.table);
        this.tableColumns = tableColumns;

        // Add ID to all tables.
        this.tableColumns.add(TableColumns.ID);
    }

    public Uri getContentUri() {
        return table.getContentUri();
    }

    public void onCreate(SQLiteDatabase db) {
        List<String> tableColumnStrings = Lists.newArrayListWithCapacity(tableColumns.size());
        for (TableColumns tableColumn : tableColumns) {
            tableColumnStrings.add(createSqlColumnDefinition(tableColumn));
        }

        // Column definitions are joined with commas, and a null definition, which comes from a
        // null column, is skipped.
        String allTableColumnStrings = Joiner.on(",").skipNulls().join(tableColumnStrings);

        String sqlCreateCommand = new StringBuilder().append("create table ")
                .append(table.getName()).append("(").append(allTableColumnStrings)
                .append(");").toString();
        // Columns appear in whatever order the set iterates, so nothing may rely on column
        // position.
        db.execSQL(sqlCreateCommand);
    }

    /**
     * Drops and recreates the table whatever oldVersion and newVersion are, so every stored row is
     * lost on upgrade.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Refresh the table completely on upgrade.
        String statement = new StringBuilder()
                .append("drop table if exists ").append(table.getName())
                .toString();
        db.execSQL(statement);
        onCreate(db);
    }
    /**
     * Notifies registered observers for this content uri that the database has changed.
     */
    protected void notifyChange(ContentResolver contentResolver) {
        // Each dependent view gets its own notification, so loaders that query a view URI rather
        // than the table URI are refreshed as well.
        contentResolver.notifyChange(getContentUri(), null);
        for (TableViews view : tableViews) {
            contentResolver.notifyChange(view.getContentUri(), null);
        }
    }

    /**
     * Creates and returns a {@link ContentValues} object with the ID column populated.
     *
     * @param id the primary key for the row being inserted into the table.
     */
    protected ContentValues createContentValues(String id) {
        ContentValues contentValues = new ContentValues();
        // A null id is stored as the empty string, so the ID value put here is never null.
        contentValues.put(TableColumns.ID.getName(), Strings.nullToEmpty(id));
        return contentValues;
    }

    /**
     * Returns a "primary key" String representing the passed in parameters.
     * <p>
     * Each parameter is prefixed with its length, so that for example
     * createPrimaryKey("1", "23") returns "11223" while createPrimaryKey("12", "3") returns
     * "21213". Null parameters are treated as empty strings.
     */
    protected String createPrimaryKey(String... values) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String value : values) {
            // A null value and an empty value both add "0", so they produce the same key.
            String nonNullValue = Strings.nullToEmpty(value);
            stringBuilder.append(nonNullValue.length()).append(nonNullValue);
        }

        return stringBuilder.toString();
    }

    protected String[] getAllColumnNames() {
        List<String> columnNames = Lists.newArrayListWithCapacity(tableColumns.size());
        for (TableColumns column : tableColumns) {
            columnNames.add(column.getName());
        }

        // Names follow the set's iteration order and always include ID.
        return columnNames.toArray(new String[0]);
    }

    /**
     * Builds the SQL string necessary to establish the column in a CREATE TABLE statement.
     */
    private String createSqlColumnDefinition(TableColumns column) {
        if (column == null) {
            return null;
        }
        Joiner joiner = Joiner.on(" ").skipNulls();
        // For example, the ID column yields "<name> <type> primary key", with " not null" added
        // when it is not nullable. A nullable ordinary column yields just "<name> <type>".
        return joiner.join(column.getName(), column.getDbType(),
                (column == TableColumns.ID) ? "primary key" : null,
                column.isNullable() ? null : "not null");
    }

    /**
     * Determines which {@link TableViews} are affected by changes to the given table.
     */
    private Set<TableViews> getTableViews(DatabaseTables table) {
        Set<TableViews> tableViews = Sets.newHashSet();
        // Keeps every view constant that lists this table among its affected tables. If the result
        // is empty, notifyChange notifies only the table URI.
        for (TableViews tableView : TableViews.values()) {
            if (tableView.getAffectedTables().contains(table)) {
                tableViews.add(tableView);
            }
        }
        return tableViews;
    }

}
