/*
 * Writes protobuf-style fields into a byte array of fixed size through a ProtoWriter and returns
 * the bytes written. reset allocates the array and a writer over it, the write methods append
 * fields, and toByteArray trims the array.
 */
package com.google.android.gms.internal;

import java.io.IOException;

class ByteArrayProtoSink
  implements ProtoSink
{
  private byte[] buffer;
  private final int capacity;
  private ProtoWriter writer;
  
  public ByteArrayProtoSink(int capacity)
  {
    this.capacity = capacity;
    // capacity has to be assigned before this call, because reset sizes the new buffer from it.
    reset();
  }
  
  @Override
  public byte[] toByteArray()
    throws IOException
  {
    int remaining = this.writer.spaceLeft();
    if (remaining < 0) {
      throw new IOException();
    }
    // Example: with capacity 100 and 60 bytes left, a 40-byte copy is returned. With 0 left, the
    // live buffer itself is returned, so writing again without reset would change an array a
    // caller already holds.
    if (remaining == 0) {
      return this.buffer;
    }
    // trim the buffer to the bytes actually written
    byte[] result = new byte[this.buffer.length - remaining];
    System.arraycopy(this.buffer, 0, result, 0, result.length);
    return result;
  }
  
  @Override
  public void writeLong(int fieldNumber, long value)
    throws IOException
  {
    this.writer.writeInt64(fieldNumber, value);
  }
  
  @Override
  public void writeString(int fieldNumber, String value)
    throws IOException
  {
    this.writer.writeString(fieldNumber, value);
  }
  
  @Override
  public void reset()
  {
    this.buffer = new byte[this.capacity];
    this.writer = ProtoWriter.newInstance(this.buffer);
  }
}
