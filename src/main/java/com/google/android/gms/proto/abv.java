/*
 * Wraps a single repeated list of abw submessages (field 1). Parsing appends entries, and writeTo
 * and computeSerializedSize emit and size each non-null entry. equals and hashCode compare the
 * list through InternalNano.
 */
package com.google.android.gms.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class abv extends MessageNano
{
  /**
   * After a() this holds the shared zero-length abw array, not null.
   */
  public abw[] a;

  public abv()
  {
    a();
  }

  /**
   * Resets the list and marks the cached size stale; the constructor calls it.
   */
  public abv a()
  {
    this.a = abw.a();
    this.cachedSize = -1;
    return this;
  }

  public abv a(CodedInputByteBufferNano input)
    throws IOException
  {
    while (true)
    {
      int tag = input.readTag();
      switch (tag)
      {
      default:
        if (!WireFormatNano.parseUnknownField(input, tag))
          return this;
        break;
      case 0:
        return this;
      case 10:
      {
        // Counts the run of consecutive tag-10 entries, which is at least 1. With 3 held items and
        // 2 new ones, merged has 5 slots and slots 3 and 4 are read. Only the read of slot 3 is
        // followed by consuming a tag.
        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
        int i;
        if (this.a == null)
          i = 0;
        else
          i = this.a.length;
        abw[] merged = new abw[length + i];
        if (i != 0)
          System.arraycopy(this.a, 0, merged, 0, i);
        // every element except the last is followed by another tag
        for (; i < merged.length - 1; i++)
        {
          merged[i] = new abw();
          input.readMessage(merged[i]);
          input.readTag();
        }
        merged[i] = new abw();
        input.readMessage(merged[i]);
        this.a = merged;
        break;
      }
      }
    }
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
    throws IOException
  {
    if ((this.a != null) && (this.a.length > 0))
      for (int i = 0; i < this.a.length; i++)
      {
        abw item = this.a[i];
        if (item != null)
          output.writeMessage(1, item);
      }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize()
  {
    int size = super.computeSerializedSize();
    if ((this.a != null) && (this.a.length > 0))
      for (int i = 0; i < this.a.length; i++)
      {
        abw item = this.a[i];
        if (item != null)
          size += CodedOutputByteBufferNano.computeMessageSize(1, item);
      }
    return size;
  }

  @Override
  public MessageNano mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    // Appends to the existing list instead of clearing it, so call a() first to parse into a fresh
    // state.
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
        if (!InternalNano.equals(this.a, other.a))
          result = false;
      }
    }
    return result;
  }

  @Override
  public int hashCode()
  {
    // Seeds with the class-name hash plus 527, multiplies by 31 and adds the list hash.
    return (getClass().getName().hashCode() + 527) * 31 + InternalNano.hashCode(this.a);
  }
}
