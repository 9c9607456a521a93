package com.google.analytics.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with a single string field. Field 1 is left off the wire when value is the empty string,
 * so an empty value and an absent one read back the same.
 */
public final class Label extends MessageNano {
    public String value;

    public Label() {
        reset();
    }

    public Label reset() {
        this.value = "";
        this.cachedSize = -1;
        return this;
    }

    // Reads fields until the end tag (0) or an unknown field that cannot be skipped.
    public Label mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // break leaves only the switch and falls through to return this. continue goes on to read
        // the next tag.
        while (true) {
            int readTag = input.readTag();
            switch (readTag) {
                case 0:
                    break;
                // Tag 10 is field 1 shifted left by 3, with wire type 2 (length-delimited): 1<<3|2
                // = 10.
                case 10:
                    this.value = input.readString();
                    continue;
                default:
                    if (!WireFormatNano.parseUnknownField(input, readTag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedWriter) throws IOException {
        // value must not be null here or in computeSerializedSize(), because equals is called on
        // it. reset() sets it to "".
        if (!this.value.equals("")) {
            codedWriter.writeString(1, this.value);
        }
        super.writeTo(codedWriter);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // This must use the same empty-string test as writeTo, or the computed size disagrees with
        // the bytes written.
        return !this.value.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(1, this.value) : size;
    }
}
