/*
 * Shows a dialog listing Privet devices found by local discovery while the fragment is resumed,
 * and opens a registration dialog for a chosen device. Found and lost notifications are posted
 * through runOnUiThread, so the shared device list and its adapter change together on the UI
 * thread. Each added device starts an asynchronous info request, and a successful result is also
 * posted back to fill in that device's info, which can reveal its register button. onCreate builds
 * the discovery manager, list and adapter that onCreateView and onResume then use.
 */
package com.google.android.apps.cloudprint.printdialog.fragments;

import android.accounts.Account;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.data.privet.PrivetDevice;
import com.google.android.apps.cloudprint.data.privet.PrivetDeviceInfo;
import com.google.android.apps.cloudprint.exceptions.CloudPrintRequestCreationException;
import com.google.android.apps.cloudprint.net.RequestCallback;
import com.google.android.apps.cloudprint.net.Response;
import com.google.android.apps.cloudprint.net.privet.LocalDiscoveryManager;
import com.google.android.apps.cloudprint.net.privet.LocalDiscoveryManagerFactory;
import com.google.android.apps.cloudprint.net.requests.AbstractRequest;
import com.google.android.apps.cloudprint.net.requests.AsyncTaskRequest;
import com.google.android.apps.cloudprint.net.requests.LocalRequestFactory;
import com.google.android.apps.cloudprint.printdialog.adapters.PrivetDeviceListAdapter;
import com.google.android.apps.cloudprint.printdialog.intents.IntentParameterExtractor;
import com.google.api.client.util.Lists;

import java.util.List;

/**
 * Dialog listing Privet devices found by local discovery.
 */
public class LocalDiscoveryFragment extends DialogFragment
        implements LocalDiscoveryManager.PrivetDiscoveryCallback, PrivetDeviceListAdapter.PrivetRegistrationListener {

  private static final String PRIVET_REGISTRATION_FRAGMENT_TAG = "privet_registration_fragment";
  private PrivetDeviceListAdapter privetDeviceListAdapter;
  /**
   * Backing list of the adapter; each change to it is followed by notifyDataSetChanged.
   */
  private List<PrivetDevice> privetDevices;
  private LocalDiscoveryManager privetDiscovery;

  @Override
  public void onPrivetDeviceFound(PrivetDevice privetDevice) {
    getActivity().runOnUiThread(new AddServiceRunnable(privetDevice));
  }

  @Override
  public void onPrivetDeviceLost(PrivetDevice privetDevice) {
    getActivity().runOnUiThread(new RemoveServiceRunnable(privetDevice));
  }

  @Override
  public void onRegister(PrivetDevice privetDevice) {
    PrivetRegistrationFragment privetRegistrationFragment = new PrivetRegistrationFragment();

    Bundle args = new Bundle();
    // The account is read from this fragment's own arguments, so whoever shows this fragment must
    // have put one there.
    IntentParameterExtractor.putAccount(args, IntentParameterExtractor.extractGoogleAccount(getArguments()));
    IntentParameterExtractor.putPrivetDevice(args, privetDevice);
    privetRegistrationFragment.setArguments(args);

    privetRegistrationFragment.show(getFragmentManager(), PRIVET_REGISTRATION_FRAGMENT_TAG);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Create privet service discovery manager
    LocalDiscoveryManagerFactory localDiscoveryFactory = new LocalDiscoveryManagerFactory();
    // This fragment is passed in as the callback that receives found and lost devices.
    privetDiscovery = localDiscoveryFactory.createLocalDiscoveryHelper(this);

    privetDevices = Lists.newArrayList();
    // The fragment and the adapter share this same list instance, so the add and remove calls
    // below show up after notifyDataSetChanged.
    privetDeviceListAdapter = new PrivetDeviceListAdapter(getActivity(), privetDevices, this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.local_discovery, container, false);

    ListView listView = ((ListView) v.findViewById(android.R.id.list));
    listView.setAdapter(privetDeviceListAdapter);
    listView.setEmptyView(v.findViewById(R.id.list_empty));

    return v;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Cleared before discovery restarts so that devices seen before a pause are found again rather
    // than listed twice.
    privetDevices.clear();
    privetDeviceListAdapter.notifyDataSetChanged();
    privetDiscovery.startDiscovery(getActivity());
  }

  @Override
  public void onPause() {
    super.onPause();

    // Stop local services discovery
    privetDiscovery.stopDiscovery();
    // Discovery is stopped first and the list then emptied, so nothing is listed while the
    // fragment is paused.
    privetDevices.clear();
    privetDeviceListAdapter.notifyDataSetChanged();
  }

  private class AddServiceRunnable implements Runnable {
    private final PrivetDevice privetDevice;

    public AddServiceRunnable(PrivetDevice privetDevice) {
      this.privetDevice = privetDevice;
    }

    @Override
    public void run() {
      // The same object is later handed to the info callback, so its info update changes this
      // listed row in place.
      privetDevices.add(privetDevice);
      privetDeviceListAdapter.notifyDataSetChanged();

      // Fetch info
      // Every found device triggers its own info request. A successful result fills in that
      // device's info.
      LocalRequestFactory requestFactory = new LocalRequestFactory();

      try {
        AbstractRequest<PrivetDevice> privetInfoRequestSynchronous =
            requestFactory.createPrivetInfoRequest(getActivity(), privetDevice);
        AsyncTaskRequest<PrivetDevice> privetInfoRequest =
            requestFactory.createAsyncTaskRequest(privetInfoRequestSynchronous, new PrivetInfoCallback(privetDevice));
        privetInfoRequest.execute();
      } catch (CloudPrintRequestCreationException e) {
        // If the request cannot be created, only the info is lost; the device stays listed with
        // its register button hidden.
        e.printStackTrace();
      }
    }
  }

  private class RemoveServiceRunnable implements Runnable {
    private final PrivetDevice privetDevice;

    public RemoveServiceRunnable(PrivetDevice privetDevice) {
      this.privetDevice = privetDevice;
    }

    @Override
    public void run() {
      // Matches on service name rather than object identity, so a lost notification carrying a
      // different device object still removes the entry.
      for (PrivetDevice device : privetDevices) {
        if (device.getServiceName().equals(privetDevice.getServiceName())) {
          privetDevices.remove(device);
          privetDeviceListAdapter.notifyDataSetChanged();
          // The loop stops right after the removal because iterating further over an ArrayList
          // changed this way would throw ConcurrentModificationException.
          break;
        }
      }
    }
  }

  private class PrivetInfoCallback implements RequestCallback<PrivetDevice> {
    private final PrivetDevice privetDevice;

    public PrivetInfoCallback(PrivetDevice privetDevice) {
      this.privetDevice = privetDevice;
    }

    /**
     * Authentication requests and failures are ignored, so the device keeps null info and no
     * register button.
     */
    @Override
    public void onAuthenticationRequired(Intent authenticationIntent) {
    }

    @Override
    public void onResult(Response<PrivetDevice> result) {
      // A null activity means the fragment is detached, and the result is dropped because no UI
      // thread can be reached.
      if (result.isSuccess() && getActivity() != null) {
        PrivetDeviceInfo privetInfo = result.getResponseResult().getPrivetInfo();
        getActivity().runOnUiThread(new UpdatePrivetDevice(privetDevice, privetInfo));
      }
    }

    @Override
    public void onOperationFailed() {
    }
  }

  private class UpdatePrivetDevice implements Runnable {

    private final PrivetDevice privetDevice;
    private final PrivetDeviceInfo privetInfo;

    public UpdatePrivetDevice(PrivetDevice privetDevice, PrivetDeviceInfo privetInfo) {
      this.privetDevice = privetDevice;
      this.privetInfo = privetInfo;
    }

    @Override
    public void run() {
      // Written on the UI thread, where the adapter reads this info while binding rows.
      privetDevice.setPrivetInfo(privetInfo);
      privetDeviceListAdapter.notifyDataSetChanged();
    }
  }
}
