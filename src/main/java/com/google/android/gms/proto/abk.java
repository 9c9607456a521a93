/*
 * Holds a nano protocol buffer message with an int at field 1, a string at field 2 and one nested
 * abi at field 3. a(CodedInputByteBufferNano), also reached through mergeFrom, parses into the
 * current object. writeTo and computeSerializedSize handle the same set fields, so the counted
 * size matches the bytes written. Null means unset; c() clears all three fields and the cached
 * size, and the constructor calls it.
 */
package com.google.android.gms.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class abk
    extends MessageNano
{

    /**
     * Holds the shared empty array returned by a(). It stays null until first requested.
     */
    private static volatile abk d[];
    public Integer a;
    public String b;
    public abi c;

    public abk()
    {
        c();
    }

    /**
     * Lazily creates one shared zero-length array. The volatile field and the second null check
     * under InternalNano.LAZY_INIT_LOCK keep every caller on the same instance.
     */
    public static abk[] a()
    {
        if(d == null)
        {
            synchronized(InternalNano.LAZY_INIT_LOCK)
            {
                if(d == null)
                    d = new abk[0];
            }
        }
        return d;
    }

    /**
     * Tag 8 is field 1 as a varint, and tags 18 and 26 are fields 2 and 3, both length-delimited.
     * Parsing ends at tag 0, or when parseUnknownField rejects an unknown tag.
     */
    public abk a(CodedInputByteBufferNano input)
        throws IOException
    {
        while(true)
        {
            // Fields absent from the input keep their current values, so reset with c() before
            // reusing an object.
            int tag = input.readTag();
            switch(tag)
            {
            case 0: // end of input
                break;

            case 8:
                this.a = input.readInt32();
                continue;

            case 18:
                b = input.readString();
                continue;

            case 26:
                // The nested abi is created only when absent, so a second tag 26 merges into the
                // same object instead of replacing it.
                if(c == null)
                    c = new abi();
                input.readMessage(c);
                continue;

            default:
                if(!WireFormatNano.parseUnknownField(input, tag))
                    break;
                continue;
            }
            return this;
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException
    {
        // Each field is written only when set, in field-number order.
        if(a != null)
            output.writeInt32(1, a.intValue());
        if(b != null)
            output.writeString(2, b);
        if(c != null)
            output.writeMessage(3, c);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize()
    {
        int size = super.computeSerializedSize();
        if(a != null)
            size += CodedOutputByteBufferNano.computeInt32Size(1, a.intValue());
        if(this.b != null)
            size += CodedOutputByteBufferNano.computeStringSize(2, this.b);
        return c != null ? size + CodedOutputByteBufferNano.computeMessageSize(3, c) : size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException
    {
        // MessageNano parsing is delegated to a(input).
        return a(input);
    }

    public abk c()
    {
        a = null;
        b = null;
        c = null;
        // -1 marks the cached size as not computed.
        cachedSize = -1;
        return this;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Stays true for the same object, or for an abk whose three fields are each null on both
        // sides or equal. It is false for any other type, including null.
        boolean result = true;
        if(obj != this)
        {
            if(!(obj instanceof abk))
            {
                result = false;
            } else
            {
                abk other = (abk)obj;
                if(a == null)
                {
                    if(other.a != null)
                        return false;
                } else
                if(!a.equals(other.a))
                    return false;
                if(b == null)
                {
                    if(other.b != null)
                        return false;
                } else
                if(!b.equals(other.b))
                    return false;
                if(c == null)
                {
                    if(other.c != null)
                        result = false;
                } else
                if(!c.equals(other.c))
                    result = false;
            }
        }
        return result;
    }

    @Override
    public int hashCode()
    {
        // Mixes fields a, b and c in that order with a factor of 31, using 0 for a null field.
        int start = (getClass().getName().hashCode() + 527) * 31;
        int withA = ((a == null ? 0 : a.hashCode()) + start) * 31;
        return ((b == null ? 0 : b.hashCode()) + withA) * 31 + (c != null ? c.hashCode() : 0);
    }
}
