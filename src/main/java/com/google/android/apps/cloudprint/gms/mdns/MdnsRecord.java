package com.google.android.apps.cloudprint.gms.mdns;

import android.os.SystemClock;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Arrays;

/**
 * A resource record of an mDNS answer (RFC 1035 4.1.3): its name, type, class and time to live,
 * then type-specific data that subclasses read and write. The time to live counts from when the
 * record was read.
 */
public abstract class MdnsRecord {
  private final String[] mName;
  private final int mType;
  private final int mClass;
  private final long mReceiptTimeMillis;
  private final long mTtlMillis;

  /**
   * Reads the record's class, time to live and data; the reader is left after the data.
   */
  protected MdnsRecord(String[] name, int type, MdnsPacketReader reader) throws IOException {
    mName = name;
    mType = type;
    mClass = reader.readUInt16();
    mTtlMillis = reader.readUInt32() * 1000;
    int dataLength = reader.readUInt16();
    int dataEnd = reader.getPosition() + dataLength;
    mReceiptTimeMillis = SystemClock.elapsedRealtime();
    readData(reader);
    reader.setPosition(dataEnd);
  }

  public final String[] getName() {
    return mName;
  }

  public final int getType() {
    return mType;
  }

  /**
   * The time to live in milliseconds; 0 withdraws the record (a goodbye).
   */
  public final long getTtl() {
    return mTtlMillis;
  }

  /**
   * The cache key: records with the same name, type and data replace each other.
   */
  public Object getKey() {
    return this;
  }

  /**
   * 1 once the time to live has passed at the given time, else 0.
   */
  public int getStatus(long now) {
    return now >= mReceiptTimeMillis + mTtlMillis ? 1 : 0;
  }

  protected abstract void readData(MdnsPacketReader reader) throws IOException;

  protected abstract void writeData(MdnsPacketWriter writer) throws IOException;

  /**
   * Writes the record as a known answer, with the time to live that remains at the given time.
   */
  public final void write(MdnsPacketWriter writer, long now) throws IOException {
    writer.writeLabels(mName);
    writer.writeUInt16(mType);
    writer.writeUInt16(mClass);
    writer.writeUInt32(Math.max(0, mReceiptTimeMillis + mTtlMillis - now) / 1000);
    int lengthPosition = writer.getWritePosition();
    writer.writeUInt16(0);
    int dataStart = writer.getWritePosition();
    writeData(writer);
    int dataLength = writer.getWritePosition() - dataStart;
    writer.rewind(lengthPosition);
    writer.writeUInt16(dataLength);
    writer.unrewind();
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof MdnsRecord)) {
      return false;
    }
    MdnsRecord other = (MdnsRecord) obj;
    return Arrays.equals(mName, other.mName) && mType == other.mType
        && (mClass & 0x7fff) == (other.mClass & 0x7fff);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(mName) * 31 + mType;
  }

  protected static String join(String[] labels) {
    return TextUtils.join(".", labels);
  }
}
