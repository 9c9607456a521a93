/*
 * Holds two optional 64-bit values, key and value, encoded through the nano runtime as varint
 * fields 1 and 2, with null meaning absent. clear empties both and is run by the constructor.
 * mergeFrom, writeTo and computeSerializedSize must agree on the two field numbers. emptyArray
 * supplies one shared zero-length array, which Event uses as its initial items.
 */
package com.google.analytics.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Pair extends MessageNano {
    /**
     * volatile, so a thread that sees a non-null reference also sees the fully built array.
     */
    private static volatile Pair[] emptyArrayCache;
    public Long key;
    public Long value;

    public Pair() {
        clear();
    }

    public static Pair[] emptyArray() {
        // Checked once without the lock and again inside it, so concurrent first calls create only
        // one array. Once it is set, every call returns that same instance.
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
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
        this.cachedSize = -1;
        return this;
    }

    // Reads fields until the end tag (0) or an unknown field that cannot be skipped.
    public Pair mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int readTag = input.readTag();
            switch (readTag) {
                case 0:
                    break;
                // Tags 8 and 16 are fields 1 and 2 as varints; a repeated key in the input
                // overwrites the earlier one.
                case 8:
                    this.key = input.readInt64();
                    continue;
                case 16:
                    this.value = input.readInt64();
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
        if (this.key != null) {
            codedWriter.writeInt64(1, this.key.longValue());
        }
        if (this.value != null) {
            codedWriter.writeInt64(2, this.value.longValue());
        }
        super.writeTo(codedWriter);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Must count the same fields as writeTo, so that the size matches the bytes written.
        if (this.key != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.key.longValue());
        }
        return this.value != null ? size + CodedOutputByteBufferNano.computeInt64Size(2, this.value.longValue()) : size;
    }
}
