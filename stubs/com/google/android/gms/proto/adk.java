package com.google.android.gms.proto;

import com.google.protobuf.nano.InternalNano;

/**
 * Stand-in for the protobuf runtime: equals and hashCode of repeated fields, handed on to
 * protobuf-javanano's InternalNano (null and empty arrays count as alike, null entries are passed
 * over), and the lock the messages create their shared empty arrays under.
 */
public final class adk
{
  public static final Object a = InternalNano.LAZY_INIT_LOCK;

  public static boolean a(int[] x, int[] y)
  {
    return InternalNano.equals(x, y);
  }

  public static boolean a(long[] x, long[] y)
  {
    return InternalNano.equals(x, y);
  }

  public static boolean a(byte[][] x, byte[][] y)
  {
    return InternalNano.equals(x, y);
  }

  public static boolean a(Object[] x, Object[] y)
  {
    return InternalNano.equals(x, y);
  }

  public static int a(int[] x)
  {
    return InternalNano.hashCode(x);
  }

  public static int a(long[] x)
  {
    return InternalNano.hashCode(x);
  }

  public static int a(byte[][] x)
  {
    return InternalNano.hashCode(x);
  }

  public static int a(Object[] x)
  {
    return InternalNano.hashCode(x);
  }
}
