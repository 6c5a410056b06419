/*
 * Creates a LocalDiscoveryManager for a service type and callback; because it is an instance
 * method, callers can get managers through a factory object that can be swapped out.
 */
package com.google.android.apps.cloudprint.net.discovery;

/**
 * A factory for {@link LocalDiscoveryManager}s.
 */
public class LocalDiscoveryManagerFactory {
  
  /**
   * Factory method.
   * 
   * @param serviceType Service type.
   * @param localDiscoveryCallback {@code LocalDiscoveryCallback}.
   * @return a new instance of {@link LocalDiscoveryManager}
   */
  public LocalDiscoveryManager createLocalDiscoveryManager(
      String serviceType, 
      LocalDiscoveryManager.LocalDiscoveryCallback localDiscoveryCallback) {
    return new LocalDiscoveryManager(serviceType, localDiscoveryCallback);
  }
}
