package com.google.android.gms.proto;

import java.io.UnsupportedEncodingException;

/**
 * A message with two optional strings in fields 1 and 2.
 */
public final class abq extends adm
{
  private static volatile abq[] c;
  public String a;
  public String b;

  public abq()
  {
    c();
  }

  /**
   * Creates one zero-length array lazily under a lock on adk.a. The volatile field lets the
   * unlocked first check see a finished array. A zero-length array has no slots to change, so
   * every caller can share it.
   */
  public static abq[] a()
  {
    if (c == null)
    {
      synchronized (adk.a)
      {
        if (c == null)
          c = new abq[0];
      }
    }
    return c;
  }

  public abq a(add input)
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
      // 10 = 1*8+2 and 18 = 2*8+2, so both strings use the length-delimited wire type.
      case 10:
        this.a = input.h();
        break;
      case 18:
        this.b = input.h();
        break;
      }
    }
  }

  @Override
  public void a(ade output)
    throws adf
  {
    if (this.a != null)
      output.a(1, this.a);
    if (this.b != null)
      output.a(2, this.b);
    super.a(output);
  }

  @Override
  protected int b()
  {
    int size = super.b();
    if (this.a != null)
      size += ade.b(1, this.a);
    // Mirrors a(ade): each set string adds its tagged size, and unset ones add nothing.
    return this.b != null ? size + ade.b(2, this.b) : size;
  }

  @Override
  public adm b(add input)
    throws adl, UnsupportedEncodingException
  {
    return a(input);
  }

  public abq c()
  {
    this.a = null;
    this.b = null;
    this.S = -1;
    return this;
  }

  @Override
  public boolean equals(Object o)
  {
    boolean result = true;
    if (o != this)
    {
      if (!(o instanceof abq))
      {
        result = false;
      }
      else
      {
        abq other = (abq) o;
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
            result = false;
        }
        else if (!this.b.equals(other.b))
          result = false;
      }
    }
    return result;
  }

  @Override
  public int hashCode()
  {
    int hash = (getClass().getName().hashCode() + 527) * 31;
    return ((this.a == null ? 0 : this.a.hashCode()) + hash) * 31 + (this.b != null ? this.b.hashCode() : 0);
  }
}
