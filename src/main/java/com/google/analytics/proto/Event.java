/*
 * Carries many optional values and converts them to and from the protocol buffer wire format
 * through the nano runtime. They are boxed longs, strings, one Integer and one Boolean, plus a
 * repeated list of Pair entries and two nested messages: an Attribution as details and a Payload
 * as payload. mergeFrom decodes input into these fields, and writeTo encodes the non-null ones in
 * ascending field number. computeSerializedSize must count exactly what writeTo emits. Nested
 * messages are decoded by their own mergeFrom through readMessage and encoded by their own
 * writeTo, so their layouts feed into this class's output and size. The constructor runs reset,
 * which leaves every field null except items, which becomes a shared zero-length array.
 */
package com.google.analytics.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Event extends MessageNano {
    /**
     * Every boxed field uses null for absent, and writeTo and computeSerializedSize skip only
     * null. So a stored 0 is still written, as one tag byte and one value byte for fields 1 to 15.
     */
    public Long count;
    public Long duration;
    public Long endTime;
    public Long errorCode;
    public Long expiry;
    public Long first;
    public Long fourth;
    public Long height;
    public Long latency;
    public Long limit;
    public Long peak;
    public Long priority;
    public Long quota;
    public Long rank;
    public Long retryCount;
    public Long score;
    public Long second;
    public Long sequence;
    public Long sessionId;
    public Long startTime;
    public Long third;
    public Long threshold;
    public Long time;
    public Long total;
    public Long value;
    public Long weight;
    public Long width;
    public Long minimum;
    public Long offset;
    public Long sampleRate;
    public Long flags;

    /**
     * Strings are also null when absent. An empty string is not null and is therefore written,
     * unlike Label, which skips empty values.
     */
    public String label;
    public String name;
    public String message;
    public String description;
    public String source;
    public String target;
    public String version;

    /**
     * The 0 to 6 range is applied only while reading; writeTo sends whatever Integer is set.
     */
    public Integer status;

    public Boolean enabled;

    /**
     * mergeFrom never writes into the existing array; it builds a new one and replaces the
     * reference. So the shared zero-length array from reset is never altered.
     */
    public Pair[] items;

    /**
     * Both nested messages start null and are created in mergeFrom the first time their tag
     * appears.
     */
    public Payload payload;
    public Attribution details;

    public String tag;

    /**
     * Running reset here gives a new object the same state as one that has been reset for reuse.
     */
    public Event() {
        reset();
    }

    public Event reset() {
        this.name = null;
        this.label = null;
        this.time = null;
        this.value = null;
        this.duration = null;
        this.startTime = null;
        this.endTime = null;
        this.count = null;
        this.sampleRate = null;
        this.sequence = null;
        this.sessionId = null;
        this.flags = null;
        this.message = null;
        this.errorCode = null;
        this.retryCount = null;
        this.priority = null;
        this.latency = null;
        this.threshold = null;
        this.limit = null;
        this.offset = null;
        this.width = null;
        this.height = null;
        this.source = null;
        this.target = null;
        this.rank = null;
        this.weight = null;
        this.score = null;
        this.tag = null;
        this.total = null;
        this.peak = null;
        this.minimum = null;
        this.details = null;
        this.first = null;
        this.second = null;
        this.third = null;
        this.fourth = null;
        // Unlike every other field, items is reset to a zero-length array rather than null.
        // writeTo and the size loop then see length 0 and add nothing.
        this.items = Pair.emptyArray();
        this.quota = null;
        this.description = null;
        this.status = null;
        this.enabled = null;
        this.version = null;
        this.expiry = null;
        this.payload = null;
        // -1 marks the cached serialized size as unknown, so a size computed for the old fields is
        // not reused after the reset.
        this.cachedSize = -1;
        return this;
    }

    // Reads fields until the end tag (0) or an unknown field that cannot be skipped.
    public Event mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int readTag = input.readTag();
            switch (readTag) {
                case 0:
                    // Tag 0 ends the message: break leaves the switch and reaches the return after
                    // it.
                    break;
                // Case values are whole tags, field << 3 | wire type. For example, 10 = 1<<3|2 for
                // a string and 24 = 3<<3|0 for a varint long. Renumbering a field means changing
                // its case here, its number in writeTo and its number in computeSerializedSize().
                case 10:
                    this.name = input.readString();
                    continue;
                case 18:
                    this.label = input.readString();
                    continue;
                case 24:
                    this.time = input.readInt64();
                    continue;
                case 32:
                    this.value = input.readInt64();
                    continue;
                case 40:
                    this.duration = input.readInt64();
                    continue;
                case 48:
                    this.startTime = input.readInt64();
                    continue;
                case 56:
                    this.endTime = input.readInt64();
                    continue;
                case 64:
                    this.count = input.readInt64();
                    continue;
                case 72:
                    this.sampleRate = input.readInt64();
                    continue;
                case 80:
                    this.sequence = input.readInt64();
                    continue;
                case 88:
                    this.sessionId = input.readInt64();
                    continue;
                case 96:
                    this.flags = input.readInt64();
                    continue;
                // Field 13 is a string, so its tag is 13<<3|2 = 106, not the 104 a varint field 13
                // would have.
                case 106:
                    this.message = input.readString();
                    continue;
                case 112:
                    this.errorCode = input.readInt64();
                    continue;
                case 120:
                    this.retryCount = input.readInt64();
                    continue;
                // From field 16 on, the tag exceeds 127 and takes two varint bytes. readTag still
                // returns the full value, so the case is simply 16<<3 = 128.
                case 128:
                    this.priority = input.readInt64();
                    continue;
                case 136:
                    this.latency = input.readInt64();
                    continue;
                case 144:
                    this.threshold = input.readInt64();
                    continue;
                case 152:
                    this.limit = input.readInt64();
                    continue;
                case 160:
                    this.offset = input.readInt64();
                    continue;
                case 168:
                    this.quota = input.readInt64();
                    continue;
                case 176:
                    this.width = input.readInt64();
                    continue;
                case 184:
                    this.height = input.readInt64();
                    continue;
                case 194:
                    this.description = input.readString();
                    continue;
                case 200:
                    this.expiry = input.readInt64();
                    continue;
                case 208:
                    // An out-of-range status such as 9 is consumed and ignored, so status keeps
                    // whatever it held before this merge.
                    int pos = input.readInt32();
                    // values outside the known range are dropped
                    switch (pos) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            this.status = pos;
                            continue;
                        default:
                            continue;
                    }
                case 218:
                    this.source = input.readString();
                    continue;
                case 224:
                    // readBool turns any nonzero varint into true.
                    this.enabled = input.readBool();
                    continue;
                case 234:
                    this.target = input.readString();
                    continue;
                case 242:
                    this.version = input.readString();
                    continue;
                case 248:
                    this.rank = input.readInt64();
                    continue;
                case 256:
                    this.weight = input.readInt64();
                    continue;
                case 264:
                    this.score = input.readInt64();
                    continue;
                case 274:
                    this.tag = input.readString();
                    continue;
                case 280:
                    this.total = input.readInt64();
                    continue;
                case 288:
                    this.peak = input.readInt64();
                    continue;
                case 296:
                    this.minimum = input.readInt64();
                    continue;
                case 306:
                    // An existing details object is reused, so readMessage merges into it. A
                    // second details entry in the input therefore combines with the first field by
                    // field instead of replacing it.
                    if (this.details == null) {
                        this.details = new Attribution();
                    }
                    input.readMessage(this.details);
                    continue;
                case 312:
                    this.first = input.readInt64();
                    continue;
                case 320:
                    this.second = input.readInt64();
                    continue;
                case 328:
                    this.third = input.readInt64();
                    continue;
                case 336:
                    this.fourth = input.readInt64();
                    continue;
                // Entries are appended to any items already held, never replacing them. For
                // example, with 2 existing items and newCount 3 the array grows to 5. Slots 2 and
                // 3 are each read and followed by an input.readTag() call that consumes the next
                // repeated tag. Slot 4 is read last, and the tag after it is left for the outer
                // loop.
                case 346:
                    // repeated field: grow the array by the number of consecutive entries
                    int newCount = WireFormatNano.getRepeatedFieldArrayLength(input, 346);
                    // A null items array, which a caller could assign though reset never leaves
                    // one, counts as length 0 and nothing is copied.
                    int length = this.items == null ? 0 : this.items.length;
                    Pair[] newItems = new Pair[(length + newCount)];
                    if (length != 0) {
                        System.arraycopy(this.items, 0, newItems, 0, length);
                    }
                    // The loop stops one slot short of the end, so no readTag follows the final
                    // entry. With no existing items and newCount 1 the body never runs, and only
                    // slot 0 is read below.
                    while (length < newItems.length - 1) {
                        newItems[length] = new Pair();
                        input.readMessage(newItems[length]);
                        input.readTag();
                        length++;
                    }
                    newItems[length] = new Pair();
                    input.readMessage(newItems[length]);
                    // The new array replaces the old reference only after every entry has been
                    // read. If a read throws, items still holds the previous array.
                    this.items = newItems;
                    continue;
                case 1610:
                    // Tag 1610 is 201<<3|2, a two-byte tag. An existing payload is reused, so
                    // later payload entries merge into it through Payload.mergeFrom.
                    if (this.payload == null) {
                        this.payload = new Payload();
                    }
                    input.readMessage(this.payload);
                    continue;
                default:
                    // An unrecognised tag goes to parseUnknownField. If that returns false, reading
                    // stops and the object is returned as filled so far.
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
        // Fields are written in ascending field number. computeSerializedSize() must count exactly
        // the same fields with the same numbers and matching size calls, or the size it reports
        // will not match what is written here.
        if (this.name != null) {
            codedWriter.writeString(1, this.name);
        }
        if (this.label != null) {
            codedWriter.writeString(2, this.label);
        }
        if (this.time != null) {
            // Long fields pair writeInt64 here with computeInt64Size. Strings pair writeString with
            // computeStringSize, messages writeMessage with computeMessageSize. Changing a field's
            // type means changing both sides together.
            codedWriter.writeInt64(3, this.time.longValue());
        }
        if (this.value != null) {
            codedWriter.writeInt64(4, this.value.longValue());
        }
        if (this.duration != null) {
            codedWriter.writeInt64(5, this.duration.longValue());
        }
        if (this.startTime != null) {
            codedWriter.writeInt64(6, this.startTime.longValue());
        }
        if (this.endTime != null) {
            codedWriter.writeInt64(7, this.endTime.longValue());
        }
        if (this.count != null) {
            codedWriter.writeInt64(8, this.count.longValue());
        }
        if (this.sampleRate != null) {
            codedWriter.writeInt64(9, this.sampleRate.longValue());
        }
        if (this.sequence != null) {
            codedWriter.writeInt64(10, this.sequence.longValue());
        }
        if (this.sessionId != null) {
            codedWriter.writeInt64(11, this.sessionId.longValue());
        }
        if (this.flags != null) {
            codedWriter.writeInt64(12, this.flags.longValue());
        }
        if (this.message != null) {
            codedWriter.writeString(13, this.message);
        }
        if (this.errorCode != null) {
            codedWriter.writeInt64(14, this.errorCode.longValue());
        }
        if (this.retryCount != null) {
            codedWriter.writeInt64(15, this.retryCount.longValue());
        }
        if (this.priority != null) {
            codedWriter.writeInt64(16, this.priority.longValue());
        }
        if (this.latency != null) {
            codedWriter.writeInt64(17, this.latency.longValue());
        }
        if (this.threshold != null) {
            codedWriter.writeInt64(18, this.threshold.longValue());
        }
        if (this.limit != null) {
            codedWriter.writeInt64(19, this.limit.longValue());
        }
        if (this.offset != null) {
            codedWriter.writeInt64(20, this.offset.longValue());
        }
        if (this.quota != null) {
            codedWriter.writeInt64(21, this.quota.longValue());
        }
        if (this.width != null) {
            codedWriter.writeInt64(22, this.width.longValue());
        }
        if (this.height != null) {
            codedWriter.writeInt64(23, this.height.longValue());
        }
        if (this.description != null) {
            codedWriter.writeString(24, this.description);
        }
        if (this.expiry != null) {
            codedWriter.writeInt64(25, this.expiry.longValue());
        }
        // status goes out as int32 with no range check, and computeSerializedSize counts it with
        // the matching computeInt32Size.
        if (this.status != null) {
            codedWriter.writeInt32(26, this.status.intValue());
        }
        if (this.source != null) {
            codedWriter.writeString(27, this.source);
        }
        if (this.enabled != null) {
            codedWriter.writeBool(28, this.enabled.booleanValue());
        }
        if (this.target != null) {
            codedWriter.writeString(29, this.target);
        }
        if (this.version != null) {
            codedWriter.writeString(30, this.version);
        }
        if (this.rank != null) {
            codedWriter.writeInt64(31, this.rank.longValue());
        }
        if (this.weight != null) {
            codedWriter.writeInt64(32, this.weight.longValue());
        }
        if (this.score != null) {
            codedWriter.writeInt64(33, this.score.longValue());
        }
        if (this.tag != null) {
            codedWriter.writeString(34, this.tag);
        }
        if (this.total != null) {
            codedWriter.writeInt64(35, this.total.longValue());
        }
        if (this.peak != null) {
            codedWriter.writeInt64(36, this.peak.longValue());
        }
        if (this.minimum != null) {
            codedWriter.writeInt64(37, this.minimum.longValue());
        }
        if (this.details != null) {
            // details becomes a length-delimited nested message whose bytes come from
            // Attribution.writeTo, so changing Attribution changes this encoding too.
            codedWriter.writeMessage(38, this.details);
        }
        if (this.first != null) {
            codedWriter.writeInt64(39, this.first.longValue());
        }
        if (this.second != null) {
            codedWriter.writeInt64(40, this.second.longValue());
        }
        if (this.third != null) {
            codedWriter.writeInt64(41, this.third.longValue());
        }
        if (this.fourth != null) {
            codedWriter.writeInt64(42, this.fourth.longValue());
        }
        // For items [p0, null, p1], two field-43 messages are written, p0 then p1. The null slot
        // leaves no trace, so reading the bytes back yields a two-element array.
        if (this.items != null && this.items.length > 0) {
            for (Pair pair : this.items) {
                if (pair != null) {
                    codedWriter.writeMessage(43, pair);
                }
            }
        }
        // payload is written last because 201 is the highest field number; its tag 1610 takes two
        // bytes.
        if (this.payload != null) {
            codedWriter.writeMessage(201, this.payload);
        }
        super.writeTo(codedWriter);
    }

    @Override
    protected int computeSerializedSize() {
        // Starts from the base class's size and adds one term per non-null field, in the same
        // order and with the same numbers as writeTo.
        int size = super.computeSerializedSize();
        if (this.name != null) {
            // computeStringSize counts the tag, the length prefix and the UTF-8 bytes, so
            // non-ASCII text counts more bytes than characters. A name of "é" gives 1 + 1 + 2 = 4.
            size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
        }
        if (this.label != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.label);
        }
        if (this.time != null) {
            // int64 values are not zigzag encoded, so a negative long such as -1 counts ten value
            // bytes plus the tag.
            size += CodedOutputByteBufferNano.computeInt64Size(3, this.time.longValue());
        }
        if (this.value != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, this.value.longValue());
        }
        if (this.duration != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(5, this.duration.longValue());
        }
        if (this.startTime != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(6, this.startTime.longValue());
        }
        if (this.endTime != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(7, this.endTime.longValue());
        }
        if (this.count != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(8, this.count.longValue());
        }
        if (this.sampleRate != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(9, this.sampleRate.longValue());
        }
        if (this.sequence != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(10, this.sequence.longValue());
        }
        if (this.sessionId != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(11, this.sessionId.longValue());
        }
        if (this.flags != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(12, this.flags.longValue());
        }
        if (this.message != null) {
            size += CodedOutputByteBufferNano.computeStringSize(13, this.message);
        }
        if (this.errorCode != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(14, this.errorCode.longValue());
        }
        if (this.retryCount != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(15, this.retryCount.longValue());
        }
        if (this.priority != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(16, this.priority.longValue());
        }
        if (this.latency != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(17, this.latency.longValue());
        }
        if (this.threshold != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(18, this.threshold.longValue());
        }
        if (this.limit != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(19, this.limit.longValue());
        }
        if (this.offset != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(20, this.offset.longValue());
        }
        if (this.quota != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(21, this.quota.longValue());
        }
        if (this.width != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(22, this.width.longValue());
        }
        if (this.height != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(23, this.height.longValue());
        }
        if (this.description != null) {
            size += CodedOutputByteBufferNano.computeStringSize(24, this.description);
        }
        if (this.expiry != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(25, this.expiry.longValue());
        }
        if (this.status != null) {
            // A negative int32 is sign-extended to ten bytes on the wire. So a status of -1 counts
            // 2 tag bytes for field 26 plus 10, giving 12.
            size += CodedOutputByteBufferNano.computeInt32Size(26, this.status.intValue());
        }
        if (this.source != null) {
            size += CodedOutputByteBufferNano.computeStringSize(27, this.source);
        }
        if (this.enabled != null) {
            size += CodedOutputByteBufferNano.computeBoolSize(28, this.enabled.booleanValue());
        }
        if (this.target != null) {
            size += CodedOutputByteBufferNano.computeStringSize(29, this.target);
        }
        if (this.version != null) {
            size += CodedOutputByteBufferNano.computeStringSize(30, this.version);
        }
        if (this.rank != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(31, this.rank.longValue());
        }
        if (this.weight != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(32, this.weight.longValue());
        }
        if (this.score != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(33, this.score.longValue());
        }
        if (this.tag != null) {
            size += CodedOutputByteBufferNano.computeStringSize(34, this.tag);
        }
        if (this.total != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(35, this.total.longValue());
        }
        if (this.peak != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(36, this.peak.longValue());
        }
        if (this.minimum != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(37, this.minimum.longValue());
        }
        if (this.details != null) {
            // computeMessageSize counts the tag, the length prefix and the nested Attribution's
            // own size. This total depends on Attribution's writeTo and size methods staying in
            // step.
            size += CodedOutputByteBufferNano.computeMessageSize(38, this.details);
        }
        if (this.first != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(39, this.first.longValue());
        }
        if (this.second != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(40, this.second.longValue());
        }
        if (this.third != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(41, this.third.longValue());
        }
        if (this.fourth != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(42, this.fourth.longValue());
        }
        if (this.items != null && this.items.length > 0) {
            // The running total is kept in i and copied back. Null entries add nothing, matching
            // the skip in writeTo.
            int i = size;
            for (Pair pair : this.items) {
                if (pair != null) {
                    i += CodedOutputByteBufferNano.computeMessageSize(43, pair);
                }
            }
            size = i;
        }
        // For field 201 the term is the two-byte tag plus the length prefix plus the Payload's own
        // serialized size.
        return this.payload != null ? size + CodedOutputByteBufferNano.computeMessageSize(201, this.payload) : size;
    }
}
