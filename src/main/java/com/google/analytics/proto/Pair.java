package com.google.analytics.proto;

import com.google.android.gms.proto.add;
import com.google.android.gms.proto.ade;
import com.google.android.gms.proto.adf;
import com.google.android.gms.proto.adk;
import com.google.android.gms.proto.adl;
import com.google.android.gms.proto.adm;
import com.google.android.gms.proto.adp;

/**
 * Pair of long fields, key as field 1 and value as field 2. Either may be null, and a null one is
 * neither written nor counted.
 */
public final class Pair extends adm {
    /**
     * volatile lets the double-checked lazy initialisation in emptyArray publish the array fully.
     * A zero-length array has no elements to change, so one instance is shared by every caller.
     */
    private static volatile Pair[] emptyArrayCache;
    public Long key;
    public Long value;

    public Pair() {
        clear();
    }

    public static Pair[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (adk.a) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new Pair[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public Pair clear() {
        this.key = null;
        this.value = null;
        this.S = -1;
        return this;
    }

    // Reads fields until the end tag (0) or an unknown field that cannot be skipped.
    public Pair mergeFrom(add input) throws adl {
        while (true) {
            int readTag = input.a();
            switch (readTag) {
                case 0:
                    break;
                // Tag 8 = 1<<3|0 and tag 16 = 2<<3|0, both varint longs. A repeated key or value
                // keeps the last one read.
                case 8:
                    this.key = input.e();
                    continue;
                case 16:
                    this.value = input.e();
                    continue;
                default:
                    if (!adp.a(input, readTag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    @Override
    public void a(ade codedWriter) throws adf {
        if (this.key != null) {
            codedWriter.b(1, this.key.longValue());
        }
        if (this.value != null) {
            codedWriter.b(2, this.value.longValue());
        }
        super.a(codedWriter);
    }

    @Override
    protected int b() {
        int size = super.b();
        // Must count the same fields as a(), so that the size matches the bytes written.
        if (this.key != null) {
            size += ade.d(1, this.key.longValue());
        }
        return this.value != null ? size + ade.d(2, this.value.longValue()) : size;
    }

    @Override
    public adm b(add input) throws adl {
        return mergeFrom(input);
    }
}
