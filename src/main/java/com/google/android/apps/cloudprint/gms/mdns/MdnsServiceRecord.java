/*
 * Holds the data of an mDNS SRV record, passing its name, type 33 and the packet reader to the
 * base class. readData and writeData use the same field order: three unsigned 16-bit values, then
 * the host labels. A record written back therefore matches the wire layout it was read from.
 */
package com.google.android.apps.cloudprint.gms.mdns;

import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

/**
 * Structure for a mDNS SRV record (RFC 2782): the host and port of a service instance.
 */
public final class MdnsServiceRecord extends MdnsRecord {
  private int mPriority;
  private int mWeight;
  private int mPort;
  private String[] mHost;

  public MdnsServiceRecord(String[] name, MdnsPacketReader reader) throws IOException {
    // Record type 33 = SRV
    super(name, 33, reader);
  }

  public String[] getServiceHost() {
    return mHost;
  }

  public int getServicePort() {
    return mPort;
  }

  @Override
  protected void readData(MdnsPacketReader reader) throws IOException {
    mPriority = reader.readUInt16();
    mWeight = reader.readUInt16();
    mPort = reader.readUInt16();
    mHost = reader.readLabels();
  }

  @Override
  protected void writeData(MdnsPacketWriter writer) throws IOException {
    writer.writeUInt16(mPriority);
    writer.writeUInt16(mWeight);
    writer.writeUInt16(mPort);
    writer.writeLabels(mHost);
  }

  @Override
  public boolean equals(Object obj) {
    // Priority and weight are left out, so two records that differ only in those fields compare
    // equal and hash alike.
    return obj instanceof MdnsServiceRecord && super.equals(obj)
        && mPort == ((MdnsServiceRecord) obj).mPort
        && Arrays.equals(mHost, ((MdnsServiceRecord) obj).mHost);
  }

  @Override
  public int hashCode() {
    return (super.hashCode() * 31 + mPort) * 31 + Arrays.hashCode(mHost);
  }

  @Override
  public String toString() {
    return String.format(Locale.ROOT, "SRV: %s:%d", join(mHost), mPort);
  }
}
