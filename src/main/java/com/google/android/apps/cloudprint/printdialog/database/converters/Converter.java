/*
 * Abstract base for two-way mapping between an object type and a provider row. Subclasses
 * implement fromCursor and toContentValues. The base builds on those to offer lazy iteration over
 * cursor rows and conversion of a whole list. It also has helpers that build the ID column from a
 * length-prefixed composite key.
 */
package com.google.android.apps.cloudprint.printdialog.database.converters;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

import android.accounts.Account;
import android.content.ContentValues;
import android.database.Cursor;

import com.google.android.apps.cloudprint.printdialog.database.ContentProviderConstants.TableColumns;
import com.google.api.client.util.Lists;
import com.google.common.base.Strings;

import java.util.Iterator;
import java.util.List;

/**
 * Bidirectional converter between object representation and relational database representation.
 */
public abstract class Converter<T> {
    public abstract T fromCursor(Cursor cursor);

    public abstract ContentValues toContentValues(T obj, Account account);

    /**
     * The iterable wraps the cursor without reading ahead, and every iterator moves the same
     * cursor. Iteration therefore starts at the row after the cursor's current position, and a
     * second pass does not restart.
     */
    public final Iterable<T> fromCursorAsIterable(Cursor cursor) {
        return new CursorIterable(cursor);
    }

    /**
     * Iterator over a database query's results. Does not allow deletion.
     */
    private final class CursorIterable implements Iterable<T> {

        private final Cursor cursor;

        private CursorIterable(Cursor cursor) {
            this.cursor = cursor;
        }

        @Override
        public Iterator<T> iterator() {
            return new Iterator<T>() {
                @Override
                public boolean hasNext() {
                    // More rows remain only while the cursor is neither on the last row nor past
                    // the end. An empty cursor reports after-last, so it yields nothing.
                    return !(cursor.isAfterLast() || cursor.isLast());
                }

                @Override
                public T next() {
                    // Throws IllegalArgumentException if the cursor cannot advance, for example
                    // when next is called after hasNext returned false.
                    checkArgument(cursor.moveToNext());
                    return fromCursor(cursor);
                }

                @Override
                public void remove() {
                    throw new UnsupportedOperationException("Elements cannot be removed from a cursor iterator.");
                }
            };
        }
    }

    /**
     * Throws on a null list. Output keeps the input order, with one ContentValues per element.
     */
    public List<ContentValues> toContentValuesList(List<T> printers, Account account) {
        checkNotNull(printers);
        final List<ContentValues> result = Lists.newArrayList();

        for (T printer : printers) {
            result.add(toContentValues(printer, account));
        }

        return result;
    }

    /**
     * Each part is prefixed with its length so that parts cannot run together: ("ab","c") gives
     * "2ab1c" while ("a","bc") gives "1a2bc". A null part becomes "0".
     */
    protected String createPrimaryKey(String... strings) {
        final StringBuilder builder = new StringBuilder();
        for (String string : strings) {
            string = Strings.nullToEmpty(string);
            builder.append(string.length()).append(string);
        }
        return builder.toString();
    }

    /**
     * Starts a row with only the ID column set; a null key is stored as an empty string.
     */
    protected ContentValues createContentValues(String primaryKey) {
        final ContentValues contentValues = new ContentValues();
        contentValues.put(TableColumns.ID.getName(), Strings.nullToEmpty(primaryKey));
        return contentValues;
    }
}
