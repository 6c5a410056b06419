/*
 * Feeds a RecyclerView from a fixed list of NavigationItem values and produces three kinds of
 * rows: separators, settings rows with only a title, and regular rows with an icon and a title.
 * getItemViewType classifies each position, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder casts the holder back using the same classification, so these three
 * methods must agree on which items are separators and which are settings items. Clicks on
 * non-separator rows go to the listener given at construction. The highlighted row is the index
 * last passed to setSelectedPosition.
 */
package com.google.android.apps.cloudprint.printdialog.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.data.ColorableDrawable;
import com.google.android.apps.cloudprint.data.NavigationItem;
import com.google.android.apps.cloudprint.utils.ImageViewUtils;

import java.util.List;

/**
 * Adapter for displaying Navigation Items in a RecyclerView.
 */
public class NavigationRecyclerViewAdapter extends AbstractGcpAdapter<NavigationItem> {
  public static final String TAG = NavigationRecyclerViewAdapter.class.getName();

  private static final int NAVIGATION_ITEM_LAYOUT = R.layout.navigation_item;
  private static final int SETTINGS_ITEM_LAYOUT = R.layout.navigation_item_settings;
  private static final int SIMPLE_SEPARATOR_LAYOUT = R.layout.navigation_item_separator;

  private Context context;
  /**
   * Held by reference, and every position-based method indexes straight into this list.
   */
  private List<NavigationItem> navigationItems;
  /**
   * Index of the highlighted regular row; it stays 0 until setSelectedPosition is called, so the
   * first row starts out styled as selected.
   */
  private int selectedPosition;
  private AdapterItemClickListener<NavigationItem> clickListener;

  public NavigationRecyclerViewAdapter(List<NavigationItem> items, Context context,
      AdapterItemClickListener<NavigationItem> listener) {
    super(null);
    navigationItems = items;
    clickListener = listener;
    this.context = context;
  }

  /**
   * Maps an item to its title string resource; any item not listed, SEPARATOR included, falls back
   * to the app name.
   */
  public int getTitleStringId(NavigationItem item) {
    switch (item) {
      case PRINT_QUEUE:
        return R.string.title_print_jobs;
      case PRINTER_MANAGEMENT:
        return R.string.title_manage_printers;
      case ADD_PRINTER:
        return R.string.title_add_printer;
      case SETTINGS:
        return R.string.preferences;
      case HELP_AND_FEEDBACK:
        return R.string.help_and_feedback;
      default:
        return R.string.app_name;
    }
  }


  /**
   * Picks the icon for a regular row. Only the three listed items have one; any other item that
   * reaches a regular row is logged as an error and shown with the app icon.
   */
  private ColorableDrawable getSettingsIcon(NavigationItem item) {
    ColorableDrawable iconId;
    switch (item) {
      case PRINT_QUEUE:
        iconId = ColorableDrawable.IC_NAV_PRINT_QUEUE;
        break;
      case PRINTER_MANAGEMENT:
        iconId = ColorableDrawable.IC_NAV_PRINTER_MANAGE;
        break;
      case ADD_PRINTER:
        iconId = ColorableDrawable.IC_NAV_ADD_PRINTER;
        break;
      default:
        Log.e(TAG, "No icon defined for " + item + ". Defaulting to app icon");
        iconId = ColorableDrawable.APP_ICON;
    }
    return iconId;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    RecyclerView.ViewHolder viewHolder;
    // View types: 0 = separator, 2 = settings item, otherwise a regular navigation item.
    if (viewType == 0) {
      View view = LayoutInflater.from(viewGroup.getContext())
          .inflate(SIMPLE_SEPARATOR_LAYOUT, viewGroup, false);
      viewHolder = new GcpSeparatorViewHolder(view);
    } else if (viewType == 2){
      View view = LayoutInflater.from(viewGroup.getContext())
          .inflate(SETTINGS_ITEM_LAYOUT, viewGroup, false);
      viewHolder = new GcpSettingsNavigationItemViewHolder(view);
      // Separators get no click listener, so only settings and regular rows can report clicks.
      maybeSetOnClickListener(viewHolder, clickListener);
    } else {
      View view = LayoutInflater.from(viewGroup.getContext())
          .inflate(NAVIGATION_ITEM_LAYOUT, viewGroup, false);
      viewHolder = new GcpNavigationItemViewHolder(view);
      maybeSetOnClickListener(viewHolder, clickListener);
    }
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    // The branch taken here must match getItemViewType for the same position, because the holder
    // is cast to the class that onCreateViewHolder built for that type; a separator needs no
    // binding at all.
    NavigationItem item = getItem(position);
    if (item.equals(NavigationItem.SEPARATOR)) {
      return;
    } else if (item.isSettingsItem()) {
      GcpSettingsNavigationItemViewHolder vHolder =
          (GcpSettingsNavigationItemViewHolder) viewHolder;

      vHolder.getTitle().setText(getTitleStringId(item));
    } else {
      GcpNavigationItemViewHolder vHolder = (GcpNavigationItemViewHolder) viewHolder;

      ImageViewUtils.setImage(
          context.getResources(), vHolder.getIcon(), getSettingsIcon(item));
      vHolder.getTitle().setText(getTitleStringId(item));

      // The text appearance is reapplied on every bind because holders are recycled; without this,
      // a reused row would keep the selected style from its earlier position.
      vHolder.getTitle().setTextAppearance(context,
          selectedPosition == position ? R.style.TextAppearanceDrawerSelected
              : R.style.TextAppearanceDrawer);
    }
  }

  /**
   * Only stores the index; rows pick up the new style the next time onBindViewHolder runs for
   * them.
   */
  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
  }

  @Override
  public int getItemCount() {
    return navigationItems.size();
  }

  @Override
  public NavigationItem getItem(int position) {
    return navigationItems.get(position);
  }

  @Override
  public int getItemViewType(int position) {
    NavigationItem item = navigationItems.get(position);
    // SEPARATOR is tested first, so it never counts as a settings row; these values are the ones
    // onCreateViewHolder switches on.
    return item == NavigationItem.SEPARATOR ? 0 :
        item.isSettingsItem() ? 2 : 1;
  }

  public int getPosition(NavigationItem item) {
    // Returns -1 when the item is absent and the first index when it appears more than once.
    return navigationItems.indexOf(item);
  }

  /**
   * Holder for regular rows; it looks up the title and icon views once, so binding does no view
   * searches.
   */
  public static class GcpNavigationItemViewHolder extends RecyclerView.ViewHolder {

    private final TextView titleView;
    private final ImageView imageView;

    public GcpNavigationItemViewHolder(View view) {
      super(view);
      titleView = (TextView) view.findViewById(R.id.title);
      imageView = (ImageView) view.findViewById(R.id.navigation_item_icon);
    }

    public TextView getTitle() {
      return titleView;
    }

    public ImageView getIcon() {
      return imageView;
    }
  }

  /**
   * Holder for settings rows, which show only a title.
   */
  public static class GcpSettingsNavigationItemViewHolder extends RecyclerView.ViewHolder {

    private final TextView titleView;


    public GcpSettingsNavigationItemViewHolder(View view) {
      super(view);
      titleView = (TextView) view.findViewById(R.id.title);
    }

    public TextView getTitle() {
      return titleView;
    }
  }

  /**
   * Separator rows carry no data, so this holder keeps no view references.
   */
  private static class GcpSeparatorViewHolder extends RecyclerView.ViewHolder {

    public GcpSeparatorViewHolder(View view) {
      super(view);
    }
  }
}
