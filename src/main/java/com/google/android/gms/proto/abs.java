package com.google.android.gms.proto;

import java.io.UnsupportedEncodingException;

/**
 * A message with an optional int in field 1, two nested abx messages in fields 2 and 3, and a
 * boolean in field 4.
 */
public final class abs extends adm
{
  private static volatile abs[] e;
  public Integer a;
  public abx b;
  public abx c;
  public Boolean d;

  public abs()
  {
    c();
  }

  /**
   * Returns the same lazily created, shared zero-length array on every call.
   */
  public static abs[] a()
  {
    if (e == null)
    {
      synchronized (adk.a)
      {
        if (e == null)
          e = new abs[0];
      }
    }
    return e;
  }

  public abs a(add input)
    throws adl, UnsupportedEncodingException
  {
    while (true)
    {
      int tag = input.a();
      switch (tag)
      {
      default:
        if (!adp.a(input, tag))
          return this;
        break;
      case 0:
        return this;
      // 8 and 32 are varint tags for fields 1 and 4; 18 and 26 are length-delimited tags for
      // fields 2 and 3.
      case 8:
        this.a = input.f();
        break;
      case 18:
        // An existing b is reused, so a second field 2 in the input reads into the same object
        // instead of replacing it. c below works the same way.
        if (this.b == null)
          this.b = new abx();
        input.a(this.b);
        break;
      case 26:
        if (this.c == null)
          this.c = new abx();
        input.a(this.c);
        break;
      case 32:
        this.d = input.g();
        break;
      }
    }
  }

  @Override
  public void a(ade output)
    throws adf
  {
    if (this.a != null)
      output.a(1, this.a.intValue());
    if (this.b != null)
      output.a(2, this.b);
    if (this.c != null)
      output.a(3, this.c);
    if (this.d != null)
      output.a(4, this.d.booleanValue());
    super.a(output);
  }

  @Override
  protected int b()
  {
    int size = super.b();
    if (this.a != null)
      size += ade.b(1, this.a.intValue());
    if (this.b != null)
      size += ade.c(2, this.b);
    if (this.c != null)
      size += ade.c(3, this.c);
    return this.d != null ? size + ade.b(4, this.d.booleanValue()) : size;
  }

  @Override
  public adm b(add input)
    throws adl, UnsupportedEncodingException
  {
    return a(input);
  }

  /**
   * Resets all four fields to null and returns this; the constructor depends on it.
   */
  public abs c()
  {
    this.a = null;
    this.b = null;
    this.c = null;
    this.d = null;
    this.S = -1;
    return this;
  }

  @Override
  public boolean equals(Object o)
  {
    boolean result = true;
    if (o != this)
    {
      if (!(o instanceof abs))
      {
        result = false;
      }
      else
      {
        abs other = (abs) o;
        if (this.a == null)
        {
          if (other.a != null)
            return false;
        }
        else if (!this.a.equals(other.a))
          return false;
        if (this.b == null)
        {
          if (other.b != null)
            return false;
        }
        else if (!this.b.equals(other.b))
          return false;
        if (this.c == null)
        {
          if (other.c != null)
            return false;
        }
        else if (!this.c.equals(other.c))
          return false;
        if (this.d == null)
        {
          if (other.d != null)
            result = false;
        }
        else if (!this.d.equals(other.d))
          result = false;
      }
    }
    return result;
  }

  @Override
  public int hashCode()
  {
    int hash = (getClass().getName().hashCode() + 527) * 31;
    int withA = ((this.a == null ? 0 : this.a.hashCode()) + hash) * 31;
    int withB = ((this.b == null ? 0 : this.b.hashCode()) + withA) * 31;
    // Folds the fields in the same order equals compares them, with null counting as 0.
    return ((this.c == null ? 0 : this.c.hashCode()) + withB) * 31 + (this.d != null ? this.d.hashCode() : 0);
  }
}
