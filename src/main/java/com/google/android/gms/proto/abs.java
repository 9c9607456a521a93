/*
 * Holds a nano protobuf message with an optional int (field 1), two optional abx submessages
 * (fields 2 and 3) and an optional boolean (field 4). Parsing fills them from tagged input.
 * writeTo and computeSerializedSize emit and size only the non-null fields, in field order. equals
 * and hashCode compare all four.
 */
package com.google.android.gms.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class abs extends MessageNano
{
  /**
   * Cache for the shared empty array handed out by a(). It is volatile so that the unlocked read
   * in a() sees a fully built array.
   */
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
   * Builds the zero-length array once, checking before and inside the lock, and returns the same
   * instance on every call.
   */
  public static abs[] a()
  {
    if (e == null)
    {
      synchronized (InternalNano.LAZY_INIT_LOCK)
      {
        if (e == null)
          e = new abs[0];
      }
    }
    return e;
  }

  public abs a(CodedInputByteBufferNano input)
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
      case 8:
        this.a = input.readInt32();
        break;
      // An abx already present is reused, so a second occurrence of field 2 is merged into it by
      // readMessage rather than replacing it; a new one is created only when none exists. Field 3
      // works the same way.
      case 18:
        if (this.b == null)
          this.b = new abx();
        input.readMessage(this.b);
        break;
      case 26:
        if (this.c == null)
          this.c = new abx();
        input.readMessage(this.c);
        break;
      // Tag 32 is field 4 as a varint (4*8+0).
      case 32:
        this.d = input.readBool();
        break;
      }
    }
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
    throws IOException
  {
    if (this.a != null)
      output.writeInt32(1, this.a.intValue());
    if (this.b != null)
      output.writeMessage(2, this.b);
    if (this.c != null)
      output.writeMessage(3, this.c);
    if (this.d != null)
      output.writeBool(4, this.d.booleanValue());
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize()
  {
    int size = super.computeSerializedSize();
    if (this.a != null)
      size += CodedOutputByteBufferNano.computeInt32Size(1, this.a.intValue());
    if (this.b != null)
      size += CodedOutputByteBufferNano.computeMessageSize(2, this.b);
    if (this.c != null)
      size += CodedOutputByteBufferNano.computeMessageSize(3, this.c);
    return this.d != null ? size + CodedOutputByteBufferNano.computeBoolSize(4, this.d.booleanValue()) : size;
  }

  @Override
  public MessageNano mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    return a(input);
  }

  /**
   * Sets all four fields back to null and marks the cached size stale; the constructor calls this.
   */
  public abs c()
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
    // Uses the class-name hash plus 527 as the seed, then folds in a, b, c and d with a factor of
    // 31, where null adds 0.
    int hash = (getClass().getName().hashCode() + 527) * 31;
    int withA = ((this.a == null ? 0 : this.a.hashCode()) + hash) * 31;
    int withB = ((this.b == null ? 0 : this.b.hashCode()) + withA) * 31;
    return ((this.c == null ? 0 : this.c.hashCode()) + withB) * 31 + (this.d != null ? this.d.hashCode() : 0);
  }
}
