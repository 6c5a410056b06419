package com.google.android.apps.cloudprint.gms.mdns;

import java.io.EOFException;
import java.io.IOException;
import java.net.DatagramPacket;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the fields of a DNS packet (RFC 1035 4.1): big-endian integers, raw bytes and names made
 * of labels, following name compression pointers. Reading past the end throws EOFException.
 */
public class MdnsPacketReader {
  private final byte[] mBuffer;
  private final int mLength;
  private int mPosition;

  public MdnsPacketReader(DatagramPacket packet) {
    mBuffer = packet.getData();
    mPosition = packet.getOffset();
    mLength = packet.getOffset() + packet.getLength();
  }

  private void checkRemaining(int count) throws EOFException {
    if (mPosition + count > mLength) {
      throw new EOFException("Reading past the end of the packet");
    }
  }

  public int readUInt8() throws EOFException {
    checkRemaining(1);
    return mBuffer[mPosition++] & 0xff;
  }

  public int readUInt16() throws EOFException {
    return (readUInt8() << 8) | readUInt8();
  }

  public long readUInt32() throws EOFException {
    return ((long) readUInt16() << 16) | readUInt16();
  }

  public void readBytes(byte[] buffer) throws EOFException {
    checkRemaining(buffer.length);
    System.arraycopy(mBuffer, mPosition, buffer, 0, buffer.length);
    mPosition += buffer.length;
  }

  public void skip(int count) throws EOFException {
    checkRemaining(count);
    mPosition += count;
  }

  public int getPosition() {
    return mPosition;
  }

  public void setPosition(int position) {
    mPosition = position;
  }

  /**
   * Reads a name as its labels. A compression pointer (two high bits set) continues the name at
   * an earlier offset; reading goes on after the pointer.
   */
  public String[] readLabels() throws IOException {
    List<String> labels = new ArrayList<String>();
    int resumeAt = -1;
    int jumps = 0;
    while (true) {
      int length = readUInt8();
      if (length == 0) {
        break;
      }
      if ((length & 0xc0) == 0xc0) {
        int offset = ((length & 0x3f) << 8) | readUInt8();
        if (++jumps > 64 || offset >= mLength) {
          throw new IOException("Invalid name compression pointer");
        }
        if (resumeAt < 0) {
          resumeAt = mPosition;
        }
        mPosition = offset;
        continue;
      }
      byte[] label = new byte[length];
      readBytes(label);
      labels.add(new String(label, "UTF-8"));
    }
    if (resumeAt >= 0) {
      mPosition = resumeAt;
    }
    return labels.toArray(new String[labels.size()]);
  }
}
