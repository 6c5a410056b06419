package com.google.android.apps.cloudprint.gms.mdns;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Constants of multicast DNS (RFC 6762).
 */
public final class MdnsConstants {

  /**
   * The IPv4 group that mDNS queries and answers are sent to, 224.0.0.251.
   */
  public static final InetAddress MDNS_ADDRESS;

  static {
    try {
      MDNS_ADDRESS = InetAddress.getByAddress(new byte[] {(byte) 224, 0, 0, (byte) 251});
    } catch (UnknownHostException e) {
      throw new IllegalStateException(e);
    }
  }

  private MdnsConstants() {}
}
