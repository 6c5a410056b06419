/*
 * Base for adapters whose rows come from a Cursor. Each row is turned into an item by a Converter
 * only when it is asked for. The item count follows the cursor, and swapCursor replaces the cursor
 * and redraws.
 */
package com.google.android.apps.cloudprint.printdialog.adapters;

import android.accounts.Account;
import android.content.Context;
import android.database.Cursor;

import com.google.android.apps.cloudprint.printdialog.database.converters.Converter;
import com.google.api.client.repackaged.com.google.common.base.Preconditions;

/**
 * Abstract adapter for Cloud Print cursor-backed adapters.
 *
 * @param <T> fetched entities to adapt
 */
public abstract class AbstractGcpCursorAdapter<T> extends AbstractGcpAdapter<T> {

  private Account account;
  private Context context;
  private Cursor cursor;
  private Converter<T> converter;

  protected AbstractGcpCursorAdapter(
      Account account,
      Context context,
      Cursor cursor,
      Converter<T> converter,
      AbstractGcpAdapter.MultiChoiceModeListener multiChoiceModeListener) {
    super(multiChoiceModeListener);
    // Account and context must be non-null or construction fails. Cursor and converter may be
    // null, and a null cursor means an empty list.
    this.account = Preconditions.checkNotNull(account);
    this.context = Preconditions.checkNotNull(context);
    this.cursor = cursor;
    this.converter = converter;
  }

  public Account getAccount() {
    return account;
  }

  public void setAccount(Account account) {
    this.account = account;
  }

  @Override
  public int getItemCount() {
    return cursor != null ? cursor.getCount() : 0;
  }

  @Override
  public T getItem(int position) {
    // Out-of-range positions yield null. For a valid position the shared cursor is moved to that
    // row before conversion, so every call also changes the cursor's position.
    if (position >= 0 && position < getItemCount()) {
      cursor.moveToPosition(position);
      return converter.fromCursor(cursor);
    } else {
      return null;
    }
  }

  /**
   * Returns the cursor it was given, not the previous one, and does not close the old cursor.
   */
  public Cursor swapCursor(Cursor cursor) {
    this.cursor = cursor;
    notifyDataSetChanged();
    return cursor;
  }

  public Cursor getCursor() {
    return cursor;
  }

  protected Context getContext() {
    return context;
  }
}
