package com.google.android.gms.proto;

import java.io.UnsupportedEncodingException;

/**
 * Message with an enum-like integer (field 1), a string (field 2), a boolean (field 3) and a
 * repeated string (field 4).
 */
public final class abl
    extends adm
{

    public Integer a;
    public String b;
    public Boolean c;
    public String d[];

    public abl()
    {
        a();
    }

    /**
     * Field 4 starts as adp.f rather than null. a(ade) and b() skip it only when it is null or
     * empty.
     */
    public abl a()
    {
        a = null;
        b = null;
        c = null;
        d = adp.f;
        S = -1;
        return this;
    }

    public abl a(add input)
        throws adl, UnsupportedEncodingException
    {
        while(true)
        {
            int tag = input.a();
            switch(tag)
            {
            case 0: // end of input
                break;

            case 8:
            {
                // Values outside 0 to 6 are consumed and discarded, leaving the field as it was.
                int value = input.f();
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
                this.b = input.h();
                continue;

            case 24:
                c = input.g();
                continue;

            case 34:
            {
                // Counts consecutive tag-34 strings, including the one just tagged, and appends
                // them after existing entries: 1 held plus 2 read gives 3.
                int arrayLength = adp.b(input, 34);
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
                    merged[i] = input.h();
                    input.a();
                }
                // The tag after the last string is left for the outer loop.
                merged[i] = input.h();
                d = merged;
                continue;
            }

            default:
                if(!adp.a(input, tag))
                    break;
                continue;
            }
            return this;
        }
    }

    @Override
    public void a(ade output)
        throws adf
    {
        if(a != null)
            output.a(1, a.intValue());
        if(b != null)
            output.a(2, b);
        if(c != null)
            output.a(3, c.booleanValue());
        if(d != null && d.length > 0)
        {
            for(int i = 0; i < d.length; i++)
            {
                String s = d[i];
                if(s != null)
                    output.a(4, s);
            }
        }
        super.a(output);
    }

    @Override
    protected int b()
    {
        int i = 0;
        int size = super.b();
        if(a != null)
            size += ade.b(1, a.intValue());
        if(this.b != null)
            size += ade.b(2, this.b);
        if(c != null)
            size += ade.b(3, c.booleanValue());
        // Tag 34 (field 4, wire type 2) is below 128, so it encodes as a single byte. Each element
        // therefore adds 1 on top of its data size.
        if(d != null && d.length > 0)
        {
            int dataSize = 0;
            int count = 0;
            for(; i < d.length; i++)
            {
                String s = d[i];
                if(s != null)
                {
                    count++;
                    dataSize += ade.b(s);
                }
            }
            // one tag byte per non-null element
            size = size + dataSize + count * 1;
        }
        return size;
    }

    @Override
    public adm b(add input)
        throws adl, UnsupportedEncodingException
    {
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
                // Arrays are compared by adk.a, and only after the other three fields have
                // matched.
                if(!adk.a(d, other.d))
                    result = false;
            }
        }
        return result;
    }

    @Override
    public int hashCode()
    {
        // The array hash from adk.a is folded in last.
        int start = (getClass().getName().hashCode() + 527) * 31;
        int withA = ((a == null ? 0 : a.intValue()) + start) * 31;
        return (((b == null ? 0 : b.hashCode()) + withA) * 31 + (c != null ? c.hashCode() : 0)) * 31 + adk.a(d);
    }
}
