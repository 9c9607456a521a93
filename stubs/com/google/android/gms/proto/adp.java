package com.google.android.gms.proto;

import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Stand-in for the protobuf runtime: wire-format helpers, handed on to protobuf-javanano's
 * WireFormatNano. The arrays are the shared empty values of repeated and bytes fields.
 */
public final class adp
{
  public static final int[] a = WireFormatNano.EMPTY_INT_ARRAY;
  public static final long[] b = WireFormatNano.EMPTY_LONG_ARRAY;
  public static final String[] f = WireFormatNano.EMPTY_STRING_ARRAY;
  public static final byte[][] g = WireFormatNano.EMPTY_BYTES_ARRAY;
  public static final byte[] h = WireFormatNano.EMPTY_BYTES;

  /** Skips the field whose tag was just read; false when the tag ends a group. */
  public static boolean a(add input, int tag)
    throws adl
  {
    try { return WireFormatNano.parseUnknownField(input.nano, tag); } catch (IOException e) { throw new adl(e); }
  }

  /**
   * Counts the run of fields with this tag that starts with the one whose tag was just read, then
   * moves back to where it started.
   */
  public static int b(add input, int tag)
    throws adl
  {
    try { return WireFormatNano.getRepeatedFieldArrayLength(input.nano, tag); } catch (IOException e) { throw new adl(e); }
  }
}
