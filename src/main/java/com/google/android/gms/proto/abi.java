/*
 * Holds a nano protocol buffer message with a nested abl at field 1, a nested abj at field 2, a
 * boolean at field 3 and a string at field 4. abh keeps a repeated list of it and abk holds one
 * instance. a(CodedInputByteBufferNano), reached through mergeFrom, parses into the object, while
 * writeTo and computeSerializedSize emit and measure the same set fields. Null means unset for
 * every field, and c() clears them all and resets the cached size.
 */
package com.google.android.gms.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class abi
    extends MessageNano
{

    /**
     * Holds the shared empty array returned by a(). It stays null until first requested.
     */
    private static volatile abi e[];
    public abl a;
    public abj b;
    public Boolean c;
    public String d;

    public abi()
    {
        c();
    }

    /**
     * Shared zero-length array, used by abh as the empty value of its repeated field. It is
     * created once under InternalNano.LAZY_INIT_LOCK.
     */
    public static abi[] a()
    {
        if(e == null)
        {
            synchronized(InternalNano.LAZY_INIT_LOCK)
            {
                if(e == null)
                    e = new abi[0];
            }
        }
        return e;
    }

    public abi a(CodedInputByteBufferNano input)
        throws IOException
    {
        while(true)
        {
            // Existing values are not cleared first. The nested messages a and b are merged into,
            // while c and d are overwritten.
            int tag = input.readTag();
            switch(tag)
            {
            case 0: // end of input
                break;

            // Tags 10 and 18 are fields 1 and 2, length-delimited. Each nested message is created
            // only when absent, so repeated occurrences merge into one object.
            case 10:
                if(this.a == null)
                    this.a = new abl();
                input.readMessage(this.a);
                continue;

            case 18:
                if(b == null)
                    b = new abj();
                input.readMessage(b);
                continue;

            // Tag 24 is field 3 as a varint. Tag 34 is field 4, length-delimited.
            case 24:
                c = input.readBool();
                continue;

            case 34:
                d = input.readString();
                continue;

            // Unknown tags go to parseUnknownField. A false result ends parsing, just as tag 0
            // does.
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
        // Only non-null fields are written, in field-number order from 1 to 4.
        if(a != null)
            output.writeMessage(1, a);
        if(b != null)
            output.writeMessage(2, b);
        if(c != null)
            output.writeBool(3, c.booleanValue());
        if(d != null)
            output.writeString(4, d);
        super.writeTo(output);
    }

    /**
     * Must list the same fields and null checks as writeTo, or the size will not match what is
     * written.
     */
    @Override
    protected int computeSerializedSize()
    {
        int size = super.computeSerializedSize();
        if(a != null)
            size += CodedOutputByteBufferNano.computeMessageSize(1, a);
        if(this.b != null)
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.b);
        if(c != null)
            size += CodedOutputByteBufferNano.computeBoolSize(3, c.booleanValue());
        return d != null ? size + CodedOutputByteBufferNano.computeStringSize(4, d) : size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException
    {
        // Routes the MessageNano parse entry point to a(input).
        return a(input);
    }

    public abi c()
    {
        a = null;
        b = null;
        c = null;
        d = null;
        // -1 marks the cached size as not yet computed, so it is not reused after a reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Stays true only when obj is this object, or an abi whose four fields are each null on
        // both sides or equal.
        boolean result = true;
        if(obj != this)
        {
            if(!(obj instanceof abi))
            {
                result = false;
            } else
            {
                abi other = (abi)obj;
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
                        return false;
                } else
                if(!c.equals(other.c))
                    return false;
                if(d == null)
                {
                    if(other.d != null)
                        result = false;
                } else
                if(!d.equals(other.d))
                    result = false;
            }
        }
        return result;
    }

    @Override
    public int hashCode()
    {
        // Combines the four fields in the order equals compares them, using 0 for a null field.
        int start = (getClass().getName().hashCode() + 527) * 31;
        int withA = ((a == null ? 0 : a.hashCode()) + start) * 31;
        int withB = ((b == null ? 0 : b.hashCode()) + withA) * 31;
        return ((c == null ? 0 : c.hashCode()) + withB) * 31 + (d != null ? d.hashCode() : 0);
    }
}
