/*
 * Runs DNS discovery for Privet devices while the device is on Wi-Fi and mirrors what it finds
 * into the local Privet device table. Binding starts discovery and returns a binder that hands out
 * the service itself. A connectivity receiver registered in onCreate starts or stops discovery as
 * Wi-Fi comes and goes. Each found service gets an asynchronous Privet info request whose
 * successful result is inserted into the table, and a lost service's row is deleted. Discovery
 * state changes from DnsDiscoveryManager are rebroadcast to the app as a running flag.
 */
package com.google.android.apps.cloudprint.printdialog.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.google.android.apps.cloudprint.data.AccountProvider;
import com.google.android.apps.cloudprint.data.DnsServiceInfo;
import com.google.android.apps.cloudprint.data.privet.PrivetDevice;
import com.google.android.apps.cloudprint.exceptions.CloudPrintObjectCreationException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintRequestCreationException;
import com.google.android.apps.cloudprint.net.RequestCallback;
import com.google.android.apps.cloudprint.net.Response;
import com.google.android.apps.cloudprint.net.discovery.Constants;
import com.google.android.apps.cloudprint.net.discovery.DnsDiscoveryManager;
import com.google.android.apps.cloudprint.net.requests.AbstractRequest;
import com.google.android.apps.cloudprint.net.requests.LocalRequestFactory;
import com.google.android.apps.cloudprint.printdialog.database.tables.PrivetDeviceTable;

/**
 * Service responsible for running the local discovery and storing found devices in storage.
 */
public class LocalDiscoveryService extends Service
    implements DnsDiscoveryManager.DnsDiscoveryCallback {

  private static final String TAG = LocalDiscoveryService.class.getCanonicalName();

  /**
   * Class used for returning the discovery service.
   */
  public class LocalDiscoveryServiceBinder extends Binder {

    /**
     * @return the local discovery service
     */
    public LocalDiscoveryService getService() {
      return LocalDiscoveryService.this;
    }
  }

  /**
   * One binder per service instance; every bind returns this same object.
   */
  private final LocalDiscoveryServiceBinder binder = new LocalDiscoveryServiceBinder();
  /**
   * Null until discovery first starts and after stopDiscovery; startDiscovery creates a fresh
   * manager for each new run.
   */
  private DnsDiscoveryManager dnsDiscoveryManager;
  private PrivetDeviceTable privetDeviceTable;
  private ConnectivityStateChangeReceiver connectivityStateChangeReceiver;

  private class ConnectivityStateChangeReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
      // Runs for every connectivity broadcast, including repeats for the same state;
      // startDiscovery returns early when already running or off Wi-Fi, and stopDiscovery does
      // nothing unless running or starting.
      if (isConnectedToWiFi()) {
        startDiscovery();
      } else {
        stopDiscovery();
      }
    }
  }

  private void broadcastRunningStateChange(boolean isRunning) {
    Intent broadcastIntent =
        new Intent("localDiscoveyStateChangeBroadcast");
    broadcastIntent.putExtra("localDiscoveyStateChangeBroadcast_isRunning",
        isRunning);
    getApplicationContext().sendBroadcast(broadcastIntent);
  }

  /**
   * A null manager counts as stopped, so this can be called before any discovery has begun.
   */
  public boolean isDiscoveryRunningOrStarting() {
    return dnsDiscoveryManager != null && (
        dnsDiscoveryManager.isDiscoveryRunning() || dnsDiscoveryManager.isDiscoveryStarting());
  }

  /**
   * Discovery is requested on every bind, but it only begins when nothing is running or starting
   * and the active network is Wi-Fi.
   */
  @Override public IBinder onBind(Intent intent) {
    startDiscovery();
    return binder;
  }

  @Override public void onCreate() {
    super.onCreate();

    privetDeviceTable = new PrivetDeviceTable();
    connectivityStateChangeReceiver = new ConnectivityStateChangeReceiver();

    // Registered on the application context, so onDestroy unregisters it on that same context.
    getApplicationContext().registerReceiver(connectivityStateChangeReceiver,
        new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
  }

  @Override public void onDestroy() {
    getApplicationContext().unregisterReceiver(connectivityStateChangeReceiver);
    stopDiscovery();
    super.onDestroy();
  }

  /**
   * An error is reported to listeners the same way as a stop, with the running flag set to false;
   * the error message is not passed on.
   */
  @Override public void onDnsDiscoveryError(final String errorMessage) {
    broadcastRunningStateChange(false);
  }

  @Override public void onDnsDiscoveryStarted() {
    broadcastRunningStateChange(true);
  }

  @Override public void onDnsDiscoveryStopped() {
    broadcastRunningStateChange(false);
  }

  //We craft server info request and store result.
  @Override public void onDnsServiceFound(final DnsServiceInfo serviceInfo) {

    //Checking if run on main thread
    if (Looper.myLooper() != Looper.getMainLooper()) {
      // Callbacks may arrive on another thread. The call is reposted to the main looper and
      // re-enters this method there, so the account check and the request setup below run only on
      // the main thread.
      new Handler(Looper.getMainLooper()).post(
          new Runnable() {
            @Override
            public void run() {
              onDnsServiceFound(serviceInfo);
            }
          }
      );
      return;
    }

    AccountProvider accountProvider = new AccountProvider(getApplicationContext());
    // With no Google account on the device, found services are ignored and nothing is stored.
    if (accountProvider.getAvailableAccounts().isEmpty()) {
      Log.e(TAG, "Local discovery service was started but there are no Google accounts");
      return;
    }
    LocalRequestFactory requestFactory = new LocalRequestFactory();
    AbstractRequest<PrivetDevice> request;
    try {
      // The device is keyed by the service name and the Privet service type string;
      // onDnsServiceLost deletes by that same name and type, so the two must stay in step.
      PrivetDevice device = PrivetDevice.create(
          serviceInfo.getName(),
          "_privet._tcp.local.",
          serviceInfo.getInet4Address().getHostAddress(),
          serviceInfo.getPort());
      request = requestFactory.createPrivetInfoRequest(getApplicationContext(), device);
      // The info request runs asynchronously, and its result reaches PrivetInfoCallback, the only
      // place that inserts a device into the table.
      requestFactory.createAsyncTaskRequest(request, new PrivetInfoCallback()).execute();
    } catch (CloudPrintRequestCreationException e) {
      Log.e(TAG, "Cannot create privet info request. Message: " + e.getMessage());
    } catch (CloudPrintObjectCreationException e) {
     Log.e(TAG, String.format("Cannot create privet device for: %s. Message: %s",
         serviceInfo, e.getMessage()));
    }
  }
  
  @Override
  public void onDnsServiceLost(DnsServiceInfo serviceInfo) {
      privetDeviceTable.deletePrivetDevice(
              getApplicationContext().getContentResolver(),
              serviceInfo.getName(),
              "_privet._tcp.local.");
  }

  /**
   * Synchronized with stopDiscovery so that the check and the creation of dnsDiscoveryManager are
   * not interleaved across threads.
   */
  public synchronized void startDiscovery() {
    if (isDiscoveryRunningOrStarting() || !isConnectedToWiFi()) {
      return;
    }

    // Rows from an earlier run are cleared before each new scan, so the table holds only devices
    // reported by this run.
    privetDeviceTable.deleteAll(getContentResolver());

    dnsDiscoveryManager =
        new DnsDiscoveryManager(Constants.PRIVET_SERVICE_TYPE, this);
    dnsDiscoveryManager.startDiscovery();
  }

  public synchronized void stopDiscovery() {
    if (isDiscoveryRunningOrStarting()) {
      // A manager that is neither running nor starting is left in place rather than stopped and
      // nulled.
      dnsDiscoveryManager.stopDiscovery();
      dnsDiscoveryManager = null;
    }
  }

  /**
   * Checking if network is a WiFi network.
   * @return true if and only if the connection is wifi
   */
  private boolean isConnectedToWiFi() {
    ConnectivityManager connectivityManager = (ConnectivityManager)
        getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    // Any network other than Wi-Fi, or no active network at all, counts as not connected.
    return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
  }

  private class PrivetInfoCallback implements RequestCallback<PrivetDevice> {

    /**
     * Failures and authentication prompts are ignored, so a device whose info request fails is
     * simply not stored.
     */
    @Override public void onOperationFailed() {
    }

    @Override public void onAuthenticationRequired(Intent intent) {
    }

    @Override public void onResult(Response<PrivetDevice> response) {
      // The result is read before the success check but is used only when the response succeeded.
      PrivetDevice privetDevice = response.getResponseResult();
      if (!response.isSuccess()) {
        return;
      }
      privetDeviceTable.insertPrivetDevice(getContentResolver(), privetDevice);
    }
  }
}
