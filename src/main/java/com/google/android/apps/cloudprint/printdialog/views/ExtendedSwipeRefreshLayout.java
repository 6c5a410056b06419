/*
 * Swipe-to-refresh container that only starts a refresh once the child list cannot scroll further
 * up.
 */
package com.google.android.apps.cloudprint.printdialog.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Swipe refresh layout that asks the contained list whether it can scroll up.
 */
public class ExtendedSwipeRefreshLayout extends SwipeRefreshLayout {
  public ExtendedSwipeRefreshLayout(Context context) {
    super(context);
  }

  public ExtendedSwipeRefreshLayout(Context context, AttributeSet attr) {
    super(context, attr);
  }

  @Override
  public boolean canChildScrollUp() {
    // canScrollVertically(-1) is true while list content remains above, which blocks the refresh
    // gesture.
    return findViewById(android.R.id.list).canScrollVertically(-1);
  }
}
