package com.google.android.gms.proto;

import java.io.UnsupportedEncodingException;

/**
 * A message that holds only a repeated abw list in field 1.
 */
public final class abv extends adm
{
  public abw[] a;

  public abv()
  {
    a();
  }

  /**
   * Resets the list to the shared empty array rather than null and returns this.
   */
  public abv a()
  {
    this.a = abw.a();
    this.S = -1;
    return this;
  }

  public abv a(add input)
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
      case 10:
      {
        int length = adp.b(input, 10);
        int i;
        if (this.a == null)
          i = 0;
        else
          i = this.a.length;
        // New elements follow the existing ones. For example, 1 held plus length 2 gives 3 slots,
        // and slots 1-2 are parsed.
        abw[] merged = new abw[length + i];
        if (i != 0)
          System.arraycopy(this.a, 0, merged, 0, i);
        // every element except the last is followed by another tag
        for (; i < merged.length - 1; i++)
        {
          merged[i] = new abw();
          input.a(merged[i]);
          input.a();
        }
        // The final element is read without taking a following tag.
        merged[i] = new abw();
        input.a(merged[i]);
        this.a = merged;
        break;
      }
      }
    }
  }

  @Override
  public void a(ade output)
    throws adf
  {
    if ((this.a != null) && (this.a.length > 0))
      for (int i = 0; i < this.a.length; i++)
      {
        abw item = this.a[i];
        if (item != null)
          output.a(1, item);
      }
    super.a(output);
  }

  @Override
  protected int b()
  {
    int size = super.b();
    if ((this.a != null) && (this.a.length > 0))
      for (int i = 0; i < this.a.length; i++)
      {
        abw item = this.a[i];
        if (item != null)
          size += ade.c(1, item);
      }
    return size;
  }

  @Override
  public adm b(add input)
    throws adl, UnsupportedEncodingException
  {
    return a(input);
  }

  @Override
  public boolean equals(Object o)
  {
    boolean result = true;
    if (o != this)
    {
      if (!(o instanceof abv))
      {
        result = false;
      }
      else
      {
        abv other = (abv) o;
        if (!adk.a(this.a, other.a))
          result = false;
      }
    }
    return result;
  }

  @Override
  public int hashCode()
  {
    // 527 is 17*31; the list hash is the only field added.
    return (getClass().getName().hashCode() + 527) * 31 + adk.a(this.a);
  }
}
