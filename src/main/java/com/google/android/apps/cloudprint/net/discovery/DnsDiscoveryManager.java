/*
 * Finds mDNS services by running one MdnsClient per network interface and passing found and lost
 * services to a single callback. The public startDiscovery and stopDiscovery only post work to a
 * background HandlerThread. The real start and stop run on that thread under mDiscoveryStateLock
 * and report back through the callback. Three flags (discoveryStarting, discoveryRunning,
 * discoveryStopRequested) let a stop that arrives while clients are still starting be recorded and
 * replayed once starting ends. Each stop also schedules the background thread to quit five seconds
 * later, unless another start reuses the thread first.
 */
package com.google.android.apps.cloudprint.net.discovery;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.apps.cloudprint.data.DnsServiceInfo;
import com.google.android.apps.cloudprint.gms.mdns.MdnsClient;
import com.google.android.apps.cloudprint.gms.mdns.MdnsResponse;
import com.google.common.base.Preconditions;

import java.io.IOException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class DnsDiscoveryManager {

  /**
   * Start, stop and error notices are sent from doStartDiscovery and doStopDiscovery. Found and
   * lost notices come from MdnsClientImpl.
   */
  public interface DnsDiscoveryCallback {
    void onDnsDiscoveryStarted();
    void onDnsDiscoveryStopped();
    void onDnsDiscoveryError(String message);

    void onDnsServiceFound(DnsServiceInfo serviceInfo);
    void onDnsServiceLost(DnsServiceInfo serviceInfo);
  }

  private static final String TAG = DnsDiscoveryManager.class.getName();

  /**
   * Guards the state flags and mMdnsClients. doStartDiscovery and doStopDiscovery also hold the
   * instance monitor while they take this lock.
   */
  private final Object mDiscoveryStateLock = new Object();

  // True while the mDNS clients are being started
  private volatile boolean discoveryStarting;
  private volatile boolean discoveryRunning;
  private volatile boolean discoveryStopRequested;

  private final String[] mServiceType;
  /**
   * Holds only the clients whose startDiscovery did not throw. doStartDiscovery fills it and
   * doStopDiscovery stops and empties it.
   */
  private final List<MdnsClient> mMdnsClients = new ArrayList<>();
  private final DnsDiscoveryCallback mDnsDiscoveryCallback;

  /**
   * Both fields are null when there is no background thread, and they are set and cleared
   * together.
   */
  private Handler backgroundHandler;
  private HandlerThread backgroundThread;

  /**
   * Turns the raw events of each per-interface client into DnsServiceInfo values for the shared
   * callback.
   */
  private static class MdnsClientImpl extends MdnsClient {
    private final DnsDiscoveryCallback mCallback;

    public MdnsClientImpl(String[] serviceType, NetworkInterface networkInterface,
        DnsDiscoveryCallback callback) {
      super(serviceType, networkInterface);
      mCallback = Preconditions.checkNotNull(callback);
    }

    @Override
    protected void onGoodbyeReceived(String serviceInstanceName) {
      Log.v(TAG, "lost: " + serviceInstanceName);

      // A goodbye carries only the instance name, so the lost service gets port 0 and a null
      // address.
      DnsServiceInfo serviceInfo = new DnsServiceInfo(serviceInstanceName, 0, null);
      mCallback.onDnsServiceLost(serviceInfo);
    }

    @Override
    protected void onResponseReceived(MdnsResponse response) {

      if (response.getServiceRecord() == null || response.getInet4AddressRecord() == null) {
        // Only care about pairs with service and IPv4 address.
        return;
      }

      Log.v(TAG, "found: " + response.getServiceInstanceName());

      // Combines the instance name, the port from the service record and the IPv4 address.
      DnsServiceInfo serviceInfo = new DnsServiceInfo(response.getServiceInstanceName(),
          response.getServiceRecord().getServicePort(),
          response.getInet4AddressRecord().getAddress());
      mCallback.onDnsServiceFound(serviceInfo);
    }
  }

  public DnsDiscoveryManager(String[] serviceType, DnsDiscoveryCallback callback) {
    mServiceType = Preconditions.checkNotNull(serviceType);
    mDnsDiscoveryCallback = Preconditions.checkNotNull(callback);
  }

  /**
   * Runs on the background thread. If discovery is already running, nothing happens and no
   * callback is sent. Otherwise every interface is tried, and one successful client is enough to
   * count as started.
   */
  private synchronized void doStartDiscovery() {
    synchronized (mDiscoveryStateLock) {

      if (discoveryRunning) {
        return;
      }

      boolean discoveryStarted = false;

      // While this is set, doStopDiscovery only records the stop request; the stop is carried
      // out once starting has finished.
      discoveryStarting = true;
      try {

        List<NetworkInterface> networkInterfaces;
        try {
          // If the interface list can't be read, the error callback fires and the method returns.
          // The finally block still clears discoveryStarting.
          networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
        }
        catch (SocketException e) {
          Log.e(TAG,
              "Could not start mDNS discovery: could not get network interfaces", e);
          mDnsDiscoveryCallback.onDnsDiscoveryError(
              "Could not start mDNS discovery: could not get network interfaces");
          return;
        }

        Log.v(TAG, "Starting mDNS discovery for " + networkInterfaces.size()
            + " networks");
        for (NetworkInterface networkInterface : networkInterfaces) {
          try {
            MdnsClient client = new MdnsClientImpl(mServiceType, networkInterface,
                mDnsDiscoveryCallback);
            client.startDiscovery(new HashSet<String>(), false, true);

            // A client whose start threw IOException is never added, so a later stop only touches
            // clients that started.
            mMdnsClients.add(client);

            // Note if discovery was started on at least one network.
            discoveryStarted = true;
          }
          catch (IOException e) {
            Log.e(TAG, "Couldn't start mDNS discovery for: " + e);
          }
        }
      }
      finally {
        discoveryStarting = false;
      }

      // Notify caller
      if (discoveryStarted) {
        discoveryRunning = true;
        mDnsDiscoveryCallback.onDnsDiscoveryStarted();

        // A stop that came in during starting is replayed through the public stopDiscovery. That
        // both posts the real stop and schedules the thread shutdown.
        if (discoveryStopRequested) {
          discoveryStopRequested = false;
          stopDiscovery();
        }
      } else {
        discoveryRunning = false;
        mDnsDiscoveryCallback.onDnsDiscoveryError("Could not start mDNS discovery");
      }
    }
  }

  /**
   * While a start is in progress, the stop is only recorded. When discovery is not running, it
   * returns without sending a callback.
   */
  private synchronized void doStopDiscovery() {
    synchronized (mDiscoveryStateLock) {

      if (discoveryStarting) {
        discoveryStopRequested = true;
        return;
      }

      if (!discoveryRunning) {
        return;
      }

      Log.v(TAG, "Stopping mDNS discovery");
      for (MdnsClient client : mMdnsClients) {
        client.stopDiscovery();
      }
      mMdnsClients.clear();
      discoveryRunning = false;
      discoveryStopRequested = false;

      mDnsDiscoveryCallback.onDnsDiscoveryStopped();
    }
  }

  private synchronized void startBackgroundThread() {
    // Repeated starts reuse the existing thread and cancel a pending shutdown of it.
    if (backgroundHandler == null) {
      backgroundThread = new HandlerThread("DnsDiscoveryManager");
      backgroundThread.start();
      backgroundHandler = new Handler(backgroundThread.getLooper());
    } else {
      // Removes the pending shutdown task, which was posted with backgroundThread as its token.
      // Replacing the Handler also makes a shutdown that is already running see a different
      // handler and return.
      backgroundHandler.removeCallbacksAndMessages(backgroundThread);
      backgroundHandler = new Handler(backgroundThread.getLooper());
    }
  }

  private synchronized void stopBackgroundThread() {
    // Captured here because the fields may change before the delayed task runs.
    final HandlerThread copyBackgroundThread = backgroundThread;
    final Handler copyBackgroundHandler = backgroundHandler;
    if (backgroundHandler != null) {
      // Runs on the background thread five seconds after now, tagged with the thread so that
      // startBackgroundThread can cancel it.
      backgroundHandler.postAtTime(() -> {
        synchronized (DnsDiscoveryManager.this) {
          // A start since this was posted keeps the thread.
          if (backgroundHandler != copyBackgroundHandler) {
            return;
          }
          // Cleared here, so a following startDiscovery creates a fresh thread instead of posting
          // to the one being shut down.
          backgroundHandler = null;
          backgroundThread = null;
        }
        try {
          Log.d(TAG, "Joining");
          // Lets messages that are already due run, waits up to 1000 ms for the thread to end,
          // then forces the looper to quit.
          copyBackgroundThread.quitSafely();
          copyBackgroundThread.join(1000);
          copyBackgroundThread.quit();
          Log.d(TAG, "Joined or timed out.");
        } catch (InterruptedException e) {
          Log.e(TAG, "Exception: ", e);
        }
      }, copyBackgroundThread, SystemClock.uptimeMillis() + 5000);
    }
  }


  /**
   * Reads under the state lock, so the value matches a finished start or stop step.
   */
  public boolean isDiscoveryRunning() {
    synchronized (mDiscoveryStateLock) {
      return discoveryRunning;
    }
  }

  public boolean isDiscoveryStarting() {
    synchronized (mDiscoveryStateLock) {
      return discoveryStarting;
    }
  }

  /**
   * The thread setup and the post happen under the instance monitor, so a shutdown task can't null
   * backgroundHandler in between.
   */
  public void startDiscovery() {
    synchronized (this) {
      startBackgroundThread();
      backgroundHandler.post(() -> doStartDiscovery());
    }
  }

  public void stopDiscovery() {
    // Read once into a local, because the shutdown task nulls the field. Without a thread,
    // stopping does nothing.
    Handler handler = backgroundHandler;
    if (handler != null) {
      handler.post(() -> doStopDiscovery());
      // The stop is posted before the shutdown is scheduled, and the shutdown runs five seconds
      // later on the same thread, so doStopDiscovery runs first.
      stopBackgroundThread();
    }
  }
}
