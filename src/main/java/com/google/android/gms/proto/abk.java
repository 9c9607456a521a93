package com.google.android.gms.proto;

import java.io.UnsupportedEncodingException;

/**
 * Message with an integer at field 1, a string at field 2 and one nested abi at field 3.
 */
public final class abk
    extends adm
{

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
     * under adk.a keep every caller on the same instance.
     */
    public static abk[] a()
    {
        if(d == null)
        {
            synchronized(adk.a)
            {
                if(d == null)
                    d = new abk[0];
            }
        }
        return d;
    }

    /**
     * Tag 8 is field 1 as a varint, and tags 18 and 26 are fields 2 and 3, both length-delimited.
     * Parsing ends at tag 0, or when adp.a rejects an unknown tag.
     */
    public abk a(add input)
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
                this.a = input.f();
                continue;

            case 18:
                b = input.h();
                continue;

            // Merges into an existing abi rather than replacing it.
            case 26:
                if(c == null)
                    c = new abi();
                input.a(c);
                continue;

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
            output.a(3, c);
        super.a(output);
    }

    @Override
    protected int b()
    {
        int size = super.b();
        if(a != null)
            size += ade.b(1, a.intValue());
        if(this.b != null)
            size += ade.b(2, this.b);
        return c != null ? size + ade.c(3, c) : size;
    }

    @Override
    public adm b(add input)
        throws adl, UnsupportedEncodingException
    {
        return a(input);
    }

    /**
     * Called by the constructor. It returns this so a reset can be chained.
     */
    public abk c()
    {
        a = null;
        b = null;
        c = null;
        S = -1;
        return this;
    }

    @Override
    public boolean equals(Object obj)
    {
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
        int start = (getClass().getName().hashCode() + 527) * 31;
        int withA = ((a == null ? 0 : a.hashCode()) + start) * 31;
        return ((b == null ? 0 : b.hashCode()) + withA) * 31 + (c != null ? c.hashCode() : 0);
    }
}
