package com.google.android.gms.proto;

import com.google.protobuf.nano.InternalNano;

/**
 * Stand-in for a message known only by its callers: abp holds a list of them in field 6. See
 * FieldlessMessage.
 */
public final class abg extends FieldlessMessage
{
  private static volatile abg[] a;

  /**
   * Returns one lazily created zero-length array shared by all callers.
   */
  public static abg[] a()
  {
    if (a == null)
    {
      synchronized (InternalNano.LAZY_INIT_LOCK)
      {
        if (a == null)
          a = new abg[0];
      }
    }
    return a;
  }
}
