/*
 * Holds an mDNS AAAA record under record type 28: readData takes sixteen raw bytes as an IPv6
 * address, writeData writes its bytes back, and equals and hashCode add the address to what the
 * superclass compares.
 */
package com.google.android.apps.cloudprint.gms.mdns;

import com.google.common.base.Objects;

import java.io.IOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Locale;

/**
 * Structure for a mDNS AAAA record.
 */
public final class MdnsInet6AddressRecord extends MdnsRecord {
  private Inet6Address mAddress;

  public MdnsInet6AddressRecord(String[] name, MdnsPacketReader reader) throws IOException {
    // Record type 28 = AAAA
    super(name, 28, reader);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof MdnsInet6AddressRecord)) {
      return false;
    }
    return super.equals(obj) && Objects.equal(mAddress, ((MdnsInet6AddressRecord) obj).mAddress);
  }

  @Override
  public int hashCode() {
    // Mixes the address into the superclass hash the same way as the A record, so records equal
    // under equals hash alike.
    return super.hashCode() * 31 + Objects.hashCode(mAddress);
  }

  @Override
  protected void readData(MdnsPacketReader reader) throws IOException {
    byte[] buf = new byte[16];
    reader.readBytes(buf);
    try {
      // Sixteen bytes are a legal IPv6 length, so the catch is not reached; no host name is
      // attached.
      mAddress = Inet6Address.getByAddress(null, buf, -1);
    } catch (UnknownHostException ignored) {
    }
  }

  @Override
  public String toString() {
    return String.format(Locale.ROOT, "AAAA: %s", mAddress);
  }

  @Override
  protected void writeData(MdnsPacketWriter packetWriter)
      throws IOException {
    packetWriter.writeBytes(mAddress.getAddress());
  }
}
