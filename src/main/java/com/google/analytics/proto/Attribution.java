/*
 * Holds four optional values, each boxed so that null means absent, and converts them to and from
 * the protocol buffer wire format through the nano runtime. mergeFrom fills fields from a
 * CodedInputByteBufferNano, writeTo emits only the non-null ones, and computeSerializedSize counts
 * the bytes writeTo would produce, so all three must agree on field numbers 1 to 4 and their
 * types. reset clears every field and is run by the constructor. Event embeds one instance as its
 * details field.
 */
package com.google.analytics.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Attribution extends MessageNano {
    public Integer kind;
    public Integer mode;
    public Long timestamp;
    public Boolean flag;

    public Attribution() {
        reset();
    }

    public Attribution reset() {
        this.timestamp = null;
        this.kind = null;
        this.flag = null;
        this.mode = null;
        // -1 marks the cached serialized size as unknown, so a size computed for the old field
        // values is not reused.
        this.cachedSize = -1;
        return this;
    }

    // Reads fields until the end tag (0) or an unknown field that cannot be skipped.
    public Attribution mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int readTag = input.readTag();
            // Each case is a whole tag: the field number shifted left three bits plus wire type 0
            // for varints. So 8, 16, 24 and 32 are fields 1 to 4, the same numbers writeTo uses.
            switch (readTag) {
                case 0:
                    break;
                case 8:
                    this.timestamp = input.readInt64();
                    continue;
                case 16:
                    int pos = input.readInt32();
                    // values outside the known range are dropped
                    switch (pos) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            // A rejected kind leaves the field as it was rather than setting it to
                            // null. Merging a kind of 7 into an object holding 2 keeps 2.
                            this.kind = pos;
                            continue;
                        default:
                            continue;
                    }
                case 24:
                    this.flag = input.readBool();
                    continue;
                case 32:
                    // mode accepts 1 to 31 only, so 0 is dropped here although kind accepts it.
                    int pos2 = input.readInt32();
                    // values outside the known range are dropped
                    switch (pos2) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                        case 31:
                            this.mode = pos2;
                            continue;
                        default:
                            continue;
                    }
                default:
                    // When parseUnknownField returns false the switch is left, and the object
                    // comes back holding the fields read so far.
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
        // A value of 0 or false is still written; only null is omitted.
        if (this.timestamp != null) {
            codedWriter.writeInt64(1, this.timestamp.longValue());
        }
        if (this.kind != null) {
            codedWriter.writeInt32(2, this.kind.intValue());
        }
        if (this.flag != null) {
            codedWriter.writeBool(3, this.flag.booleanValue());
        }
        if (this.mode != null) {
            codedWriter.writeInt32(4, this.mode.intValue());
        }
        super.writeTo(codedWriter);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.timestamp != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.timestamp.longValue());
        }
        if (this.kind != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.kind.intValue());
        }
        if (this.flag != null) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, this.flag.booleanValue());
        }
        // Counted in the same order and with the same conditions as writeTo writes.
        return this.mode != null ? size + CodedOutputByteBufferNano.computeInt32Size(4, this.mode.intValue()) : size;
    }
}
