package com.google.android.gms.proto;

import java.io.UnsupportedEncodingException;

/**
 * A message with a repeated abu list in field 1, a string in field 2, two longs in fields 3 and 4,
 * and an int in field 5.
 */
public final class abt extends adm
{
  private static volatile abt[] f;
  public abu[] a;
  public String b;
  public Long c;
  public Long d;
  public Integer e;

  public abt()
  {
    c();
  }

  /**
   * Returns one lazily created zero-length array shared by all callers.
   */
  public static abt[] a()
  {
    if (f == null)
    {
      synchronized (adk.a)
      {
        if (f == null)
          f = new abt[0];
      }
    }
    return f;
  }

  public abt a(add input)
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
      // 10 = 1*8+2: each length-delimited occurrence adds abu elements to the list.
      case 10:
      {
        int length = adp.b(input, 10);
        int i;
        if (this.a == null)
          i = 0;
        else
          i = this.a.length;
        // Existing elements are kept in front. With none held and length 1, merged has 1 slot, the
        // loop body is skipped, and only the final read runs.
        abu[] merged = new abu[length + i];
        if (i != 0)
          System.arraycopy(this.a, 0, merged, 0, i);
        // every element except the last is followed by another tag
        for (; i < merged.length - 1; i++)
        {
          merged[i] = new abu();
          input.a(merged[i]);
          input.a();
        }
        // The last element is read without taking a following tag; the outer loop reads the next
        // one.
        merged[i] = new abu();
        input.a(merged[i]);
        this.a = merged;
        break;
      }
      case 18:
        this.b = input.h();
        break;
      // 24, 32 and 40 are varint tags for fields 3, 4 and 5.
      case 24:
        this.c = input.e();
        break;
      case 32:
        this.d = input.e();
        break;
      case 40:
        this.e = input.f();
        break;
      }
    }
  }

  @Override
  public void a(ade output)
    throws adf
  {
    // Null list entries are skipped here and in b(), which keeps the size and the output in step.
    if ((this.a != null) && (this.a.length > 0))
      for (int i = 0; i < this.a.length; i++)
      {
        abu item = this.a[i];
        if (item != null)
          output.a(1, item);
      }
    if (this.b != null)
      output.a(2, this.b);
    if (this.c != null)
      output.b(3, this.c.longValue());
    if (this.d != null)
      output.b(4, this.d.longValue());
    if (this.e != null)
      output.a(5, this.e.intValue());
    super.a(output);
  }

  @Override
  protected int b()
  {
    int size = super.b();
    if ((this.a != null) && (this.a.length > 0))
      for (int i = 0; i < this.a.length; i++)
      {
        abu item = this.a[i];
        if (item != null)
          size += ade.c(1, item);
      }
    if (this.b != null)
      size += ade.b(2, this.b);
    if (this.c != null)
      size += ade.d(3, this.c.longValue());
    if (this.d != null)
      size += ade.d(4, this.d.longValue());
    return this.e != null ? size + ade.b(5, this.e.intValue()) : size;
  }

  @Override
  public adm b(add input)
    throws adl, UnsupportedEncodingException
  {
    return a(input);
  }

  /**
   * a is reset to the shared empty array, not null, so the list loops see length 0.
   */
  public abt c()
  {
    this.a = abu.a();
    this.b = null;
    this.c = null;
    this.d = null;
    this.e = null;
    this.S = -1;
    return this;
  }

  @Override
  public boolean equals(Object o)
  {
    boolean result = true;
    if (o != this)
    {
      if (!(o instanceof abt))
      {
        result = false;
      }
      else
      {
        abt other = (abt) o;
        // The list is compared first; if it differs, the scalars are not checked.
        if (!adk.a(this.a, other.a))
        {
          result = false;
        }
        else
        {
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
              return false;
          }
          else if (!this.d.equals(other.d))
            return false;
          if (this.e == null)
          {
            if (other.e != null)
              result = false;
          }
          else if (!this.e.equals(other.e))
            result = false;
        }
      }
    }
    return result;
  }

  @Override
  public int hashCode()
  {
    // The list hash comes right after the 527 seed, in the same order equals uses.
    int hash = ((getClass().getName().hashCode() + 527) * 31 + adk.a(this.a)) * 31;
    int withB = ((this.b == null ? 0 : this.b.hashCode()) + hash) * 31;
    int withC = ((this.c == null ? 0 : this.c.hashCode()) + withB) * 31;
    return ((this.d == null ? 0 : this.d.hashCode()) + withC) * 31 + (this.e != null ? this.e.hashCode() : 0);
  }
}
