package com.google.android.gms.proto;

import java.io.IOException;
import java.util.Arrays;

/**
 * Stand-in for the protobuf runtime: the unknown fields of an adg (its m), kept as the bytes they
 * were read as, tags included, in the order read.
 */
public final class adi
{
  private byte[] bytes = adp.h;

  /** True when no field is held. */
  public boolean b()
  {
    return bytes.length == 0;
  }

  void append(byte[] field)
  {
    byte[] grown = Arrays.copyOf(bytes, bytes.length + field.length);
    System.arraycopy(field, 0, grown, bytes.length, field.length);
    bytes = grown;
  }

  int size()
  {
    return bytes.length;
  }

  void writeTo(ade output)
    throws adf
  {
    try { output.nano.writeRawBytes(bytes); } catch (IOException e) { throw new adf(e); }
  }

  @Override
  public boolean equals(Object o)
  {
    return o instanceof adi && Arrays.equals(bytes, ((adi) o).bytes);
  }

  @Override
  public int hashCode()
  {
    return Arrays.hashCode(bytes);
  }
}
