package com.google.android.gms.proto;

import com.google.protobuf.nano.InternalNano;

/**
 * Stand-in for a message known only by its callers: abv holds a list of them in field 1. See
 * FieldlessMessage.
 */
public final class abw extends FieldlessMessage
{
  private static volatile abw[] a;

  /**
   * Returns one lazily created zero-length array shared by all callers.
   */
  public static abw[] a()
  {
    if (a == null)
    {
      synchronized (InternalNano.LAZY_INIT_LOCK)
      {
        if (a == null)
          a = new abw[0];
      }
    }
    return a;
  }
}
