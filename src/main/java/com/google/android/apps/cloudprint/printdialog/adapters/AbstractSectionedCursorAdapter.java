/*
 * Interleaves section heading rows with the cursor's data rows. A Sectioner maps each heading to
 * its list position, and those positions count the headings too. getItem, getItemCount and
 * getItemViewType check that map, and turn any other list position back into a cursor row through
 * getCursorPosition. A DataSetObserver on the current cursor rebuilds the map when the cursor's
 * data changes, and swapCursor moves the observer to the new cursor.
 */
package com.google.android.apps.cloudprint.printdialog.adapters;

import android.accounts.Account;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.view.View;

import com.google.android.apps.cloudprint.data.SectionableItem;
import com.google.android.apps.cloudprint.printdialog.database.converters.Converter;
import com.google.api.client.util.Maps;

import java.util.SortedMap;

/**
 * Adapter that displays fetched entities divided into specified {@link Sectioner} section.
 *
 * @param <T> sectionable items type
 */
public abstract class AbstractSectionedCursorAdapter<T>
    extends AbstractGcpCursorAdapter<SectionableItem<T>> {

  /**
   * Kept as one instance so the same object can later be unregistered from the cursor it was
   * registered on.
   */
  private final DataSetObserver dataSetObserver = new Observer();
  /**
   * The cursor that dataSetObserver is currently registered on, or null if none.
   */
  private Cursor observedCursor;
  private final Sectioner sectioner;
  /**
   * Keys are the list positions of heading rows, in ascending order.
   */
  private SortedMap<Integer, Section> sections;

  protected AbstractSectionedCursorAdapter(
      Account account,
      Context context,
      Cursor c,
      Converter<T> converter,
      Sectioner sectioner,
      AbstractGcpAdapter.MultiChoiceModeListener multiChoiceModeListener) {
    // SectionedConverter wraps each data row as a data SectionableItem, so headings and rows share
    // one item type.
    super(
        account, context, c, new SectionedConverter<T>(converter), multiChoiceModeListener);
    this.sectioner = sectioner;
    // Builds the first section map and registers the observer; sections is null until this runs.
    swapCursor(c);
  }

  @Override
  public SectionableItem<T> getItem(int position) {
    return sections.containsKey(position)
        ? SectionableItem.<T>newSectionInstance(sections.get(position))
        : super.getItem(getCursorPosition(position));
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public int getItemCount() {
    return super.getItemCount() + sections.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Headings are type 0. Data rows take the inherited type plus one, which with the RecyclerView
    // default of 0 makes them type 1.
    return sections.containsKey(position)
        ? 0
        : super.getItemViewType(getCursorPosition(position)) + 1;
  }

  /**
   * Swaps the passed cursor and updates underlying section map based on the passed cursor.
   */
  @Override
  public Cursor swapCursor(Cursor cursor) {
    // Runs before the superclass swap so the sections match the new cursor before
    // notifyDataSetChanged redraws.
    doSwapCursor(cursor);
    return super.swapCursor(cursor);
  }

  protected int getCursorPosition(int listPosition) {
    // Subtracts the number of headings at or before the position. With headings at 0 and 3, list
    // position 4 passes both keys and maps to cursor row 2. Position 2 stops at key 3 and maps to
    // row 1.
    int offset = 0;
    for (Integer i : sections.keySet()) {
      if (listPosition < i) {
        break;
      }
      offset++;
    }

    return listPosition - offset;
  }

  private void doSwapCursor(Cursor cursor) {
    if (observedCursor != null) {
      observedCursor.unregisterDataSetObserver(dataSetObserver);
    }
    observedCursor = cursor;

    if (cursor != null) {
      sections = sectioner.getSections(cursor);
      cursor.registerDataSetObserver(dataSetObserver);
    } else {
      // A null cursor gets an empty map, so the count and lookups still work.
      sections = Maps.newTreeMap();
    }
  }

  /**
   * Observer that rebuilds the section index when the cursor data changes and clears it when the
   * cursor is invalidated.
   */
  private class Observer extends DataSetObserver {
    @Override
    public void onChanged() {
      AbstractSectionedCursorAdapter.this.sections =
          AbstractSectionedCursorAdapter.this.sectioner.getSections(getCursor());
    }

    @Override
    public void onInvalidated() {
      // Only empties the map; the cursor's rows are still counted by getItemCount.
      AbstractSectionedCursorAdapter.this.sections.clear();
    }
  }

  /**
   * Utility interface for controlling sections separators behaviour.
   */
  public interface Section {
    void bindHeadingView(Context context, View view);
  }

  private static class SectionedConverter<T> extends Converter<SectionableItem<T>> {
    private Converter<T> converter;

    public SectionedConverter(Converter<T> converter) {
      this.converter = converter;
    }

    @Override
    public SectionableItem<T> fromCursor(Cursor cursor) {
      return SectionableItem.newDataInstance(converter.fromCursor(cursor));
    }

    /**
     * Unwraps the data item, so the inner converter writes the same values it would for an
     * unwrapped item.
     */
    @Override
    public ContentValues toContentValues(SectionableItem<T> element, Account account) {
      return converter.toContentValues(element.getData(), account);
    }
  }

  /**
   * Utility interface for calculating sections and their associated positions within adapter's
   * data set.
   */
  public interface Sectioner {
    SortedMap<Integer, Section> getSections(Cursor cursor);
  }
}
