/*
 * Holds a nano protobuf message with two optional strings, fields 1 and 2, and provides parsing,
 * writing, size calculation and value equality over both. abp keeps a repeated list of these as
 * its field 4.
 */
package com.google.android.gms.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class abq extends MessageNano
{
  private static volatile abq[] c;
  public String a;
  public String b;

  public abq()
  {
    c();
  }

  /**
   * Creates one zero-length array lazily under a lock on InternalNano.LAZY_INIT_LOCK. The volatile
   * field lets the unlocked first check see a finished array. A zero-length array has no slots to
   * change, so every caller can share it.
   */
  public static abq[] a()
  {
    if (c == null)
    {
      synchronized (InternalNano.LAZY_INIT_LOCK)
      {
        if (c == null)
          c = new abq[0];
      }
    }
    return c;
  }

  /**
   * Tags 10 and 18 are fields 1 and 2 as length-delimited strings (1*8+2, 2*8+2), and a later
   * value replaces an earlier one. It returns at tag 0 or when parseUnknownField refuses a tag,
   * keeping what was read.
   */
  public abq a(CodedInputByteBufferNano input)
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
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize()
  {
    int size = super.computeSerializedSize();
    if (this.a != null)
      size += CodedOutputByteBufferNano.computeStringSize(1, this.a);
    // Mirrors writeTo: each set string adds its tagged size, and unset ones add nothing.
    return this.b != null ? size + CodedOutputByteBufferNano.computeStringSize(2, this.b) : size;
  }

  @Override
  public MessageNano mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    return a(input);
  }

  /**
   * Clears both strings and sets cachedSize to -1 so that a size cached before the reset is not
   * reused.
   */
  public abq c()
  {
    this.a = null;
    this.b = null;
    this.cachedSize = -1;
    return this;
  }

  @Override
  public boolean equals(Object o)
  {
    // Both strings must match, with null equal only to null.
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
    // Seeds with the class-name hash plus 527, then folds in a and b (each 0 when null) with a
    // factor of 31.
    int hash = (getClass().getName().hashCode() + 527) * 31;
    return ((this.a == null ? 0 : this.a.hashCode()) + hash) * 31 + (this.b != null ? this.b.hashCode() : 0);
  }
}
