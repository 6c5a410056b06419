/*
 * Shows the devices and invitations that can be added for the active account, read from a database
 * cursor, and links its refresh indicator and empty-state subtitle to a bound local discovery
 * service. The service is bound in onStart and unbound in onStop unless the activity is only
 * changing configuration. The fragment is retained, so the service reference and handler survive
 * that change. A broadcast receiver, registered only between onResume and onPause, re-checks
 * whether discovery is running. A refresh restarts discovery and shows progress for one second
 * through a handler-posted runnable, and tapped rows are passed to the host activity through
 * DevicePickerCallback.
 */
package com.google.android.apps.cloudprint.printdialog.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.View;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.data.Invitation;
import com.google.android.apps.cloudprint.data.PendingDevice;
import com.google.android.apps.cloudprint.data.privet.PrivetDevice;
import com.google.android.apps.cloudprint.printdialog.adapters.AbstractGcpAdapter;
import com.google.android.apps.cloudprint.printdialog.adapters.AbstractGcpCursorAdapter;
import com.google.android.apps.cloudprint.printdialog.adapters.AdapterItemClickListener;
import com.google.android.apps.cloudprint.printdialog.adapters.AddDeviceCursorAdapter;
import com.google.android.apps.cloudprint.printdialog.database.DatabaseUpdateStrategy;
import com.google.android.apps.cloudprint.printdialog.database.converters.PendingDeviceConverter;
import com.google.android.apps.cloudprint.printdialog.database.tables.AddDeviceTableView;
import com.google.android.apps.cloudprint.printdialog.services.LocalDiscoveryService;

/**
 * A Fragment that displays the add device recycler.
 */
public class AddDevicesFragment extends AbstractSyncableDatabaseRecyclerFragment {

  private static final String TAG = AddDevicesFragment.class.getCanonicalName();

  /**
   * Title resource for the empty list; it is final and non-null, so getEmptyStateTitle always
   * resolves a string.
   */
  private final Integer emptyStateTitleResource = R.string.no_devices_to_add;
  /**
   * Null means no subtitle; updateDiscoveryState sets it to the discovery-off message whenever the
   * service is absent or not running.
   */
  private Integer emptyStateSubtitleResource = null;

  /**
   * Set in onServiceConnected and cleared on disconnect or unbind; null means not connected, so
   * every caller checks it before use.
   */
  private LocalDiscoveryService localDiscoveryService;
  /**
   * Non-null exactly while registered with the activity, so it doubles as the registration flag.
   */
  private LocalDiscoveryStateChangeReceiver localDiscoveryStateChangeReceiver;
  private LocalDiscoveryServiceConnection localDiscoveryServiceConnection;
  private boolean isLocalDiscoveryServiceBound;
  /**
   * Created in onCreate, so the delayed runnable runs on the thread that created the fragment.
   */
  private Handler localDiscoveryTimedUpdateHandler;
  private Runnable endLocalDiscoveryProgressDisplayRunnable;

  /**
   * True only during the one-second window after discovery is restarted; isRefreshing ORs it with
   * the superclass state.
   */
  private boolean isLocalDiscoveryUpdating;

  private DevicePickerCallback addDeviceCallback;
  private AddDeviceTableView addDeviceTableView;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      // The cast fails at attach time if the host activity does not implement the callback, and
      // the exception is rethrown with a message.
      addDeviceCallback = (DevicePickerCallback) activity;
    } catch (ClassCastException ignored) {
      throw new ClassCastException("Activity the fragment is attached to must implement "
          + "LocalDiscoveryRegistrationListener");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Retaining the instance keeps localDiscoveryService set across a configuration change, which
    // is what onStop relies on when it skips unbind.
    setRetainInstance(true);

    addDeviceTableView = new AddDeviceTableView();
    localDiscoveryServiceConnection = new LocalDiscoveryServiceConnection();
    isLocalDiscoveryUpdating = false;
    localDiscoveryTimedUpdateHandler = new Handler();
    endLocalDiscoveryProgressDisplayRunnable = new Runnable() {
      public void run() {
        setLocalDiscoveryUpdating(false);
      }
    };
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Binding runs on every start unless still bound; the first connection, seen in
    // LocalDiscoveryServiceConnection, triggers the initial refresh.
    bind();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The receiver is registered before the state is read, so a change arriving after this check
    // still updates the empty state.
    registerLocalDiscoveryStateChangeReceiver();
    updateDiscoveryState();
  }

  @Override
  public void onPause() {
    unregisterLocalDiscoveryStateChangeReceiver();
    // Cancels any pending end-of-progress runnable so it cannot fire while paused, and clears the
    // flag at once.
    stopTimedProgress();
    super.onPause();
  }

  @Override
  public void onStop() {
    // During a configuration change the service stays bound and the field stays non-null, so the
    // next onStart keeps the existing binding and does not restart discovery.
    if (!isChangingConfigurations()) {
      unbind();
    }
    super.onStop();
  }

  @Override
  protected DatabaseUpdateStrategy.ContentType getContentType() {
    return DatabaseUpdateStrategy.ContentType.INVITATIONS;
  }

  @Override
  protected String getEmptyStateTitle() {
    return emptyStateTitleResource != null
        ? getResources().getString(emptyStateTitleResource) : null;
  }

  @Override
  protected String getEmptyStateSubtitle() {
    return emptyStateSubtitleResource != null
        ? getResources().getString(emptyStateSubtitleResource) : null;
  }

  @Override
  protected int getEmptyListDrawableId() {
    return R.drawable.ic_empty_state_add_printer;
  }

  @Override
  protected int getOptionsMenuResourceId() {
    return R.menu.add_device_menu;
  }

  @Override
  protected AbstractGcpCursorAdapter createCursorAdapter() {
    // The adapter starts without a cursor; the loader callbacks supply one later, and the
    // converter turns each row into a PendingDevice for the click listener.
    return new AddDeviceCursorAdapter(
        getActiveAccount(),
        getActivity(),
        null /* cursor */,
        PendingDeviceConverter.getInstance(),
        new DeviceClickListener());
  }

  @Override
  protected AbstractDatabaseRecyclerFragment.DatabaseCursorLoaderCallbacks
      createDatabaseCursorLoaderCallbacks() {
    return new PrivetDeviceCursorLoaderCallbacks();
  }

  @Override
  protected String getFilter() {
    return "";
  }

  @Override
  protected boolean isRefreshing() {
    // Progress shows while either the local one-second discovery window or the base class's own
    // refresh is active.
    return isLocalDiscoveryUpdating || super.isRefreshing();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void doRefresh() {
    // The base refresh always runs; discovery is restarted, by stopping then starting, only once
    // the service is connected, and the empty state is re-evaluated either way.
    super.doRefresh();
    if (localDiscoveryService != null) {
      localDiscoveryService.stopDiscovery();
      localDiscoveryService.startDiscovery();
      startTimedProgress();
    }
    updateDiscoveryState();
  }

  private void bind() {
    if (isLocalDiscoveryServiceBound) {
      return;
    }
    Intent localDiscoveryServiceIntent =
        new Intent(getActivity(), LocalDiscoveryService.class);

    // BIND_AUTO_CREATE creates the service if needed; the binder arrives asynchronously in
    // onServiceConnected, so localDiscoveryService stays null until then.
    isLocalDiscoveryServiceBound = getActivity().getApplicationContext().bindService(
        localDiscoveryServiceIntent,
        localDiscoveryServiceConnection,
        Context.BIND_AUTO_CREATE);
  }

  private void unbind() {
    if (isLocalDiscoveryServiceBound) {
      // Clearing the field after unbinding makes the next connection count as an initial bind,
      // which triggers a refresh.
      getActivity().getApplicationContext().unbindService(localDiscoveryServiceConnection);
      isLocalDiscoveryServiceBound = false;
      localDiscoveryService = null;
    }
  }

  private void startTimedProgress() {
    // After 1000 ms the runnable clears the updating flag, ending the progress display started by
    // the next line.
    localDiscoveryTimedUpdateHandler.postDelayed(
        endLocalDiscoveryProgressDisplayRunnable,
        1000L);
    setLocalDiscoveryUpdating(true);
  }

  private void stopTimedProgress() {
    localDiscoveryTimedUpdateHandler.removeCallbacks(endLocalDiscoveryProgressDisplayRunnable);
    setLocalDiscoveryUpdating(false);
  }

  private void setLocalDiscoveryUpdating(boolean isUpdating) {
    isLocalDiscoveryUpdating = isUpdating;
    // Redraws the progress indicator, which reads isRefreshing.
    updateProgressVisibility();
  }

  /**
   * Called from lifecycle methods, the receiver and the service connection. When the service is
   * connected and reports discovery running, the subtitle is cleared; when it is null or stopped,
   * the discovery-off message is set.
   */
  private synchronized void updateDiscoveryState() {
    // The receiver or the service connection can call this while the fragment is detached; in that
    // case it only logs.
    if (getActivity() == null) {
      Log.e(TAG, "Trying to update discovery state but activity is null");
    } else {
      boolean isLocalDiscoveryRunning =
          localDiscoveryService != null && localDiscoveryService.isDiscoveryRunningOrStarting();

      if (isLocalDiscoveryRunning) {
        emptyStateSubtitleResource = null;
      } else {
        emptyStateSubtitleResource = R.string.local_discovery_off_message;
      }

      updateEmptyState();
    }
  }

  private void registerLocalDiscoveryStateChangeReceiver() {
    // The null check prevents a second registration when onResume runs without a matching onPause.
    if (localDiscoveryStateChangeReceiver == null) {
      localDiscoveryStateChangeReceiver = new LocalDiscoveryStateChangeReceiver();
      getActivity().registerReceiver(
          localDiscoveryStateChangeReceiver,
          new IntentFilter("localDiscoveyStateChangeBroadcast"));
    }
  }

  private void unregisterLocalDiscoveryStateChangeReceiver() {
    if (localDiscoveryStateChangeReceiver != null) {
      // Nulling the field lets the next onResume register a fresh receiver.
      getActivity().unregisterReceiver(localDiscoveryStateChangeReceiver);
      localDiscoveryStateChangeReceiver = null;
    }
  }

  private boolean isChangingConfigurations() {
    return getActivity().isChangingConfigurations();
  }

  /**
   * Sends the tapped row to the host. If a row carries both a local device and an invitation, the
   * device wins; if it carries neither, nothing happens.
   */
  private class DeviceClickListener implements AdapterItemClickListener<PendingDevice> {
    @Override
    public void onItemClick(AbstractGcpAdapter<PendingDevice> adapter, int position) {
      if (addDeviceCallback != null) {
        PendingDevice pendingDevice = adapter.getItem(position);
        if (pendingDevice.hasPrivetDevice()) {
          PrivetDevice privetDevice = pendingDevice.getPrivetDevice();
          addDeviceCallback.onDeviceSelected(privetDevice);
        } else if (pendingDevice.hasInvitation()) {
          Invitation invitation = pendingDevice.getInvitation();
          addDeviceCallback.onInvitationSelected(invitation);
        }
      }
    }
  }

  private class LocalDiscoveryServiceConnection implements ServiceConnection {
    @Override
    public void onServiceConnected(ComponentName className, IBinder binder) {
      // Read before the field is overwritten; a non-null value means the retained fragment was
      // already connected, for example across a configuration change.
      boolean isInitialBind = localDiscoveryService == null;
      LocalDiscoveryService.LocalDiscoveryServiceBinder localDiscoveryBinder =
          (LocalDiscoveryService.LocalDiscoveryServiceBinder) binder;
      localDiscoveryService = localDiscoveryBinder.getService();

      // Initial call to service connected.
      if (isInitialBind) {
        // On the first connection, discovery is restarted and progress is shown; on later
        // connections only the subtitle is re-checked.
        doRefresh();
      } else {
        updateDiscoveryState();
      }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
      // The framework calls this when the connection is lost unexpectedly. The reference is
      // dropped and progress stops, so the empty state shows discovery as off.
      localDiscoveryService = null;
      stopTimedProgress();
      updateDiscoveryState();
    }
  }

  public class LocalDiscoveryStateChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      updateDiscoveryState();
    }
  }

  private class PrivetDeviceCursorLoaderCallbacks extends DatabaseCursorLoaderCallbacks {

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
      // The loader reads the add-device table for the active account and supplies the cursor the
      // adapter started without.
      return addDeviceTableView.getCursorLoaderForAccount(
          getActivity(), getActiveAccount());
    }
  }
}
