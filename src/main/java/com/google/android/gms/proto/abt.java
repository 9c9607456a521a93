/*
 * Holds a nano protobuf message made of a repeated list of abu submessages (field 1), an optional
 * string (field 2), two optional 64-bit ints (fields 3 and 4) and an optional 32-bit int (field
 * 5). The reset method c() gives the list the shared empty abu array. Parsing appends to that list
 * and overwrites the scalars. writeTo and computeSerializedSize go through the fields in the same
 * order with the same tests, so the computed size equals the bytes written.
 */
package com.google.android.gms.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class abt extends MessageNano
{
  /**
   * Holds the shared zero-length abt array, which a() creates on its first call.
   */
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

  public static abt[] a()
  {
    if (f == null)
    {
      synchronized (InternalNano.LAZY_INIT_LOCK)
      {
        if (f == null)
          f = new abt[0];
      }
    }
    return f;
  }

  /**
   * Loops over tags until tag 0 or a tag that parseUnknownField will not skip. Fields set before
   * the call are kept unless the input sets them again.
   */
  public abt a(CodedInputByteBufferNano input)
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
        // length counts this run of consecutive tag-10 entries and is at least 1. Example: an
        // empty list and 2 entries give a merged array of 2. Slot 0 is read and the next tag 10 is
        // consumed, then slot 1 is read and the tag after it is left for the outer loop.
        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
        int i;
        if (this.a == null)
          i = 0;
        else
          i = this.a.length;
        abu[] merged = new abu[length + i];
        if (i != 0)
          System.arraycopy(this.a, 0, merged, 0, i);
        // every element except the last is followed by another tag
        for (; i < merged.length - 1; i++)
        {
          merged[i] = new abu();
          input.readMessage(merged[i]);
          input.readTag();
        }
        merged[i] = new abu();
        input.readMessage(merged[i]);
        this.a = merged;
        break;
      }
      case 18:
        this.b = input.readString();
        break;
      // Tags 24 and 32 are varints for fields 3 and 4, and tag 40 is the varint for field 5.
      case 24:
        this.c = input.readInt64();
        break;
      case 32:
        this.d = input.readInt64();
        break;
      case 40:
        this.e = input.readInt32();
        break;
      }
    }
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
    throws IOException
  {
    // Null list entries are skipped here and in computeSerializedSize(), which keeps the size and
    // the output in step.
    if ((this.a != null) && (this.a.length > 0))
      for (int i = 0; i < this.a.length; i++)
      {
        abu item = this.a[i];
        if (item != null)
          output.writeMessage(1, item);
      }
    if (this.b != null)
      output.writeString(2, this.b);
    if (this.c != null)
      output.writeInt64(3, this.c.longValue());
    if (this.d != null)
      output.writeInt64(4, this.d.longValue());
    if (this.e != null)
      output.writeInt32(5, this.e.intValue());
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize()
  {
    int size = super.computeSerializedSize();
    if ((this.a != null) && (this.a.length > 0))
      for (int i = 0; i < this.a.length; i++)
      {
        abu item = this.a[i];
        if (item != null)
          size += CodedOutputByteBufferNano.computeMessageSize(1, item);
      }
    if (this.b != null)
      size += CodedOutputByteBufferNano.computeStringSize(2, this.b);
    if (this.c != null)
      size += CodedOutputByteBufferNano.computeInt64Size(3, this.c.longValue());
    if (this.d != null)
      size += CodedOutputByteBufferNano.computeInt64Size(4, this.d.longValue());
    return this.e != null ? size + CodedOutputByteBufferNano.computeInt32Size(5, this.e.intValue()) : size;
  }

  @Override
  public MessageNano mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    return a(input);
  }

  /**
   * Gives a the shared empty abu array rather than null, clears the scalars and sets cachedSize to
   * -1.
   */
  public abt c()
  {
    this.a = abu.a();
    this.b = null;
    this.c = null;
    this.d = null;
    this.e = null;
    this.cachedSize = -1;
    return this;
  }

  @Override
  public boolean equals(Object o)
  {
    // Compares the list first through InternalNano, so a list mismatch decides the result before
    // any scalar is checked; the four scalars are then compared null-safely.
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
        if (!InternalNano.equals(this.a, other.a))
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
    // The list hash is folded in right after the class-name seed, matching field order. b, c, d
    // and e follow with a factor of 31, and each adds 0 when null.
    int hash = ((getClass().getName().hashCode() + 527) * 31 + InternalNano.hashCode(this.a)) * 31;
    int withB = ((this.b == null ? 0 : this.b.hashCode()) + hash) * 31;
    int withC = ((this.c == null ? 0 : this.c.hashCode()) + withB) * 31;
    return ((this.d == null ? 0 : this.d.hashCode()) + withC) * 31 + (this.e != null ? this.e.hashCode() : 0);
  }
}
