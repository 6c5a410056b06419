/*
 * Holds an mDNS A record, stored under record type 1: readData takes four raw bytes from the
 * reader as an IPv4 address, writeData writes that address's bytes back, and equals and hashCode
 * add the address to what the superclass compares.
 */
package com.google.android.apps.cloudprint.gms.mdns;

import com.google.common.base.Objects;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Locale;

/**
 * Structure for a mDNS A record.
 */
public final class MdnsInet4AddressRecord extends MdnsRecord {
  private Inet4Address mAddress;

  public MdnsInet4AddressRecord(String[] name, MdnsPacketReader reader) throws IOException {
    // Record type 1 = A
    super(name, 1, reader);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof MdnsInet4AddressRecord)) {
      return false;
    }
    // Both the superclass comparison and the addresses must match; the instanceof check above also
    // turns away null.
    return super.equals(obj) && Objects.equal(mAddress, ((MdnsInet4AddressRecord) obj).mAddress);
  }

  public final Inet4Address getAddress() {
    return mAddress;
  }

  @Override
  public int hashCode() {
    return super.hashCode() * 31 + Objects.hashCode(mAddress);
  }

  @Override
  protected void readData(MdnsPacketReader reader) throws IOException {
    byte[] buf = new byte[4];
    reader.readBytes(buf);
    try {
      // Four bytes always give an Inet4Address, so the cast holds and the catch is not reached.
      mAddress = (Inet4Address) InetAddress.getByAddress("", buf);
    } catch (UnknownHostException ignored) {
    }
  }

  @Override
  public String toString() {
    return String.format(Locale.ROOT, "A: %s", mAddress);
  }

  @Override
  protected void writeData(MdnsPacketWriter packetWriter)
      throws IOException {
    packetWriter.writeBytes(mAddress.getAddress());
  }
}
