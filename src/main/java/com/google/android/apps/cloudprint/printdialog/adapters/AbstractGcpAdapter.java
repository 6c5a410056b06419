/*
 * Base RecyclerView adapter that adds a multi-choice (CAB) selection mode on top of plain item
 * clicks. Subclasses call maybeSetOnClickListener when they create view holders. A long click
 * enters CAB mode, later clicks toggle positions in selectedItems, and each change is reported to
 * the MultiChoiceModeListener, which owns the action mode itself. The host must call
 * onDestroyMultiChoiceActionMode when that mode ends. It must also route onSaveInstanceState and
 * onRestoreInstanceState here so the mode and selection survive recreation.
 */
package com.google.android.apps.cloudprint.printdialog.adapters;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.google.common.collect.Lists;

import java.util.ArrayList;

/**
 * Abstract adapter for other Cloud Print adapters.
 *
 * @param <T> fetched entities to adapt
 */
public abstract class AbstractGcpAdapter<T> extends RecyclerView.Adapter {

  /**
   * Bundle keys are prefixed with the class name so they don't clash with other entries in the
   * same state bundle.
   */
  private static final String SELECTED_ITEMS_KEY =
      new StringBuilder()
          .append(AbstractGcpAdapter.class.getCanonicalName())
          .append(".selected_items")
          .toString();
  private static final String CAB_STATUS_KEY =
      new StringBuilder()
          .append(AbstractGcpAdapter.class.getCanonicalName())
          .append(".cab_status")
          .toString();

  /**
   * Selected positions, each stored as both key and value; keys give sorted lookup, and values are
   * what gets saved.
   */
  private final SparseIntArray selectedItems = new SparseIntArray();
  /**
   * May be null. In that case selection mode is never available and only plain clicks are wired.
   */
  private final MultiChoiceModeListener multiChoiceModeListener;
  private boolean isInCabMode;

  public AbstractGcpAdapter(MultiChoiceModeListener multiChoiceModeListener) {
    this.multiChoiceModeListener = multiChoiceModeListener;
  }

  /**
   * Resets the mode and the selection, then redraws every row so no item stays drawn as checked.
   */
  public void onDestroyMultiChoiceActionMode() {
    isInCabMode = false;
    selectedItems.clear();
    notifyDataSetChanged();
  }

  public abstract T getItem(int position);

  /**
   * Returns the currently selected item positions.
   */
  public SparseIntArray getSelectedItemsPositions() {
    // Returns the live array, not a copy, so a caller that changes it alters the adapter's
    // selection.
    return selectedItems;
  }

  /**
   * Saves the given state information.
   */
  public void onSaveInstanceState(Bundle state) {
    // Selection is written only while in CAB mode; for example, selected positions 2 and 5 are
    // saved as the list [2, 5]. A null bundle is ignored.
    if (state != null) {
      state.putBoolean(CAB_STATUS_KEY, isInCabMode);
      if (isInCabMode) {
        int length = selectedItems.size();
        ArrayList<Integer> outSelectedItems = Lists.newArrayListWithCapacity(length);
        for (int i = 0; i < length; i++) {
          outSelectedItems.add(selectedItems.valueAt(i));
        }
        state.putIntegerArrayList(SELECTED_ITEMS_KEY, outSelectedItems);
      }
    }
  }

  /**
   * Restores the state information saved by onSaveInstanceState.
   */
  public void onRestoreInstanceState(Bundle state) {
    if (state != null) {
      this.isInCabMode = state.getBoolean(CAB_STATUS_KEY);
      // Restarts the action mode before replaying each saved position, so the listener has an
      // active mode to report checks into. Positions are plain indexes and refer to whatever rows
      // occupy them after the restore.
      if (isInCabMode) {
        this.multiChoiceModeListener.startMultiChoiceActionMode();
        ArrayList<Integer> posList = state.getIntegerArrayList(SELECTED_ITEMS_KEY);
        int length = posList.size();
        for (int i = 0; i < length; i++) {
          int position = posList.get(i);
          this.selectedItems.put(position, position);
          this.multiChoiceModeListener.onItemCheckedStateChanged(position, true);
        }
      }
    }
  }

  public void maybeSetOnClickListener(
      final RecyclerView.ViewHolder viewHolder, final AdapterItemClickListener<T> clickListener) {
    // if multiChoiceModeListener not null, adapter may be in a CAB mode.
    // In this case, we need to handle selection and appropriately activate or
    // deactivate CAB using long click listener
    if (multiChoiceModeListener != null) {
      // In CAB mode a click toggles the row; otherwise it goes to clickListener if one was given.
      // The position is read from the holder at click time, because the holder is reused for
      // different rows.
      viewHolder.itemView.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (isInCabMode) {
                toggleItemSelection(viewHolder.getPosition());
              } else {
                if (clickListener != null) {
                  clickListener.onItemClick(AbstractGcpAdapter.this, viewHolder.getPosition());
                }
              }
            }
          });

      viewHolder.itemView.setOnLongClickListener(
          new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
              // A long click starts the mode and selects its row only when not already in CAB
              // mode; during the mode it does nothing. Returning true consumes the event, so no
              // plain click follows.
              if (!isInCabMode) {
                isInCabMode = true;
                multiChoiceModeListener.startMultiChoiceActionMode();
                toggleItemSelection(viewHolder.getPosition());
              }

              return true;
            }
          });
    } else {
      // With neither a selection listener nor a click listener, the row gets no handler at all.
      if (clickListener != null) {
        viewHolder.itemView.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                clickListener.onItemClick(AbstractGcpAdapter.this, viewHolder.getPosition());
              }
            });
      }
    }
  }

  /**
   * Removing the last selected item asks the listener to stop the mode, but isInCabMode itself
   * stays true until onDestroyMultiChoiceActionMode is called. Every toggle reports the new
   * checked state, then redraws all rows.
   */
  private void toggleItemSelection(int position) {
    int index = selectedItems.indexOfKey(position);
    boolean wasChecked = index >= 0;
    if (wasChecked) {
      selectedItems.removeAt(index);
      if (selectedItems.size() <= 0) {
        multiChoiceModeListener.stopMultiChoiceActionMode();
      }
    } else {
      selectedItems.put(position, position);
    }

    multiChoiceModeListener.onItemCheckedStateChanged(position, !wasChecked);
    notifyDataSetChanged();
  }

  /**
   * Interface that controls callbacks related to selection changes.
   */
  public interface MultiChoiceModeListener {

    void startMultiChoiceActionMode();

    void stopMultiChoiceActionMode();

    void onItemCheckedStateChanged(int position, boolean checkedStatus);
  }
}
