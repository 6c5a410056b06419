/*
 * Reads and writes the data of a PTR record, which is the instance name that a service-type name
 * points to, through the shared packet reader and writer. Two records are equal when the base
 * name, type and class (ignoring its top bit) match and their targets match label by label, so
 * MdnsResponse.addPointerRecord drops repeats.
 */
package com.google.android.apps.cloudprint.gms.mdns;

import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

/**
 * Structure for a mDNS PTR record: a service type pointing to one of its instances.
 */
public final class MdnsPointerRecord extends MdnsRecord {
  private String[] mPointer;

  public MdnsPointerRecord(String[] name, MdnsPacketReader reader) throws IOException {
    // Record type 12 = PTR
    super(name, 12, reader);
  }

  public String[] getPointer() {
    return mPointer;
  }

  @Override
  protected void readData(MdnsPacketReader reader) throws IOException {
    // The target may use name compression; readLabels follows the pointers and leaves the reader
    // after them.
    mPointer = reader.readLabels();
  }

  @Override
  protected void writeData(MdnsPacketWriter writer) throws IOException {
    writer.writeLabels(mPointer);
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof MdnsPointerRecord && super.equals(obj)
        && Arrays.equals(mPointer, ((MdnsPointerRecord) obj).mPointer);
  }

  @Override
  public int hashCode() {
    return super.hashCode() * 31 + Arrays.hashCode(mPointer);
  }

  @Override
  public String toString() {
    return String.format(Locale.ROOT, "PTR: %s -> %s", join(getName()), join(mPointer));
  }
}
