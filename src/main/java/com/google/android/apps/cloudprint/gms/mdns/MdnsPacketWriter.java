package com.google.android.apps.cloudprint.gms.mdns;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.SocketAddress;

/**
 * Writes the fields of a DNS packet (RFC 1035 4.1) into a buffer of a fixed maximum size; writing
 * past it throws IOException. rewind goes back to an earlier position to patch a field, unrewind
 * returns to where writing was, and clearRewind forgets it, so the packet ends where it was
 * rewound to.
 */
public class MdnsPacketWriter {
  private final byte[] mBuffer;
  private int mPosition;
  private int mSavedPosition = -1;

  public MdnsPacketWriter(int maxSize) {
    mBuffer = new byte[maxSize];
  }

  private void checkRemaining(int count) throws IOException {
    if (mPosition + count > mBuffer.length) {
      throw new IOException("Packet of at most " + mBuffer.length + " bytes overflows");
    }
  }

  public void writeUInt8(int value) throws IOException {
    checkRemaining(1);
    mBuffer[mPosition++] = (byte) value;
  }

  public void writeUInt16(int value) throws IOException {
    writeUInt8(value >> 8);
    writeUInt8(value);
  }

  public void writeUInt32(long value) throws IOException {
    writeUInt16((int) (value >> 16));
    writeUInt16((int) value);
  }

  public void writeBytes(byte[] data) throws IOException {
    checkRemaining(data.length);
    System.arraycopy(data, 0, mBuffer, mPosition, data.length);
    mPosition += data.length;
  }

  /**
   * Writes a name as its labels, each preceded by its length, and the closing zero length.
   */
  public void writeLabels(String[] labels) throws IOException {
    for (String label : labels) {
      byte[] bytes = label.getBytes("UTF-8");
      if (bytes.length > 63) {
        throw new IOException("Label longer than 63 bytes: " + label);
      }
      writeUInt8(bytes.length);
      writeBytes(bytes);
    }
    writeUInt8(0);
  }

  public int getWritePosition() {
    return mPosition;
  }

  public void rewind(int position) {
    if (mSavedPosition < 0) {
      mSavedPosition = mPosition;
    }
    mPosition = position;
  }

  public void unrewind() {
    if (mSavedPosition >= 0) {
      mPosition = mSavedPosition;
      mSavedPosition = -1;
    }
  }

  public void clearRewind() {
    mSavedPosition = -1;
  }

  public DatagramPacket getPacket(SocketAddress destination) throws IOException {
    return new DatagramPacket(mBuffer, mPosition, destination);
  }
}
