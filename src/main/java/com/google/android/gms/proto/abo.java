package com.google.android.gms.proto;

import java.io.UnsupportedEncodingException;

/**
 * Message with a string at field 1 and a boolean at field 2.
 */
public final class abo
    extends adm
{

    private static volatile abo c[];
    public String a;
    public Boolean b;

    public abo()
    {
        c();
    }

    /**
     * Shared zero-length array, created once under the adk.a lock. The volatile read and the
     * second null check keep all callers on one instance.
     */
    public static abo[] a()
    {
        if(c == null)
        {
            synchronized(adk.a)
            {
                if(c == null)
                    c = new abo[0];
            }
        }
        return c;
    }

    /**
     * Tag 10 is field 1, length-delimited, and tag 16 is field 2 as a varint. Parsing ends at tag
     * 0, or when adp.a declines an unknown tag.
     */
    public abo a(add input)
        throws adl, UnsupportedEncodingException
    {
        while(true)
        {
            int tag = input.a();
            switch(tag)
            {
            case 0: // end of input
                break;

            case 10:
                this.a = input.h();
                continue;

            case 16:
                b = input.g();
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
            output.a(1, a);
        if(b != null)
            output.a(2, b.booleanValue());
        super.a(output);
    }

    /**
     * Counts the same fields under the same null checks as a(ade), so the two must change
     * together.
     */
    @Override
    protected int b()
    {
        int size = super.b();
        if(a != null)
            size += ade.b(1, a);
        return this.b != null ? size + ade.b(2, this.b.booleanValue()) : size;
    }

    @Override
    public adm b(add input)
        throws adl, UnsupportedEncodingException
    {
        return a(input);
    }

    public abo c()
    {
        a = null;
        b = null;
        S = -1;
        return this;
    }

    @Override
    public boolean equals(Object obj)
    {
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
        // 527 is 17 times 31. A null field contributes 0.
        int start = (getClass().getName().hashCode() + 527) * 31;
        return ((a == null ? 0 : a.hashCode()) + start) * 31 + (b != null ? b.hashCode() : 0);
    }
}
