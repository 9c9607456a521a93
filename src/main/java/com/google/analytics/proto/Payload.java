/*
 * Holds an optional id, a content type string and a byte array, encoded through the nano runtime
 * as fields 1, 3 and 4, with null meaning absent. reset, run by the constructor, clears all three,
 * and mergeFrom fills them from input. writeTo and computeSerializedSize must cover the same
 * non-null fields with the same numbers. Event embeds one instance as field 201.
 */
package com.google.analytics.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Payload extends MessageNano {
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
        this.cachedSize = -1;
        return this;
    }

    // Reads fields until the end tag (0) or an unknown field that cannot be skipped.
    public Payload mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int readTag = input.readTag();
            switch (readTag) {
                case 0:
                    break;
                case 8:
                    this.id = input.readInt64();
                    continue;
                // 26 is 3<<3|2 and 34 is 4<<3|2, so both fields are length-delimited.
                case 26:
                    this.contentType = input.readString();
                    continue;
                case 34:
                    // A later data entry replaces the bytes entirely rather than appending to
                    // them.
                    this.data = input.readBytes();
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
        if (this.id != null) {
            codedWriter.writeInt64(1, this.id.longValue());
        }
        // Only null is skipped, so an empty contentType or a zero-length data array is still
        // written. Empty data costs one tag byte and one zero-length byte, 2 bytes in all.
        if (this.contentType != null) {
            codedWriter.writeString(3, this.contentType);
        }
        if (this.data != null) {
            codedWriter.writeBytes(4, this.data);
        }
        super.writeTo(codedWriter);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.id != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.id.longValue());
        }
        if (this.contentType != null) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.contentType);
        }
        // The data test must match writeTo, so that the size agrees with what is written.
        return this.data != null ? size + CodedOutputByteBufferNano.computeBytesSize(4, this.data) : size;
    }
}
