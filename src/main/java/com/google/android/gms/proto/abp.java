/*
 * Holds a nano protobuf message with three optional scalars (fields 1 to 3) and three repeated
 * submessage lists (fields 4 to 6), and converts it to and from the protobuf wire format. The
 * constructor calls a() to clear every field. a(input) reads tags in a loop and either fills a
 * field or appends to a list. writeTo and computeSerializedSize walk the fields in the same order
 * under the same null tests. Boxed types let null mean "not set", so an unset scalar is neither
 * written nor counted, and equals and hashCode cover the same six fields.
 */
package com.google.android.gms.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class abp
  extends MessageNano
{
  /**
   * Boxed scalars, where null means unset; only non-null values are written or sized.
   */
  public Long a;
  public String b;
  public Integer c;
  /**
   * After a() these lists hold a shared zero-length array rather than null.
   */
  public abq[] d;
  public abo[] e;
  public abg[] f;

  public abp()
  {
    a();
  }

  /**
   * Resets every field to its unset value and sets cachedSize to -1 so that the next size query
   * recomputes it instead of reusing a stale value. It returns this, which allows chaining.
   */
  public abp a()
  {
    this.a = null;
    this.b = null;
    this.c = null;
    this.d = abq.a();
    this.e = abo.a();
    this.f = abg.a();
    this.cachedSize = -1;
    return this;
  }

  /**
   * Merges rather than replaces: a scalar read again overwrites the earlier value, and each
   * repeated field appends new elements after those already held. It stops at tag 0 (end of input)
   * or when parseUnknownField will not skip a tag.
   */
  public abp a(CodedInputByteBufferNano input)
    throws IOException
  {
    while (true)
    {
      // Each tag is the field number times 8 plus the wire type, e.g. 18 = 2*8+2 for the
      // length-delimited string in field 2. The numbers match those used in writeTo.
      int tag = input.readTag();
      switch (tag)
      {
      default:
        // When parseUnknownField returns false, parsing stops and keeps the fields read so far.
        if (!WireFormatNano.parseUnknownField(input, tag))
          return this;
        break;
      case 0:
        return this;
      case 8:
        this.a = input.readInt64();
        break;
      case 18:
        this.b = input.readString();
        break;
      case 24:
        this.c = input.readInt32();
        break;
      case 34:
      {
        // getRepeatedFieldArrayLength counts the run of consecutive tag-34 entries, including the
        // one just read, and rewinds the stream, so length is at least 1. Example: with 2 held
        // elements and 3 new entries, merged has 5 slots. Slots 0-1 are copied, and slots 2 and 3
        // are each read and then followed by readTag, which consumes the next tag 34.
        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
        int i;
        if (this.d == null)
          i = 0;
        else
          i = this.d.length;
        abq[] merged = new abq[length + i];
        if (i != 0)
          System.arraycopy(this.d, 0, merged, 0, i);
        // every element except the last is followed by another tag
        for (; i < merged.length - 1; i++)
        {
          merged[i] = new abq();
          input.readMessage(merged[i]);
          input.readTag();
        }
        // Slot 4 in that example is read here without consuming the tag after it, which the outer
        // loop then reads.
        merged[i] = new abq();
        input.readMessage(merged[i]);
        this.d = merged;
        break;
      }
      case 42:
      {
        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
        int i;
        if (this.e == null)
          i = 0;
        else
          i = this.e.length;
        abo[] merged = new abo[length + i];
        if (i != 0)
          System.arraycopy(this.e, 0, merged, 0, i);
        for (; i < merged.length - 1; i++)
        {
          merged[i] = new abo();
          input.readMessage(merged[i]);
          input.readTag();
        }
        merged[i] = new abo();
        input.readMessage(merged[i]);
        this.e = merged;
        break;
      }
      case 50:
      {
        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
        int i;
        if (this.f == null)
          i = 0;
        else
          i = this.f.length;
        abg[] merged = new abg[length + i];
        if (i != 0)
          System.arraycopy(this.f, 0, merged, 0, i);
        for (; i < merged.length - 1; i++)
        {
          merged[i] = new abg();
          input.readMessage(merged[i]);
          input.readTag();
        }
        merged[i] = new abg();
        input.readMessage(merged[i]);
        this.f = merged;
        break;
      }
      }
    }
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
    throws IOException
  {
    // Fields go out in ascending field number, each only when set.
    if (this.a != null)
      output.writeInt64(1, this.a.longValue());
    if (this.b != null)
      output.writeString(2, this.b);
    if (this.c != null)
      output.writeInt32(3, this.c.intValue());
    // Null entries are skipped here and in computeSerializedSize(), so the computed size matches
    // the bytes written.
    if ((this.d != null) && (this.d.length > 0))
      for (int i = 0; i < this.d.length; i++)
      {
        abq item = this.d[i];
        if (item != null)
          output.writeMessage(4, item);
      }
    if ((this.e != null) && (this.e.length > 0))
      for (int i = 0; i < this.e.length; i++)
      {
        abo item = this.e[i];
        if (item != null)
          output.writeMessage(5, item);
      }
    if ((this.f != null) && (this.f.length > 0))
      for (int i = 0; i < this.f.length; i++)
      {
        abg item = this.f[i];
        if (item != null)
          output.writeMessage(6, item);
      }
    // Adds the base class output after the known fields, just as computeSerializedSize starts from
    // the base size.
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize()
  {
    // This must test the same fields under the same conditions as writeTo, or the size will not
    // match the output.
    int size = super.computeSerializedSize();
    if (this.a != null)
      size += CodedOutputByteBufferNano.computeInt64Size(1, this.a.longValue());
    if (this.b != null)
      size += CodedOutputByteBufferNano.computeStringSize(2, this.b);
    if (this.c != null)
      size += CodedOutputByteBufferNano.computeInt32Size(3, this.c.intValue());
    if ((this.d != null) && (this.d.length > 0))
      for (int i = 0; i < this.d.length; i++)
      {
        abq item = this.d[i];
        if (item != null)
          size += CodedOutputByteBufferNano.computeMessageSize(4, item);
      }
    if ((this.e != null) && (this.e.length > 0))
      for (int i = 0; i < this.e.length; i++)
      {
        abo item = this.e[i];
        if (item != null)
          size += CodedOutputByteBufferNano.computeMessageSize(5, item);
      }
    if ((this.f != null) && (this.f.length > 0))
      for (int i = 0; i < this.f.length; i++)
      {
        abg item = this.f[i];
        if (item != null)
          size += CodedOutputByteBufferNano.computeMessageSize(6, item);
      }
    return size;
  }

  @Override
  public MessageNano mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    // Delegates to a(input), so repeated fields are appended to rather than cleared; call a()
    // first for a fresh parse.
    return a(input);
  }

  @Override
  public boolean equals(Object o)
  {
    // The same object gives true and a non-abp object gives false. Otherwise scalars are compared
    // null-safely, where both null counts as equal, and the three lists are compared through
    // InternalNano.
    boolean result = true;
    if (o != this)
    {
      if (!(o instanceof abp))
      {
        result = false;
      }
      else
      {
        abp other = (abp) o;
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
        if (!InternalNano.equals(this.d, other.d))
          result = false;
        else if (!InternalNano.equals(this.e, other.e))
          result = false;
        else if (!InternalNano.equals(this.f, other.f))
          result = false;
      }
    }
    return result;
  }

  @Override
  public int hashCode()
  {
    // 527 is 17*31. The class-name hash seeds the sum, then each field in declaration order adds
    // its hash (0 when null) and the running value is multiplied by 31, covering the same fields
    // as equals.
    int hash = (getClass().getName().hashCode() + 527) * 31;
    int withA = ((this.a == null ? 0 : this.a.hashCode()) + hash) * 31;
    return (((((this.b == null ? 0 : this.b.hashCode()) + withA) * 31 + (this.c != null ? this.c.hashCode() : 0)) * 31
        + InternalNano.hashCode(this.d)) * 31 + InternalNano.hashCode(this.e)) * 31 + InternalNano.hashCode(this.f);
  }
}
