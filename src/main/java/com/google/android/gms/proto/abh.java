/*
 * Holds one nano protocol buffer message: an int at field 1, a string at field 2, a repeated abi
 * at field 3, a boolean at field 4 and a nested abj at field 5. a(CodedInputByteBufferNano) parses
 * into the object, and mergeFrom calls it. writeTo emits the fields, and computeSerializedSize
 * must count exactly the same fields. Null marks an unset scalar, so only set fields are written
 * and compared. The constructor calls c(), so a new object starts with every field unset and c
 * holding the shared empty abi array.
 */
package com.google.android.gms.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class abh
    extends MessageNano
{

    /**
     * Holds the shared empty array returned by a(). It stays null until the first call.
     */
    private static volatile abh f[];
    public Integer a;
    public String b;
    /**
     * Set to the shared empty array by c(). Parsing replaces it with a new array instead of
     * writing into the old one.
     */
    public abi c[];
    public Boolean d;
    public abj e;

    public abh()
    {
        c();
    }

    /**
     * Returns one shared zero-length array, created lazily under InternalNano.LAZY_INIT_LOCK. The
     * volatile field and the second null check keep two threads from creating different instances.
     */
    public static abh[] a()
    {
        if(f == null)
        {
            synchronized(InternalNano.LAZY_INIT_LOCK)
            {
                if(f == null)
                    f = new abh[0];
            }
        }
        return f;
    }

    /**
     * Reads fields until tag 0, or until parseUnknownField declines an unknown tag, then returns
     * this. A repeated scalar tag overwrites the earlier value. A repeated message tag merges into
     * the existing object.
     */
    public abh a(CodedInputByteBufferNano input)
        throws IOException
    {
        while(true)
        {
            // Fields that are absent from the input keep their current values, so call c() first
            // when reusing an object for another message.
            int tag = input.readTag();
            switch(tag)
            {
            case 0: // end of input
                break;

            // Tag 8 is field 1 as a varint. Tag 18 is field 2, length-delimited.
            case 8:
                this.a = input.readInt32();
                continue;

            case 18:
                this.b = input.readString();
                continue;

            case 26:
            {
                // Counts the run of consecutive tag-26 entries, starting with this one, so the
                // array grows once per run. New elements are appended after the existing ones.
                // Example: with 2 elements already in c and a run of 3, merged has 5 slots. Slots
                // 0 and 1 are copied, slots 2 and 3 are read in the loop, and slot 4 is read after
                // it.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                int i;
                if(c == null)
                    i = 0;
                else
                    i = c.length;
                abi merged[] = new abi[arrayLength + i];
                if(i != 0)
                    System.arraycopy(c, 0, merged, 0, i);
                // every element but the last is followed by the next tag
                for(; i < merged.length - 1; i++)
                {
                    merged[i] = new abi();
                    input.readMessage(merged[i]);
                    // The tag read here is discarded because the count above guarantees it is 26
                    // again.
                    input.readTag();
                }
                // The last element is read outside the loop, so the tag after it is left for the
                // outer readTag, where it may belong to another field.
                merged[i] = new abi();
                input.readMessage(merged[i]);
                // c is replaced with a fresh array, so the shared empty array from abi.a() is
                // never written into.
                c = merged;
                continue;
            }

            case 32:
                d = input.readBool();
                continue;

            case 42:
                if(e == null)
                    e = new abj();
                input.readMessage(e);
                continue;

            default:
                // The value of an unknown field is skipped, not stored. A false return ends
                // parsing, as tag 0 does.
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
        // Fields are written in ascending field number, and an unset field produces no bytes.
        if(a != null)
            output.writeInt32(1, a.intValue());
        if(b != null)
            output.writeString(2, b);
        // Null elements are skipped, matching the count in computeSerializedSize().
        if(c != null && c.length > 0)
        {
            for(int i = 0; i < c.length; i++)
            {
                abi item = c[i];
                if(item != null)
                    output.writeMessage(3, item);
            }
        }
        if(d != null)
            output.writeBool(4, d.booleanValue());
        if(e != null)
            output.writeMessage(5, e);
        super.writeTo(output);
    }

    /**
     * Size counterpart of writeTo. Each field is counted under the same condition as it is written,
     * so the two must change together.
     */
    @Override
    protected int computeSerializedSize()
    {
        // Starts from the base size and adds each set field, tag bytes included.
        int size = super.computeSerializedSize();
        if(a != null)
            size += CodedOutputByteBufferNano.computeInt32Size(1, a.intValue());
        if(this.b != null)
            size += CodedOutputByteBufferNano.computeStringSize(2, this.b);
        if(c != null && c.length > 0)
        {
            for(int i = 0; i < c.length; i++)
            {
                abi item = c[i];
                if(item != null)
                    size += CodedOutputByteBufferNano.computeMessageSize(3, item);
            }
        }
        if(d != null)
            size += CodedOutputByteBufferNano.computeBoolSize(4, d.booleanValue());
        return e != null ? size + CodedOutputByteBufferNano.computeMessageSize(5, e) : size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException
    {
        // Delegates to a(input), so parsing through the MessageNano API merges into this object
        // just as a direct call does.
        return a(input);
    }

    public abh c()
    {
        a = null;
        b = null;
        c = abi.a();
        d = null;
        e = null;
        // -1 marks the cached serialized size as not computed, so the size is recalculated after a
        // reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Returns false for any object that is not an abh, including null. Otherwise fields are
        // compared in order and the first mismatch ends the check. A null field matches only null,
        // and c is compared through InternalNano.equals.
        boolean result = true;
        if(obj != this)
        {
            if(!(obj instanceof abh))
            {
                result = false;
            } else
            {
                abh other = (abh)obj;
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
                if(!InternalNano.equals(c, other.c))
                {
                    result = false;
                } else
                {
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
        }
        return result;
    }

    @Override
    public int hashCode()
    {
        // Uses the same fields as equals, in the same order, multiplying by 31 between steps. A
        // null field contributes 0.
        int start = (getClass().getName().hashCode() + 527) * 31;
        int withA = ((a == null ? 0 : a.hashCode()) + start) * 31;
        int withC = (((b == null ? 0 : b.hashCode()) + withA) * 31 + InternalNano.hashCode(c)) * 31;
        return ((d == null ? 0 : d.hashCode()) + withC) * 31 + (e != null ? e.hashCode() : 0);
    }
}
