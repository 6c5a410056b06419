package com.google.android.apps.cloudprint.net.discovery;

/**
 * Constant strings relating to mDNS network discovery.
 */
public class Constants {

  // MDNS qualified names of the service to discover
  public static final String[] PRIVET_SERVICE_TYPE = {"_privet", "_tcp", "local"};
}
