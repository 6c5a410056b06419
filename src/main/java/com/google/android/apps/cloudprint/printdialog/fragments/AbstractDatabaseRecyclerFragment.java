package com.google.android.apps.cloudprint.printdialog.fragments;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;

import com.google.android.apps.cloudprint.R;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.android.apps.cloudprint.printdialog.AbstractCloudPrintNavigationActivity;
import com.google.android.apps.cloudprint.printdialog.adapters.AbstractGcpAdapter;
import com.google.android.apps.cloudprint.printdialog.adapters.AbstractGcpCursorAdapter;
import com.google.android.apps.cloudprint.printdialog.intents.IntentActivityIds;
import com.google.android.apps.cloudprint.printdialog.intents.IntentParameterExtractor;

/**
 * This class is intended to be extended by a fragment who contains a recycler view and is backed
 * by a database table.
 */
public abstract class AbstractDatabaseRecyclerFragment extends AbstractCloudPrintFragment {
  private static final String TAG = AbstractDatabaseRecyclerFragment.class.getCanonicalName();

  // Whether the user explicitly declined to authenticate with this GCP account.
  private boolean isPermissionDeclined;

  private EmptyStateFragment emptyStateFragment;
  private SwipeRefreshLayout swipeLayout;

  private AbstractGcpCursorAdapter recyclerAdapter;

  private DatabaseCursorLoaderCallbacks databaseCursorLoaderCallbacks;

  /**
   * Returns true if the recyclerAdapter returned from {@link #createCursorAdapter()} has data.
   *
   * @return Whether the recyclerAdapter returned from {@link #createCursorAdapter()} has data.
   */
  private boolean hasData() {
    // recyclerAdapter is created in onViewCreated, so this is only valid once the view exists.
    return recyclerAdapter.getItemCount() > 0;
  }

  /**
   * Swap the cursor on the adapter and run any visibility updates that are necessary.
   *
   * @param cursor  The cursor to update the adapter with.
   */
  private void swapCursor(Cursor cursor) {
    recyclerAdapter.swapCursor(cursor);
    // Visibility is recomputed after every swap, including the null cursor from a loader reset
    // that empties the list.
    updateContentVisibility();
  }

  /**
   * Swap the cursor underlying this recycler view using the provided filter. This must be called
   * after the view was created or the fragment will not be setup to swap the cursor correctly.
   *
   * @param filter The filter to use for the cursor.
   */
  protected void createCursorWithFilter(String filter) {
    // The empty state fragment and the adapter only exist after onViewCreated.
    if (getView() == null) {
      Log.w(TAG, "Called createCursorWithFilter() before view was created");
      return;
    }

    updateEmptyState();
    Bundle bundle;
    // A null or empty filter passes no arguments, so the loader loads the unfiltered table.
    if (!Strings.isNullOrEmpty(filter)) {
      bundle = new Bundle();
      bundle.putString(Intent.EXTRA_TEXT, filter);
    } else {
      bundle = null;
    }
    // Uses the same loader id 0 as initLoader; restarting drops the old query, and forceLoad
    // starts the new one immediately.
    getLoaderManager()
        .restartLoader(0, bundle, databaseCursorLoaderCallbacks)
        .forceLoad();
  }

  protected Account getActiveAccount() {
    return IntentParameterExtractor.extractGoogleAccount(getArguments());
  }

  /**
   * Return the adapter that will be used by this fragment. Some interactions with this fragment
   * may require specific types available on the adapter.
   *
   * @return The adapter that will be used as the backing store by this fragment.
   */
  protected AbstractGcpAdapter getAdapter() {
    return recyclerAdapter;
  }

  protected String getEmptyStateSubtitle() {
    return null;
  }

  protected abstract String getFilter();

  protected RecyclerView getRecyclerView() {
    // Null before the view exists; the cast assumes the layout's android.R.id.list is a
    // RecyclerView.
    return (getView() == null) ? null : (RecyclerView)getView().findViewById(android.R.id.list);
  }

  protected abstract boolean isRefreshing();

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == IntentActivityIds.AUTHENTICATION.getActivityId()) {
      // Any result other than RESULT_OK, cancel included, counts as declined and suppresses
      // automatic refreshes in onResume.
      isPermissionDeclined = resultCode != Activity.RESULT_OK;

      if (resultCode == Activity.RESULT_OK) {
        // Forced, so the sync runs even if the cached data is still fresh.
        refresh(true);
      } else {
        // Force the progress layer to dismiss and the empty state to be shown.
        updateContentVisibility();
        updateProgressVisibility();
      }
      return;
    }
  }

  @Override
  public void onAuthenticationRequired(Intent intent) {
    // Set before the auth flow starts, so returning to the fragment does not trigger another
    // refresh and auth request.
    isPermissionDeclined = true;
    super.onAuthenticationRequired(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    // Retained across configuration changes, so flags like isPermissionDeclined survive; view
    // fields are rebuilt in onViewCreated.
    setRetainInstance(true);

    // Fails fast when the arguments carry no account, since the adapter and the refresh both
    // depend on it.
    Preconditions.checkNotNull(getActiveAccount());

    // Created before the view so initLoader in onViewCreated has callbacks to use.
    databaseCursorLoaderCallbacks = createDatabaseCursorLoaderCallbacks();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(getOptionsMenuResourceId(), menu);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.database_list_fragment, container, false);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.menu_refresh) {
      // A manual refresh clears the declined flag, so later resumes refresh automatically again.
      isPermissionDeclined = false;
      refresh(true);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);

    // Hide the search and refresh buttons when the navigation drawer is open.
    boolean drawerOpen = getActivity() instanceof AbstractCloudPrintNavigationActivity &&
        ((AbstractCloudPrintNavigationActivity) getActivity()).isDrawerOpen();
    MenuItem search = menu.findItem(R.id.menu_search);
    if (search != null) {
      search.setVisible(!drawerOpen);
    }
    MenuItem refresh = menu.findItem(R.id.menu_refresh);
    if (refresh != null) {
      // Hidden while a refresh runs; updateProgressVisibility invalidates the menu so it returns
      // afterwards.
      refresh.setVisible(!drawerOpen && !isRefreshing());
    }
  }

  /**
   * Returns whether the data should be updated.
   *
   * @return True if the data should be updated, false otherwise.
   */
  protected abstract boolean isDataObsolete();

  @Override
  public void onResume() {
    super.onResume();
    // onResume runs after onViewCreated, so the view guard in createCursorWithFilter passes here.
    createCursorWithFilter(getFilter());

    // If auth has been declined then a failed GCP call (e.g. updating printers when switching to
    // the app) should not initiate a new auth request.
    if (isPermissionDeclined) {
      return;
    }

    // Not forced: only runs when isDataObsolete reports stale data.
    refresh(false);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    recyclerAdapter.onSaveInstanceState(outState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    swipeLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipe_refresh_widget);
    swipeLayout.setColorSchemeColors(
        getResources().getColor(R.color.swipe_refresh_color1),
        getResources().getColor(R.color.swipe_refresh_color2),
        getResources().getColor(R.color.swipe_refresh_color3),
        getResources().getColor(R.color.swipe_refresh_color4));
    swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        refresh(true);
      }
    });

    emptyStateFragment = EmptyStateFragment.newInstance(
        R.drawable.ic_empty_state_adding_printer,
        false,
        getEmptyStateTitle(),
        getEmptyStateSubtitle());

    recyclerAdapter = createCursorAdapter();
    recyclerAdapter.setAccount(getActiveAccount());
    // savedInstanceState is null on first creation; the same bundle keys are written by
    // onSaveInstanceState.
    recyclerAdapter.onRestoreInstanceState(savedInstanceState);

    RecyclerView recyclerView = getRecyclerView();
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setAdapter(recyclerAdapter);

    // initLoader reuses loader 0 if it already exists instead of restarting it.
    getLoaderManager().initLoader(0, null, databaseCursorLoaderCallbacks);

    // replace rather than add, so recreating the view does not stack duplicate child fragments.
    getChildFragmentManager()
        .beginTransaction()
        .replace(R.id.load_notification, new LoadNotificationFragment())
        .replace(R.id.empty_view, emptyStateFragment)
        .commit();

    updateContentVisibility();
    updateProgressVisibility();
  }

  /**
   * Look for changes in the database that back the contents of the fragment.
   *
   * @param force If true then the refresh will be executed regardless of how old the local cache
   *              of data is.
   */
  public void refresh(boolean force) {
    // Only one refresh at a time; even a forced refresh is ignored while one is active or pending.
    if (isRefreshing()) {
      return;
    }

    if (force || isDataObsolete()) {
      doRefresh();
      updateProgressVisibility();
    }
  }

  /**
   * Trigger a refresh of the data that backs the recycler view.
   */
  protected abstract void doRefresh();

  protected void updateContentVisibility() {
    if (getView() == null) {
      return;
    }

    getRecyclerView().setVisibility(hasData() ? View.VISIBLE : View.GONE);
    // The swipe spinner shows only over a non-empty list; with no data, the load notification
    // shows progress instead.
    swipeLayout.setRefreshing(isRefreshing() && hasData());
  }

  protected void updateEmptyState() {
    // No filter shows the list's own empty icon; a filter shows the search icon for an empty
    // result.
    emptyStateFragment.setIcon(Strings.isNullOrEmpty(getFilter()) ?
        getEmptyListDrawableId() :
        R.drawable.ic_empty_state_search);
    emptyStateFragment.setTitle(getEmptyStateTitle());
    emptyStateFragment.setSubtitle(getEmptyStateSubtitle());
  }

  protected void updateProgressVisibility() {
    if (getView() == null) {
      return;
    }
    invalidateOptionsMenu();

    boolean isLoading = isRefreshing();
    getView().findViewById(R.id.load_notification).setVisibility((isLoading ? View.VISIBLE : View.GONE));
    // The load notification and the empty view are mutually exclusive; the list's visibility is
    // set separately.
    getView().findViewById(R.id.empty_view).setVisibility((!isLoading ? View.VISIBLE : View.GONE));

    swipeLayout.setRefreshing(isLoading && hasData());
  }

  protected abstract DatabaseCursorLoaderCallbacks createDatabaseCursorLoaderCallbacks();

  protected abstract int getEmptyListDrawableId();

  protected abstract String getEmptyStateTitle();

  protected abstract int getOptionsMenuResourceId();

  protected abstract AbstractGcpCursorAdapter createCursorAdapter();

  protected abstract class DatabaseCursorLoaderCallbacks implements
      LoaderManager.LoaderCallbacks<Cursor> {
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
      swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
      // A null cursor empties the adapter and drops its reference to the old cursor.
      swapCursor(null);
    }
  }
}
