package com.google.android.gms.proto;

/**
 * Stand-in for a message known only by its callers: abv holds a list of them in field 1. They
 * name none of its fields, so it skips whatever it reads and writes nothing.
 */
public final class abw extends adm
{
  private static volatile abw[] a;

  /**
   * Returns one lazily created zero-length array shared by all callers.
   */
  public static abw[] a()
  {
    if (a == null)
    {
      synchronized (adk.a)
      {
        if (a == null)
          a = new abw[0];
      }
    }
    return a;
  }

  @Override
  public adm b(add input)
    throws adl
  {
    while (true)
    {
      int tag = input.a();
      if (tag == 0 || !adp.a(input, tag))
        return this;
    }
  }

  /**
   * With no fields, any two are equal.
   */
  @Override
  public boolean equals(Object o)
  {
    return o instanceof abw;
  }

  @Override
  public int hashCode()
  {
    return getClass().getName().hashCode() + 527;
  }
}
