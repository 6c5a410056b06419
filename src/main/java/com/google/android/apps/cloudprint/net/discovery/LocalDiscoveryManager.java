/*
 * Runs multicast DNS discovery for one service type on a given network address through JmDNS, and
 * reports start, stop and per-service changes to an optional callback. startDiscovery and
 * stopDiscovery each queue their work on one background thread, in call order, and return at once,
 * so onDiscoveryStarted and onDiscoveryStopped never run on the caller's thread, and listener
 * events arrive from JmDNS. The start sets the jmDns field and the stop clears it, so a stop
 * called right after a start closes the instance that start creates. A new service first comes as
 * an added event, the listener asks JmDNS to resolve it, and only the later resolved event reaches
 * the callback as onServiceFound.
 */
package com.google.android.apps.cloudprint.net.discovery;

import android.util.Log;

import com.google.common.base.Preconditions;

import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

/**
 * A class which implements local discovery logic using JmDNS service.
 */
public class LocalDiscoveryManager {

  private static final String TAG = 
      LocalDiscoveryManager.class.getCanonicalName();
  
  /**
   * A single listener instance is kept so stopDiscovery removes exactly the listener that
   * startDiscovery registered.
   */
  private final ServiceListener serviceListener = new JmDnsServiceListener();
  /**
   * At most one thread, so starts and stops run in call order; it ends when idle, as the threads
   * started for each call did.
   */
  private final Executor executor =
      new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
  /**
   * Null until the start thread creates an instance and null again after a successful close;
   * replaced on every start, so it cannot be final.
   */
  private JmDNS jmDns;
  private final String serviceType;
  /**
   * May be null; every use checks for null before calling it.
   */
  private final LocalDiscoveryCallback localDiscoveryCallback;

  /**
   * Service listener which handles JmDNS service events.
   */
  private class JmDnsServiceListener implements ServiceListener {

    @Override
    public void serviceAdded(ServiceEvent event) {
      Log.v(TAG, "Service added. Event: " + event);
      // An added event carries only the type and name, so resolution is requested here, and the
      // full info reaches the callback later through serviceResolved.
      jmDns.requestServiceInfo(
          event.getType(), event.getName(), true /*background update*/);
    }

    @Override
    public void serviceRemoved(ServiceEvent event) {
      Log.v(TAG, "Service removed. Event: " + event);
      if (localDiscoveryCallback != null) {
        localDiscoveryCallback.onServiceLost(event.getInfo());
      }
    }

    @Override
    public void serviceResolved(ServiceEvent event) {
      Log.v(TAG, "Service resolved. Event: " + event);
      if (localDiscoveryCallback != null) {
        localDiscoveryCallback.onServiceFound(event.getInfo());
      }
    }
  }

  /**
   * Interface for callback for changes in service discovery. 
   */
  public interface LocalDiscoveryCallback {

    /**
     * Method called whenever discovery service was started.
     */
    public void onDiscoveryStarted();

    /**
     * Method called whenever discovery service was stopped.
     */
    public void onDiscoveryStopped();

    /**
     * Method called whenever new service appears.
     */
    public void onServiceFound(ServiceInfo serviceInfo);

    /**
     * Method called whenever service disappears.
     */
    public void onServiceLost(ServiceInfo serviceInfo);
  }

  /**
   * Default constructor.
   * 
   * @param serviceType Type of local service to look for.
   * @param localDiscoveryCallback {@code LocalDiscoveryCallback} The object
   *     that will be called when some service appears or disappears.
   */
  public LocalDiscoveryManager(String serviceType,
      LocalDiscoveryCallback localDiscoveryCallback) {
    this.serviceType = serviceType;
    this.localDiscoveryCallback = localDiscoveryCallback;
  }

  /**
   * Creates JmDNS service for local discovery.
   *
   * @param inetAddress {@code InetAddress} The inet address to listen.
   * @return {@code JmDNS} JmDNS service.
   * @throws IOException if JmDNS can't be created.
   */
  protected JmDNS createDiscovery(InetAddress inetAddress) throws IOException {
    // Kept as a separate protected step so a subclass can supply a different JmDNS instance
    // without changing startDiscovery.
    return JmDNS.create(inetAddress);
  }

  /**
   * Starts internal JmDNS service for discovering local devices.
   * 
   * @param inetAddress {@code InetAddress} Address which will be listened for
   *     new services appearance.
   */
  public void startDiscovery(final InetAddress inetAddress) {
    // Checked on the caller's thread so a null address fails at once, not inside the background
    // thread.
    Preconditions.checkNotNull(inetAddress);
    executor.execute(new Runnable() {
        @Override
        public void run() {
          try {
            Log.v(TAG, "Starting local discovery");
            // An earlier instance is closed first. If creation throws IOException, jmDns stays
            // null, no listener is added and onDiscoveryStarted is not called; the error is only
            // logged.
            if (jmDns != null) {
              jmDns.removeServiceListener(serviceType, serviceListener);
              jmDns.close();
              jmDns = null;
            }
            jmDns = createDiscovery(inetAddress);
            jmDns.addServiceListener(serviceType, serviceListener);
            if (localDiscoveryCallback != null) {
              localDiscoveryCallback.onDiscoveryStarted();
            }
          } catch (IOException e) {
            Log.e(TAG, "Failed to start local discovery. Message: " 
                + e.getMessage());
          }
        }
      });
  }

  /**
   * Closes the internal JmDNS service if it exists.
   */
  public void stopDiscovery() {
    executor.execute(new Runnable() {
        @Override
        public void run() {
          // If the start failed, jmDns is null: nothing is removed and onDiscoveryStopped is not
          // sent.
          if (jmDns != null) {
            // The listener is removed and the callback told before the close, so
            // onDiscoveryStopped is sent even when the close then fails.
            jmDns.removeServiceListener(serviceType, serviceListener);
            if (localDiscoveryCallback != null) {
              localDiscoveryCallback.onDiscoveryStopped();
            }
            try {
              Log.v(TAG, "Stopping local discovery");
              jmDns.close();
              // Cleared only when close succeeds; after an IOException the field still holds the
              // closed instance.
              jmDns = null;
            } catch (IOException e) {
              Log.e(TAG, "Failed to stop local discovery. Message: "
                  + e.getMessage());
            }
          }
        }
      });
  }
}
