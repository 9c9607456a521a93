package com.google.android.gms.proto;

/**
 * Stand-in for a message known only by its callers: abs holds one in each of fields 2 and 3.
 * They name none of its fields, so it skips whatever it reads and writes nothing.
 */
public final class abx extends adm
{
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
    return o instanceof abx;
  }

  @Override
  public int hashCode()
  {
    return getClass().getName().hashCode() + 527;
  }
}
