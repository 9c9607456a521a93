/*
 * Holds a nano protobuf message with two optional strings (fields 1 and 2), an optional 64-bit int
 * (field 3) and an optional float (field 4), and converts it to and from wire format. abt stores a
 * repeated list of these and takes a() as that list's empty value. c() resets an instance so that
 * all fields are unset.
 */
package com.google.android.gms.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class abu extends MessageNano
{
  /**
   * Shared zero-length abu array, created on first use in a() and returned from then on, for
   * example as abt.a after a reset.
   */
  private static volatile abu[] e;
  public String a;
  public String b;
  public Long c;
  public Float d;

  public abu()
  {
    c();
  }

  public static abu[] a()
  {
    if (e == null)
    {
      synchronized (InternalNano.LAZY_INIT_LOCK)
      {
        if (e == null)
          e = new abu[0];
      }
    }
    return e;
  }

  /**
   * Reads tags until tag 0 or an unknown tag that cannot be skipped; a field seen twice keeps its
   * last value.
   */
  public abu a(CodedInputByteBufferNano input)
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
        this.a = input.readString();
        break;
      case 18:
        this.b = input.readString();
        break;
      case 24:
        this.c = input.readInt64();
        break;
      // Tag 37 is field 4 with wire type 5 (4*8+5), a fixed 32-bit value that is read as a float.
      case 37:
        this.d = input.readFloat();
        break;
      }
    }
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
    throws IOException
  {
    if (this.a != null)
      output.writeString(1, this.a);
    if (this.b != null)
      output.writeString(2, this.b);
    if (this.c != null)
      output.writeInt64(3, this.c.longValue());
    if (this.d != null)
      output.writeFloat(4, this.d.floatValue());
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize()
  {
    int size = super.computeSerializedSize();
    if (this.a != null)
      size += CodedOutputByteBufferNano.computeStringSize(1, this.a);
    if (this.b != null)
      size += CodedOutputByteBufferNano.computeStringSize(2, this.b);
    // Must cover the same fields as writeTo. The float adds its tagged fixed size.
    if (this.c != null)
      size += CodedOutputByteBufferNano.computeInt64Size(3, this.c.longValue());
    return this.d != null ? size + CodedOutputByteBufferNano.computeFloatSize(4, this.d.floatValue()) : size;
  }

  @Override
  public MessageNano mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    return a(input);
  }

  /**
   * Nulls all four fields and sets cachedSize to -1 so that the next size query recomputes rather
   * than reusing a stale value.
   */
  public abu c()
  {
    this.a = null;
    this.b = null;
    this.c = null;
    this.d = null;
    this.cachedSize = -1;
    return this;
  }

  @Override
  public boolean equals(Object o)
  {
    // The float field is compared with Float.equals, so here NaN equals NaN and 0.0f differs from
    // -0.0f.
    boolean result = true;
    if (o != this)
    {
      if (!(o instanceof abu))
      {
        result = false;
      }
      else
      {
        abu other = (abu) o;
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
    // The class-name hash plus 527 seeds the value, and a through d are folded in with a factor of
    // 31, where null counts as 0.
    int hash = (getClass().getName().hashCode() + 527) * 31;
    int withA = ((this.a == null ? 0 : this.a.hashCode()) + hash) * 31;
    int withB = ((this.b == null ? 0 : this.b.hashCode()) + withA) * 31;
    return ((this.c == null ? 0 : this.c.hashCode()) + withB) * 31 + (this.d != null ? this.d.hashCode() : 0);
  }
}
