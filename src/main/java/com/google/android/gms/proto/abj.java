/*
 * Holds a nano protocol buffer message of five optional fields: an enum-like int at field 1, a
 * boolean at field 2 and strings at fields 3 to 5. abh and abi nest it. a() resets every field to
 * null and is called by the constructor, while a(CodedInputByteBufferNano), reached through
 * mergeFrom, fills fields from the wire. writeTo and computeSerializedSize use the same null
 * checks, so the written bytes match the counted size, and equals and hashCode cover the same five
 * fields.
 */
package com.google.android.gms.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class abj
    extends MessageNano
{

    /**
     * Parsing sets this only to values 0 through 4. Other wire values are dropped.
     */
    public Integer a;
    public Boolean b;
    public String c;
    public String d;
    public String e;

    public abj()
    {
        a();
    }

    public abj a()
    {
        a = null;
        b = null;
        c = null;
        d = null;
        e = null;
        // Marks the cached serialized size as not computed.
        cachedSize = -1;
        return this;
    }

    /**
     * Parsing stops at tag 0, or when parseUnknownField declines an unknown tag. A string tag seen
     * twice keeps the later value.
     */
    public abj a(CodedInputByteBufferNano input)
        throws IOException
    {
        while(true)
        {
            // Parsing merges into the current values and does not clear fields missing from the
            // input, so call a() first when reusing an object.
            int tag = input.readTag();
            switch(tag)
            {
            case 0: // end of input
                break;

            case 8:
            {
                // The value is read in full before it is checked, so an unknown value still
                // consumes its bytes and parsing goes on to the next tag. Example: a wire value of
                // 7 falls to default and leaves this.a as it was, while 3 is stored.
                int value = input.readInt32();
                // only known enum values are kept
                switch(value)
                {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    this.a = value;
                    continue;

                default:
                    continue;
                }
            }

            // Tag 16 is field 2 as a varint. Tags 26, 34 and 42 are fields 3, 4 and 5,
            // length-delimited.
            case 16:
                b = input.readBool();
                continue;

            case 26:
                c = input.readString();
                continue;

            case 34:
                d = input.readString();
                continue;

            case 42:
                e = input.readString();
                continue;

            default:
                // An unknown field's value is skipped and not kept. A false return ends parsing,
                // as tag 0 does.
                if(!WireFormatNano.parseUnknownField(input, tag))
                    break;
                continue;
            }
            return this;
        }
    }

    /**
     * Writes fields in ascending field order, then calls MessageNano's writeTo.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException
    {
        if(a != null)
            output.writeInt32(1, a.intValue());
        if(b != null)
            output.writeBool(2, b.booleanValue());
        if(c != null)
            output.writeString(3, c);
        if(d != null)
            output.writeString(4, d);
        if(e != null)
            output.writeString(5, e);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize()
    {
        // Adds each set field's tag and value size to the base size. A null field adds nothing.
        int size = super.computeSerializedSize();
        if(a != null)
            size += CodedOutputByteBufferNano.computeInt32Size(1, a.intValue());
        if(this.b != null)
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.b.booleanValue());
        if(c != null)
            size += CodedOutputByteBufferNano.computeStringSize(3, c);
        if(d != null)
            size += CodedOutputByteBufferNano.computeStringSize(4, d);
        return e != null ? size + CodedOutputByteBufferNano.computeStringSize(5, e) : size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException
    {
        // Lets the MessageNano API parse through a(input).
        return a(input);
    }

    @Override
    public boolean equals(Object obj)
    {
        // Compares fields a to e in order and returns false at the first mismatch. A null field
        // matches only null.
        boolean result = true;
        if(obj != this)
        {
            if(!(obj instanceof abj))
            {
                result = false;
            } else
            {
                abj other = (abj)obj;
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
                        return false;
                } else
                if(!d.equals(other.d))
                    return false;
                if(e == null)
                {
                    if(other.e != null)
                        result = false;
                } else
                if(!e.equals(other.e))
                    result = false;
            }
        }
        return result;
    }

    @Override
    public int hashCode()
    {
        int start = (getClass().getName().hashCode() + 527) * 31;
        // a.intValue() gives the same number as Integer.hashCode, so this matches hashing the
        // boxed value.
        int withA = ((a == null ? 0 : a.intValue()) + start) * 31;
        int withB = ((b == null ? 0 : b.hashCode()) + withA) * 31;
        int withC = ((c == null ? 0 : c.hashCode()) + withB) * 31;
        return ((d == null ? 0 : d.hashCode()) + withC) * 31 + (e != null ? e.hashCode() : 0);
    }
}
