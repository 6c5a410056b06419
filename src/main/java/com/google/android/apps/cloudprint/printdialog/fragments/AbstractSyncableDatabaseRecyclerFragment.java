/*
 * Keeps a database-backed list fresh through the Android sync framework. A refresh requests a
 * manual sync for the active account on a fixed authority, and the list counts as refreshing while
 * that sync is active or pending. A status listener is registered in onResume and removed in
 * onPause, and each status change redraws the progress views.
 */
package com.google.android.apps.cloudprint.printdialog.fragments;

import android.content.ContentResolver;
import android.content.SyncStatusObserver;
import android.os.Bundle;

import com.google.android.apps.cloudprint.printdialog.database.DatabaseUpdateStrategy;

/**
 * This class is intended to be extended by a fragment who contains a Recycler View and is backed
 * by a database table. That database table should be updated via a sync.
 */
public abstract class AbstractSyncableDatabaseRecyclerFragment
    extends AbstractDatabaseRecyclerFragment
    implements SyncStatusObserver {

  private DatabaseUpdateStrategy databaseUpdateStrategy;
  private Object statusChangeListenerHandler;

  private String getSyncAuthority() {
    return "com.google.android.apps.cloudprint.cloudprintprovider";
  }

  @Override
  protected void doRefresh() {
    Bundle syncExtras = new Bundle();
    // The manual flag asks the framework to run this sync now rather than on its own schedule.
    syncExtras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
    syncExtras.putBoolean("com.google.android.apps.cloudprint.parameter.gcpSyncRequest", true);
    ContentResolver.setIsSyncable(getActiveAccount(), getSyncAuthority(), 1);
    ContentResolver.requestSync(getActiveAccount(), getSyncAuthority(), syncExtras);
  }

  protected abstract DatabaseUpdateStrategy.ContentType getContentType();

  @Override
  protected boolean isDataObsolete() {
    return databaseUpdateStrategy.isDataObsolete(getActiveAccount(), getContentType());
  }

  @Override
  protected boolean isRefreshing() {
    return ContentResolver.isSyncActive(getActiveAccount(), getSyncAuthority()) ||
        ContentResolver.isSyncPending(getActiveAccount(), getSyncAuthority());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // It must exist before onResume, whose refresh(false) may call isDataObsolete.
    databaseUpdateStrategy = new DatabaseUpdateStrategy(getActivity().getContentResolver());
  }

  @Override
  public void onPause() {
    ContentResolver.removeStatusChangeListener(statusChangeListenerHandler);
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();

    // Both pending and active events are watched because isRefreshing checks both states. The
    // handle is kept so onPause can remove this listener.
    statusChangeListenerHandler = ContentResolver
        .addStatusChangeListener(ContentResolver.SYNC_OBSERVER_TYPE_PENDING |
            ContentResolver.SYNC_OBSERVER_TYPE_ACTIVE, this);
  }

  @Override
  public void onStatusChanged(final int which) {
    // Sync status callbacks can arrive off the main thread, so view updates are posted to the UI
    // thread.
    getActivity().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        updateProgressVisibility();
      }
    });
  }
}
