package com.google.android.gms.proto;

/**
 * Stand-in for the messages known only by their callers (abg, abw, abx): their callers name none
 * of their fields, so they skip whatever they read and write nothing.
 */
abstract class FieldlessMessage extends adm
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
   * With no fields, any two of a kind are equal.
   */
  @Override
  public boolean equals(Object o)
  {
    return o != null && o.getClass() == getClass();
  }

  @Override
  public int hashCode()
  {
    return getClass().getName().hashCode() + 527;
  }
}
