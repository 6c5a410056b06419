/*
 * Stores and reads printer rows through a ContentResolver, one row per printer per account, with
 * the row key built by createPrimaryKey from the account name and printer id. Writes turn Printer
 * lists into ContentValues with the shared converter and bulk-insert them in pages of at most 250
 * rows, and a full sync first deletes the account's rows that are absent from the new list. Every
 * write except deleteAllPrinters notifies observers. Reads go through the inner Query builder,
 * whose setters only record filters and order keys. getCursor or getCursorLoader then turns them
 * into one parameterised WHERE clause joined with AND and a comma-joined ORDER BY.
 */
package com.google.android.apps.cloudprint.printdialog.database.tables;

import static com.google.common.base.Preconditions.checkNotNull;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.support.v4.content.CursorLoader;
import android.util.Pair;

import com.google.android.apps.cloudprint.data.NearbyPrinter;
import com.google.android.apps.cloudprint.data.Printer;
import com.google.android.apps.cloudprint.data.Printer.PrinterType;
import com.google.android.apps.cloudprint.printdialog.database.ContentProviderConstants;
import com.google.android.apps.cloudprint.printdialog.database.ContentProviderConstants.DatabaseTables;
import com.google.android.apps.cloudprint.printdialog.database.ContentProviderConstants.TableColumns;
import com.google.android.apps.cloudprint.printdialog.database.converters.Converter;
import com.google.android.apps.cloudprint.printdialog.database.converters.PrinterConverter;
import com.google.common.base.Joiner;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Database representation of multiple printers.
 */
public class PrinterTable extends CloudPrintDatabaseTable {

  /**
   * Joins the "?" placeholders for the IN and NOT IN lists, giving for example "?,?,?" for three
   * values.
   */
  private static final Joiner JOINER = Joiner.on(",");

  /**
   * Handed to the base class in the constructor as this table's columns; being a HashSet, it has
   * no defined order.
   */
  public static final Set<TableColumns> TABLE_COLUMNS = Sets.newHashSet(
      TableColumns.CDD,
      TableColumns.PRINTER,
      TableColumns.PRINTER_DESCRIPTION,
      TableColumns.PRINTER_ID,
      TableColumns.PRINTER_TYPE,
      TableColumns.PRINTER_IS_RECENT,
      TableColumns.PRINTER_NAME,
      TableColumns.PRINTER_OWNER,
      TableColumns.REQUESTOR_ID);

  // Orders recent printers first and alphabetizes by account and printer name.
  private static final String PRINTER_LIST_ORDER = TableColumns.PRINTER_IS_RECENT.getName() +
      " DESC, " + TableColumns.REQUESTOR_ID.getName() + " COLLATE NOCASE, " +
      TableColumns.PRINTER_NAME.getName() + " COLLATE NOCASE";

  /**
   * Takes an already escaped SQL literal id and its rank; orderByNearbyPrinters emits one such
   * WHEN branch for each nearby printer that has an id.
   */
  private static final String ORDER_BY_NEARBY_WITH_ID_FORMAT =
      "WHEN " + TableColumns.PRINTER_ID.getName() + "=%s THEN %d ";
  /**
   * Fallback branch for nearby printers without an id, matching on the escaped name and owner
   * together and mapping them to the same rank sequence.
   */
  private static final String ORDER_BY_NEARBY_WITH_NAME_AND_OWNER_FORMAT =
      "WHEN (" + TableColumns.PRINTER_NAME.getName() + "=%s AND " +
          TableColumns.PRINTER_OWNER.getName() + "=%s) THEN %d ";

  // Maximum number of rows passed to a single bulk insert.
  private static final int MAX_ROWS_PER_BULK_INSERT = 250;

  /**
   * One converter shared by all inserts; it turns a Printer list plus its account into the rows
   * passed to bulkInsert.
   */
  private static final Converter<Printer> CONVERTER = PrinterConverter.getInstance();

  public PrinterTable() {
    super(DatabaseTables.PRINTERS, TABLE_COLUMNS);
  }

  /**
   * @return a new {@link Query} for this table.
   */
  public Query query() {
    return new Query();
  }

  /**
   * Inserts the given printer into the database, always overriding any existing printer for the
   * given account.
   *
   * @param contentResolver the {@link ContentResolver} to use
   * @param account the {@link Account} to associate the printer with
   * @param printer the {@link Printer} to insert
   * @return the number of printers inserted
   */
  public int syncPrinter(ContentResolver contentResolver, Account account, Printer printer) {
    // Goes through insertPrinters, so a null resolver, printer list or account throws before
    // anything is written, and observers are notified only if a row was inserted.
    return insertPrinters(contentResolver, Lists.newArrayList(printer), account);
  }

  /**
   * Removes the existing printers of the provided account that are not in the given list and
   * inserts the given printers into the database.
   *
   * @param contentResolver The {@code ContentResolver} to use.
   * @param account The account which own the synced printers.
   * @param printers The full list of the new printers.
   * @return the number of printers deleted and inserted
   */
  public int syncPrinterList(ContentResolver contentResolver, Account account,
      List<Printer> printers) {
    // Collects the SQL-escaped primary keys of the incoming printers; the set drops duplicates,
    // and null or empty keys are skipped so they never reach the NOT IN list.
    Set<String> printerIds = Sets.newHashSet();
    for (Printer printer : printers) {
      String id = createPrimaryKey(account.name, printer.getId());
      if (!Strings.isNullOrEmpty(id)) {
        printerIds.add(DatabaseUtils.sqlEscapeString(id));
      }
    }

    // The keys are inlined as escaped literals rather than bound, so only the account name needs a
    // selection argument; for two printers the list reads like 'k1', 'k2'.
    String printerIdList = Joiner.on(", ").skipNulls().join(printerIds);
    // Deletes rows of this account whose key is not in the new list; rows of other accounts are
    // never touched because of the REQUESTOR_ID condition.
    String where = TableColumns.REQUESTOR_ID.getName() + " =? and "
        + TableColumns.ID.getName() + " not in (" + printerIdList + ")";
    String[] selectionArgs = {account.name};
    // The delete count is added to the insert count, so the result is deletions plus insertions,
    // not the size of the final list.
    int updated = contentResolver.delete(getContentUri(), where, selectionArgs);
    // Passes notify=false because the single notifyChange below covers both the delete and the
    // insert; that call runs even when nothing changed.
    updated += doInsertPrinters(contentResolver, printers, account, false);
    notifyChange(contentResolver);
    return updated;
  }

  /**
   * Deletes a printer from the database.
   *
   * @param contentResolver the {@link ContentResolver} to use
   * @param account the {@link Account} associated with the printer
   * @param printer The {@link Printer} to delete.
   * @return the number of rows deleted
   */
  public int deletePrinter(ContentResolver contentResolver, Account account, Printer printer) {
    checkNotNull(contentResolver);
    checkNotNull(account);
    checkNotNull(printer);

    String selection = null;
    String[] selectionArgs = null;
    if (account != null) {
      // Matches the exact composite key of this account and printer id, so a copy of the same
      // printer stored under another account stays.
      selection = TableColumns.ID.getName() + " =?";
      selectionArgs =
          new String[] {createPrimaryKey(account.name, printer.getId())};
    }

    int deleted = contentResolver.delete(getContentUri(), selection, selectionArgs);
    if (deleted > 0) {
      // Only notify the change if something has actually happened.
      notifyChange(contentResolver);
    }
    return deleted;
  }

  /**
   * Deletes all printer from this database.
   *
   * @param contentResolver the {@link ContentResolver} to use
   * @param account the {@link Account} associated with the printer
   * @return the number of rows deleted
   */
  public int deleteAllPrinters(ContentResolver contentResolver, Account account) {
    checkNotNull(contentResolver);

    String selection = null;
    String[] selectionArgs = null;
    // With a null account no selection is set and every printer row of every account is deleted;
    // otherwise only the rows whose REQUESTOR_ID equals the account name are removed. No change
    // notification is sent here.
    if (account != null) {
      selection = TableColumns.REQUESTOR_ID.getName() + " =? ";
      selectionArgs =
          new String[] {account.name};
    }

    return contentResolver.delete(getContentUri(), selection, selectionArgs);
  }

  /**
   * Inserts a list of printers into the database. In case of conflict these printers will override
   * any existing printers with the same printer id.
   *
   * Will limit the number printer inserted in one operation in order to not attempt to insert more
   * rows than available in the SQL variables.
   *
   * @param contentResolver the {@link ContentResolver} to use
   * @param printers a list of printers to insert into the database.
   * @param account the account the printers belong to
   * @return the number of printers inserted
   */
  public int insertPrinters(ContentResolver contentResolver, List<Printer> printers,
      Account account) {
    checkNotNull(contentResolver);
    checkNotNull(printers);
    checkNotNull(account);

    // The public entry point asks for notification; syncPrinterList calls the same helper with
    // notify=false and notifies on its own.
    return doInsertPrinters(contentResolver, printers, account, true);
  }

  /**
   * Returns the printer id stored on a cursor pointing to a row in the printer table. The caller is
   * responsible from moving the Cursor to the correct row.
   *
   * @param cursor the cursor to fetch the printer id from
   * @return the id of the printer pointed to by the input cursor
   */
  public String cursorToPrinterId(Cursor cursor) {
    checkNotNull(cursor);
    // getColumnIndexOrThrow throws IllegalArgumentException if the cursor's projection lacks the
    // column; the value is read from whatever row the cursor currently points at.
    int columnIndex = cursor.getColumnIndexOrThrow(TableColumns.PRINTER_ID.getName());
    return cursor.getString(columnIndex);
  }

  /**
   * Returns the account name stored on a cursor pointing to a row in the printer table. The caller
   * is responsible from moving the Cursor to the correct row.
   *
   * @param cursor the cursor to fetch the account name from
   * @return the account name of the printer pointed to by the input cursor
   */
  public String cursorToAccountName(Cursor cursor) {
    checkNotNull(cursor);
    // REQUESTOR_ID holds the account name written by the inserts and used by the account filters
    // in Query.
    int columnIndex = cursor.getColumnIndexOrThrow(TableColumns.REQUESTOR_ID.getName());
    return cursor.getString(columnIndex);
  }

  /**
   * @see {@link #insertPrinters(ContentResolver, List, Account)}.
   */
  private int doInsertPrinters(ContentResolver contentResolver, List<Printer> printers,
      Account account, boolean notify) {
    // Batching works on the converted rows, so count is the number of ContentValues, not the
    // number of Printer objects.
    List<ContentValues> contentValuesList = CONVERTER.toContentValuesList(printers, account);
    int count = contentValuesList.size();
    // Ceiling division: 600 rows give (600 + 249) / 250 = 3 batches, 250 rows give 1, and 0 rows
    // give 0, in which case nothing is inserted and no notification is sent.
    int numberNeededBatches =
        (count + MAX_ROWS_PER_BULK_INSERT - 1)
            / MAX_ROWS_PER_BULK_INSERT;

    int noPrintersToInsert;
    int inserted = 0;
    List<ContentValues> contentValuesPage;

    for (int i = 0; i < numberNeededBatches; i++) {
      int startingIndex = MAX_ROWS_PER_BULK_INSERT * i;
      // The last page takes only the remainder: with 600 rows the third batch starts at 500 and
      // takes min(100, 250) = 100 rows, the sublist 500 to 600.
      noPrintersToInsert = Math.min(count - startingIndex, MAX_ROWS_PER_BULK_INSERT);
      contentValuesPage = contentValuesList.subList(startingIndex,
          startingIndex + noPrintersToInsert);
      // Adds up the counts bulkInsert reports for each page, so the total is what the provider
      // says it inserted.
      inserted += contentResolver.bulkInsert(getContentUri(), contentValuesPage
              .toArray(new ContentValues[0]));
    }

    // Skips notification for internal calls and when nothing was inserted.
    if (notify && inserted > 0) {
      notifyChange(contentResolver);
    }
    return inserted;
  }

  /**
   * Used to build a database query.
   */
  public class Query {

    /**
     * Each filter field stays null until its setter is called, and null means the filter is left
     * out of the WHERE clause.
     */
    private List<Account> withAccounts;
    private List<Account> withRecentAccounts;
    private List<String> withIds;
    private List<Printer.PrinterType> withoutTypes;
    private List<NearbyPrinter> withNearbyPrinters;
    private String withSearchQuery;
    /**
     * Order keys pile up in call order, so a later orderBy call only breaks ties left by earlier
     * ones.
     */
    private List<String> orderBySubClauses = Lists.newArrayList();

    /**
     * Private, so instances come only from PrinterTable.query() and use that table's content URI
     * and columns.
     */
    private Query() {}

    /**
     * The query will match printers for the given {@link Account}.
     *
     * @param account the {@link Account} to search for
     * @return this query
     */
    public Query withAccount(Account account) {
      // Replaces any list set earlier by withAccountIn; passing null removes the account filter.
      withAccounts = account != null ? Lists.newArrayList(account) : null;
      return this;
    }

    /**
     * The query will match printers for the given {@link List} of {@link Account}s.
     *
     * @param accounts the {@link List} of {@link Account}s to search for
     * @return this query
     */
    public Query withAccountIn(List<Account> accounts) {
      // A null element throws NullPointerException here, at build time rather than while the SQL
      // is made; a null list clears the filter.
      withAccounts = checkList(accounts);
      return this;
    }

    /**
     * The query will match recent printers for the given {@link List} of {@link Account}s.
     *
     * @param accounts the {@link List} of {@link Account}s to search for
     * @return this query
     */
    public Query withRecentAccountIn(List<Account> accounts) {
      // These clauses are ORed with those from withAccount/withAccountIn, so a row that matches
      // either set is returned.
      withRecentAccounts = checkList(accounts);
      return this;
    }

    /**
     * The query will match printer with the given printer id.
     *
     * @param id a printer id
     * @return this query
     */
    public Query withId(String id) {
      // Holds a single id or null; a new call replaces the earlier id.
      withIds = id != null ? Lists.newArrayList(id) : null;
      return this;
    }

    /**
     * The query will exclude printers with the given {@link PrinterType}.
     *
     * @param type a {@link PrinterType} to exclude from the query
     * @return this query
     */
    public Query withoutType(PrinterType type) {
      // Holds a single excluded type; a new call replaces the earlier one and null removes the
      // exclusion.
      withoutTypes = type != null ? Lists.newArrayList(type) : null;
      return this;
    }

    /**
     * The query will match printers that correspond to the given nearby printers.
     *
     * @param nearbyPrinters a List of nearby printers to fetch
     * @return this query
     */
    public Query withNearbyPrintersIn(List<NearbyPrinter> nearbyPrinters) {
      withNearbyPrinters = checkList(nearbyPrinters);
      return this;
    }

    /**
     * The query will match printers with the given name or description on the supplied query.
     *
     * @param searchQuery the string to search for
     * @return this query
     */
    public Query withSearchQuery(String searchQuery) {
      // Stored as given and wrapped in % on both sides when the clause is built; any % or _ in the
      // text also act as LIKE wildcards.
      withSearchQuery =  searchQuery;
      return this;
    }

    /**
     * The query will return printers in the order given by this list of nearby printers.
     * Entries that are not in the list will be returned in whatever order they appear.
     *
     * @param nearbyPrinters the List of {@link NearbyPrinter}s to use for the ordering
     * @return this query
     */
    public Query orderByNearbyPrinters(List<NearbyPrinter> nearbyPrinters) {
      // An empty list adds no order key; a null list throws NullPointerException at isEmpty.
      if (!nearbyPrinters.isEmpty()) {
        // With nearby printers [id "a", no id] the key becomes CASE WHEN id-column='a' THEN 0 WHEN
        // (name=… AND owner=…) THEN 1 ELSE 2 END, so listed printers sort by their list position.
        StringBuilder orderBy = new StringBuilder("CASE ");
        int i = 0;
        for (NearbyPrinter printer : nearbyPrinters) {
          if (printer.getId() != null) {
            orderBy.append(String.format(ORDER_BY_NEARBY_WITH_ID_FORMAT,
                DatabaseUtils.sqlEscapeString(printer.getId()),
                i++));
          } else {
            orderBy.append(String.format(ORDER_BY_NEARBY_WITH_NAME_AND_OWNER_FORMAT,
                DatabaseUtils.sqlEscapeString(printer.getName()),
                DatabaseUtils.sqlEscapeString(printer.getOwner()),
                i++));
          }
        }
        // i now equals the number of nearby printers, so unlisted rows get the highest rank and
        // sort after all listed ones.
        orderBy.append(" ELSE " + i + " END");
        orderBySubClauses.add(orderBy.toString());
      }
      return this;
    }

    /**
     * The query will return printers in a 'recently used first, alphabetical by account and printer
     * name otherwise' order.
     *
     * @return this query
     */
    public Query orderByRecent() {
      // Recent printers first, then account and printer name without regard to case; added after a
      // nearby ordering, it only breaks ties among equal ranks.
      orderBySubClauses.add(PRINTER_LIST_ORDER);
      return this;
    }

    /**
     * Returns a cursor containing all the printers matching this query.
     *
     * @param contentResolver the {@link ContentResolver} to use
     * @return the cursor
     */
    public Cursor getCursor(ContentResolver contentResolver) {
      // The clause and arguments are rebuilt from the current fields on each call, so changes made
      // after an earlier call show up in the next cursor.
      Pair<String, String[]> whereClauseAndArgs = getWhereClauseAndArgs();
      String orderBy = getOrderByClause();
      return contentResolver.query(getContentUri(), getAllColumnNames(),
          whereClauseAndArgs.first, whereClauseAndArgs.second, orderBy);
    }

    /**
     * Returns a CursorLoader containing all the printers matching this query.
     *
     * @param context the {@link Context} to use
     * @return a cursor loader in printer table
     */
    public CursorLoader getCursorLoader(Context context) {
      Pair<String, String[]> whereClauseAndArgs = getWhereClauseAndArgs();
      String orderBy = getOrderByClause();
      // The same selection, arguments and order are handed to the loader, which runs the query
      // when it loads.
      return new CursorLoader(context, getContentUri(), getAllColumnNames(),
          whereClauseAndArgs.first, whereClauseAndArgs.second, orderBy);
    }

    /**
     * Checks that all the elements in the given list are non-null.
     *
     * @param list a list
     * @return the list if all elements are non-null
     * @throws NullPointerException if at least one element in the list is null
     */
    private <T> List<T> checkList(List<T> list) {
      // A null list passes through unchanged, which is how callers clear a list filter.
      if (list != null) {
        for (T element : list) {
          checkNotNull(element);
        }
      }
      return list;
    }

    /**
     * Returns a pair of (where_clause, query_argument) strings.
     *
     * @return the where clause for this query
     */
    private Pair<String, String[]> getWhereClauseAndArgs() {
      // Placeholders and queryArgs are appended in the same fixed order (accounts, recent
      // accounts, ids, nearby printers, excluded types, search), so the positional "?" bindings
      // line up with their values.
      List<String> whereSubClauses = Lists.newArrayList();
      List<String> queryArgs = Lists.newArrayList();

      List<String> accountSubClauses = Lists.newArrayList();
      if (withAccounts != null) {
        for (Account account : withAccounts) {
          // One equality per account, with the name bound as an argument rather than inlined.
          accountSubClauses.add(TableColumns.REQUESTOR_ID.getName() + " = ?");
          queryArgs.add(account.name);
        }
      }

      if (withRecentAccounts != null) {
        for (Account account : withRecentAccounts) {
          accountSubClauses.add("(" + TableColumns.REQUESTOR_ID.getName() + " = ? AND "
              + TableColumns.PRINTER_IS_RECENT.getName() + " = ?)");
          queryArgs.add(account.name);
          // The recent flag is bound as the string value of DbBoolean.TRUE, alongside the account
          // name for the same pair of placeholders.
          queryArgs.add(ContentProviderConstants.DbBoolean.TRUE.getValue());
        }
      }

      if (!accountSubClauses.isEmpty()) {
        // Both account kinds share one parenthesised OR group, so with accounts A and B the group
        // reads (REQUESTOR_ID = ? OR REQUESTOR_ID = ?) and the outer AND cannot split it.
        whereSubClauses.add("(" + Joiner.on(" OR ").join(accountSubClauses) + ")");
      }

      if (withIds != null) {
        // Builds one placeholder per id; the ids themselves are added as arguments just below in
        // the same order.
        String placeholders = JOINER.join(Collections.nCopies(withIds.size(), "?"));
        whereSubClauses.add(TableColumns.PRINTER_ID.getName()
            + " IN (" + placeholders + ")");
        for (String id : withIds) {
          queryArgs.add(id);
        }
      }

      if (withNearbyPrinters != null) {
        List<String> nearbySubClauses = Lists.newArrayList();
        for (NearbyPrinter printer : withNearbyPrinters) {
          // Printers with an id match on PRINTER_ID alone; the others match on name and owner
          // together, using two arguments.
          if (printer.getId() != null) {
            nearbySubClauses.add("(" + TableColumns.PRINTER_ID.getName() + " = ?)");
            queryArgs.add(printer.getId());
          } else {
            nearbySubClauses.add("(" + TableColumns.PRINTER_NAME.getName()
                                 + " = ? AND " + TableColumns.PRINTER_OWNER.getName() + " = ?)");
            queryArgs.add(printer.getName());
            queryArgs.add(printer.getOwner());
          }
        }
        whereSubClauses.add("(" + Joiner.on(" OR ").join(nearbySubClauses) + ")");
      }

      if (withoutTypes != null) {
        String placeholders = JOINER.join(Collections.nCopies(withoutTypes.size(), "?"));
        whereSubClauses.add(TableColumns.PRINTER_TYPE.getName()
            + " NOT IN (" + placeholders + ")");
        for (PrinterType type : withoutTypes) {
          // The enum constant's name is bound, so PRINTER_TYPE is compared against the stored type
          // names.
          queryArgs.add(type.name());
        }
      }

      if (withSearchQuery != null) {
        whereSubClauses.add("(" + TableColumns.PRINTER_NAME.getName() + " LIKE ? OR "
            + TableColumns.PRINTER_DESCRIPTION.getName() + " LIKE ?)");
        // The same pattern is added twice because the clause has two placeholders, one for the
        // name and one for the description.
        queryArgs.add("%" + withSearchQuery + "%");
        queryArgs.add("%" + withSearchQuery + "%");
      }

      // Joins all groups with AND; with no filter set the clause is an empty string and the
      // argument array is empty.
      return Pair.create(
          Joiner.on(" AND ").join(whereSubClauses),
          queryArgs.toArray(new String[0]));
    }

    /**
     * Renders the given list of string into a SQL "ORDER BY" statement.
     * If there are no subClauses, null will be returned.
     *
     * @return the order by for this query
     */
    private String getOrderByClause() {
      // Returns null when no order was requested, so no ORDER BY is passed to the resolver or
      // loader.
      return !orderBySubClauses.isEmpty() ? Joiner.on(",").join(orderBySubClauses) : null;
    }
  }
}
