package com.google.analytics.proto;

import com.google.android.gms.proto.add;
import com.google.android.gms.proto.ade;
import com.google.android.gms.proto.adf;
import com.google.android.gms.proto.adl;
import com.google.android.gms.proto.adm;
import com.google.android.gms.proto.adp;

import java.io.UnsupportedEncodingException;

/**
 * Message with a single string field. Field 1 is left off the wire when value is the empty string,
 * so an empty value and an absent one read back the same.
 */
public final class Label extends adm {
    public String value;

    public Label() {
        reset();
    }

    public Label reset() {
        this.value = "";
        this.S = -1;
        return this;
    }

    // Reads fields until the end tag (0) or an unknown field that cannot be skipped.
    public Label mergeFrom(add input) throws adl, UnsupportedEncodingException {
        // break leaves only the switch and falls through to return this. continue goes on to read
        // the next tag.
        while (true) {
            int readTag = input.a();
            switch (readTag) {
                case 0:
                    break;
                // Tag 10 is field 1 shifted left by 3, with wire type 2 (length-delimited): 1<<3|2
                // = 10.
                case 10:
                    this.value = input.h();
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
        // value must not be null here or in b(), because equals is called on it. reset() sets it
        // to "".
        if (!this.value.equals("")) {
            codedWriter.a(1, this.value);
        }
        super.a(codedWriter);
    }

    @Override
    protected int b() {
        int size = super.b();
        // This must use the same empty-string test as a(), or the computed size disagrees with the
        // bytes written.
        return !this.value.equals("") ? size + ade.b(1, this.value) : size;
    }

    @Override
    public adm b(add input) throws adl, UnsupportedEncodingException {
        return mergeFrom(input);
    }
}
