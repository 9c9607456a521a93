package com.google.android.gms.proto;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

/**
 * Stand-in for the protobuf runtime: coded output into a byte array, and the static sizes of what
 * it writes, with the members the messages call. protobuf-javanano's CodedOutputByteBufferNano
 * does the writing and sizing; running out of space comes out as adf.
 */
public final class ade
{
  /** The nano output doing the work; adi writes through it too. */
  final CodedOutputByteBufferNano nano;

  public ade(byte[] buffer)
  {
    nano = CodedOutputByteBufferNano.newInstance(buffer);
  }

  public void a(int field, int value) throws adf
  {
    try { nano.writeInt32(field, value); } catch (IOException e) { throw new adf(e); }
  }

  public void b(int field, long value) throws adf
  {
    try { nano.writeInt64(field, value); } catch (IOException e) { throw new adf(e); }
  }

  /** A ZigZag-encoded varint (sint64), as add.j() reads it and e(int, long) sizes it. */
  public void c(int field, long value) throws adf
  {
    try { nano.writeSInt64(field, value); } catch (IOException e) { throw new adf(e); }
  }

  public void a(int field, boolean value) throws adf
  {
    try { nano.writeBool(field, value); } catch (IOException e) { throw new adf(e); }
  }

  public void a(int field, float value) throws adf
  {
    try { nano.writeFloat(field, value); } catch (IOException e) { throw new adf(e); }
  }

  public void a(int field, String value) throws adf
  {
    try { nano.writeString(field, value); } catch (IOException e) { throw new adf(e); }
  }

  public void a(int field, byte[] value) throws adf
  {
    try { nano.writeBytes(field, value); } catch (IOException e) { throw new adf(e); }
  }

  /**
   * Writes value length-delimited. The length is the size c(int, adm) cached in value.S, so the
   * caller works out the whole message's size before writing it, as with the nano runtime.
   */
  public void a(int field, adm value) throws adf
  {
    int size = value.S < 0 ? sizeOf(value) : value.S;
    // wire type 2: length-delimited
    try { nano.writeTag(field, 2); nano.writeRawVarint32(size); } catch (IOException e) { throw new adf(e); }
    value.a(this);
  }

  /** Size of an int32 without its tag. */
  public static int b(int value)
  {
    return CodedOutputByteBufferNano.computeInt32SizeNoTag(value);
  }

  /** Size of an int64 without its tag. */
  public static int e(long value)
  {
    return CodedOutputByteBufferNano.computeInt64SizeNoTag(value);
  }

  /** Size of a string without its tag. */
  public static int b(String value)
  {
    return CodedOutputByteBufferNano.computeStringSizeNoTag(value);
  }

  /** Size of a byte string without its tag. */
  public static int c(byte[] value)
  {
    return CodedOutputByteBufferNano.computeBytesSizeNoTag(value);
  }

  public static int b(int field, int value)
  {
    return CodedOutputByteBufferNano.computeInt32Size(field, value);
  }

  public static int d(int field, long value)
  {
    return CodedOutputByteBufferNano.computeInt64Size(field, value);
  }

  /** Size of what c(int, long) writes. */
  public static int e(int field, long value)
  {
    return CodedOutputByteBufferNano.computeSInt64Size(field, value);
  }

  public static int b(int field, boolean value)
  {
    return CodedOutputByteBufferNano.computeBoolSize(field, value);
  }

  public static int b(int field, float value)
  {
    return CodedOutputByteBufferNano.computeFloatSize(field, value);
  }

  public static int b(int field, String value)
  {
    return CodedOutputByteBufferNano.computeStringSize(field, value);
  }

  public static int b(int field, byte[] value)
  {
    return CodedOutputByteBufferNano.computeBytesSize(field, value);
  }

  /** Size of what a(int, adm) writes; it caches value's own size in value.S for that write. */
  public static int c(int field, adm value)
  {
    int size = sizeOf(value);
    return CodedOutputByteBufferNano.computeTagSize(field)
        + CodedOutputByteBufferNano.computeRawVarint32Size(size) + size;
  }

  private static int sizeOf(adm value)
  {
    int size = value.b();
    value.S = size;
    return size;
  }
}
