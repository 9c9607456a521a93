/*
 * Holds a small nano protocol buffer message with a string at field 1 and a boolean at field 2.
 * a(CodedInputByteBufferNano), reached through mergeFrom, parses into the current object, and
 * writeTo and computeSerializedSize handle the same set fields. Null means unset for both fields.
 * c() clears them and the cached size, and the constructor calls it.
 */
package com.google.android.gms.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class abo
    extends MessageNano
{

    /**
     * Holds the shared empty array returned by a(). It stays null until first requested.
     */
    private static volatile abo c[];
    public String a;
    public Boolean b;

    public abo()
    {
        c();
    }

    /**
     * Shared zero-length array, created once under InternalNano.LAZY_INIT_LOCK. The volatile read
     * and the second null check keep all callers on one instance.
     */
    public static abo[] a()
    {
        if(c == null)
        {
            synchronized(InternalNano.LAZY_INIT_LOCK)
            {
                if(c == null)
                    c = new abo[0];
            }
        }
        return c;
    }

    /**
     * Tag 10 is field 1, length-delimited, and tag 16 is field 2 as a varint. Parsing ends at tag
     * 0, or when parseUnknownField declines an unknown tag.
     */
    public abo a(CodedInputByteBufferNano input)
        throws IOException
    {
        while(true)
        {
            int tag = input.readTag();
            switch(tag)
            {
            case 0: // end of input
                break;

            case 10:
                this.a = input.readString();
                continue;

            case 16:
                b = input.readBool();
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
        // An unset field writes nothing. The set fields are written in field-number order.
        if(a != null)
            output.writeString(1, a);
        if(b != null)
            output.writeBool(2, b.booleanValue());
        super.writeTo(output);
    }

    /**
     * Counts the same fields under the same null checks as writeTo, so the two must change
     * together.
     */
    @Override
    protected int computeSerializedSize()
    {
        int size = super.computeSerializedSize();
        if(a != null)
            size += CodedOutputByteBufferNano.computeStringSize(1, a);
        return this.b != null ? size + CodedOutputByteBufferNano.computeBoolSize(2, this.b.booleanValue()) : size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException
    {
        // MessageNano parsing is delegated to a(input).
        return a(input);
    }

    public abo c()
    {
        a = null;
        b = null;
        // -1 marks the cached size as not computed, so it is recalculated after the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public boolean equals(Object obj)
    {
        // True only for this object, or for an abo whose two fields are each null on both sides or
        // equal.
        boolean result = true;
        if(obj != this)
        {
            if(!(obj instanceof abo))
            {
                result = false;
            } else
            {
                abo other = (abo)obj;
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
                        result = false;
                } else
                if(!b.equals(other.b))
                    result = false;
            }
        }
        return result;
    }

    @Override
    public int hashCode()
    {
        int start = (getClass().getName().hashCode() + 527) * 31;
        // Combines a then b, using 0 for a null field, the same two fields that equals compares.
        return ((a == null ? 0 : a.hashCode()) + start) * 31 + (b != null ? b.hashCode() : 0);
    }
}
