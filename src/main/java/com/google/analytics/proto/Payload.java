package com.google.analytics.proto;

import com.google.android.gms.proto.add;
import com.google.android.gms.proto.ade;
import com.google.android.gms.proto.adf;
import com.google.android.gms.proto.adl;
import com.google.android.gms.proto.adm;
import com.google.android.gms.proto.adp;

import java.io.UnsupportedEncodingException;

/**
 * Message held in Event.payload (Event field 201). It uses field numbers 1, 3 and 4 with no field
 * 2, so a field-2 tag goes to the default branch.
 */
public final class Payload extends adm {
    public byte[] data;

    public String contentType;

    public Long id;

    public Payload() {
        reset();
    }

    public Payload reset() {
        this.id = null;
        this.contentType = null;
        this.data = null;
        this.S = -1;
        return this;
    }

    // Reads fields until the end tag (0) or an unknown field that cannot be skipped.
    public Payload mergeFrom(add input) throws adl, UnsupportedEncodingException {
        while (true) {
            int readTag = input.a();
            switch (readTag) {
                case 0:
                    break;
                case 8:
                    this.id = input.e();
                    continue;
                // Tag 26 = 3<<3|2 and tag 34 = 4<<3|2, both length-delimited. Tag 8 = 1<<3|0 is
                // the varint id.
                case 26:
                    this.contentType = input.h();
                    continue;
                case 34:
                    this.data = input.i();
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
        if (this.id != null) {
            codedWriter.b(1, this.id.longValue());
        }
        if (this.contentType != null) {
            codedWriter.a(3, this.contentType);
        }
        // Only null data is omitted, so a zero-length array is still written as field 4.
        if (this.data != null) {
            codedWriter.a(4, this.data);
        }
        super.a(codedWriter);
    }

    @Override
    protected int b() {
        int size = super.b();
        if (this.id != null) {
            size += ade.d(1, this.id.longValue());
        }
        if (this.contentType != null) {
            size += ade.b(3, this.contentType);
        }
        // The data test must match a(), so that the size agrees with what is written.
        return this.data != null ? size + ade.b(4, this.data) : size;
    }

    @Override
    public adm b(add input) throws adl, UnsupportedEncodingException {
        return mergeFrom(input);
    }
}
