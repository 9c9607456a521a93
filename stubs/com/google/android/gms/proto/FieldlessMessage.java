package com.google.android.gms.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Stand-in for the messages known only by their callers (abg, abw, abx): their callers name none
 * of their fields, so they skip whatever they read and write nothing.
 */
abstract class FieldlessMessage extends MessageNano
{
  @Override
  public MessageNano mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    while (true)
    {
      int tag = input.readTag();
      if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag))
        return this;
    }
  }

  /**
   * With no fields, any two of a kind are equal.
   */
  @Override
  public boolean equals(Object o)
  {
    return o != null && o.getClass() == getClass();
  }

  @Override
  public int hashCode()
  {
    return getClass().getName().hashCode() + 527;
  }
}
