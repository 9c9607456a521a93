/*
 * Holds a nano protocol buffer message with an enum-like int at field 1, a string at field 2, a
 * boolean at field 3 and a repeated string at field 4; abi nests it at its field 1. a() resets it,
 * and a(CodedInputByteBufferNano), reached through mergeFrom, parses into it and appends repeated
 * strings to those already held. writeTo and computeSerializedSize both skip null fields and null
 * array elements, so the size matches the bytes written.
 */
package com.google.android.gms.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class abl
    extends MessageNano
{

    /**
     * Parsing sets this only to values 0 through 6. Other wire values are dropped.
     */
    public Integer a;
    public String b;
    public Boolean c;
    /**
     * Parsing replaces this with a new, longer array instead of writing into the shared empty one.
     */
    public String d[];

    public abl()
    {
        a();
    }

    /**
     * Field 4 starts as EMPTY_STRING_ARRAY rather than null. writeTo and computeSerializedSize()
     * skip it only when it is null or empty.
     */
    public abl a()
    {
        a = null;
        b = null;
        c = null;
        d = WireFormatNano.EMPTY_STRING_ARRAY;
        cachedSize = -1;
        return this;
    }

    public abl a(CodedInputByteBufferNano input)
        throws IOException
    {
        while(true)
        {
            // Values already present are kept. A later tag overwrites a scalar, and field 4
            // strings are appended.
            int tag = input.readTag();
            switch(tag)
            {
            case 0: // end of input
                break;

            case 8:
            {
                // An unknown value is still read in full, so parsing moves on to the next tag with
                // this.a unchanged. Example: 6 is stored, 9 is discarded.
                int value = input.readInt32();
                // only known enum values are kept
                switch(value)
                {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    this.a = value;
                    continue;

                default:
                    continue;
                }
            }

            case 18:
                this.b = input.readString();
                continue;

            case 24:
                c = input.readBool();
                continue;

            case 34:
            {
                // Counts the run of consecutive tag-34 entries, starting at this one, so the array
                // is resized once. Example: with d holding 1 string and a run of 2, merged has 3
                // slots. Slot 0 is copied, slot 1 is read in the loop and slot 2 is read after it.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                int i;
                if(d == null)
                    i = 0;
                else
                    i = d.length;
                String merged[] = new String[arrayLength + i];
                if(i != 0)
                    System.arraycopy(d, 0, merged, 0, i);
                // every element but the last is followed by the next tag
                for(; i < merged.length - 1; i++)
                {
                    merged[i] = input.readString();
                    // The discarded tag is the next 34 in the run, already counted above.
                    input.readTag();
                }
                // The last string is read outside the loop, so the tag after it is left for the
                // outer readTag.
                merged[i] = input.readString();
                d = merged;
                continue;
            }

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
        if(a != null)
            output.writeInt32(1, a.intValue());
        if(b != null)
            output.writeString(2, b);
        if(c != null)
            output.writeBool(3, c.booleanValue());
        // Each non-null element is written as its own field-4 entry. Null elements are skipped.
        if(d != null && d.length > 0)
        {
            for(int i = 0; i < d.length; i++)
            {
                String s = d[i];
                if(s != null)
                    output.writeString(4, s);
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize()
    {
        int i = 0;
        int size = super.computeSerializedSize();
        if(a != null)
            size += CodedOutputByteBufferNano.computeInt32Size(1, a.intValue());
        if(this.b != null)
            size += CodedOutputByteBufferNano.computeStringSize(2, this.b);
        if(c != null)
            size += CodedOutputByteBufferNano.computeBoolSize(3, c.booleanValue());
        if(d != null && d.length > 0)
        {
            int dataSize = 0;
            int count = 0;
            // Example: for d = {ab, null, xyz}, count is 2. dataSize is (1 + 2) + (1 + 3) = 7, a
            // length byte plus the characters for each string, so 9 is added in all.
            for(; i < d.length; i++)
            {
                String s = d[i];
                if(s != null)
                {
                    count++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(s);
                }
            }
            // one tag byte per non-null element
            size = size + dataSize + count * 1;
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException
    {
        // Sends MessageNano parsing to a(input).
        return a(input);
    }

    @Override
    public boolean equals(Object obj)
    {
        boolean result = true;
        if(obj != this)
        {
            if(!(obj instanceof abl))
            {
                result = false;
            } else
            {
                abl other = (abl)obj;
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
                // Arrays are compared by InternalNano.equals, and only after the other three fields
                // have matched.
                if(!InternalNano.equals(d, other.d))
                    result = false;
            }
        }
        return result;
    }

    @Override
    public int hashCode()
    {
        // The array hash from InternalNano.hashCode is folded in last.
        int start = (getClass().getName().hashCode() + 527) * 31;
        // a.intValue() equals Integer.hashCode of the boxed value.
        int withA = ((a == null ? 0 : a.intValue()) + start) * 31;
        return (((b == null ? 0 : b.hashCode()) + withA) * 31 + (c != null ? c.hashCode() : 0)) * 31 + InternalNano.hashCode(d);
    }
}
