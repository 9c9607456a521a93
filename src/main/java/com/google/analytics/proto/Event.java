package com.google.analytics.proto;

import com.google.android.gms.proto.add;
import com.google.android.gms.proto.ade;
import com.google.android.gms.proto.adf;
import com.google.android.gms.proto.adl;
import com.google.android.gms.proto.adm;
import com.google.android.gms.proto.adp;

import java.io.UnsupportedEncodingException;

/**
 * Message whose fields are nullable. A null field is neither written nor counted, so unlike Label
 * an empty string here is still sent. Fields 1–42 are scalars, field 43 is the repeated items and
 * field 201 is payload.
 */
public final class Event extends adm {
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

    public String label;
    public String name;
    public String message;
    public String description;
    public String source;
    public String target;
    public String version;

    public Integer status;

    public Boolean enabled;

    public Pair[] items;

    public Payload payload;
    public Attribution details;

    public String tag;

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
        // After reset, items is the shared zero-length array rather than null. Writing it produces
        // nothing, just as null would.
        this.items = Pair.emptyArray();
        this.quota = null;
        this.description = null;
        this.status = null;
        this.enabled = null;
        this.version = null;
        this.expiry = null;
        this.payload = null;
        this.S = -1;
        return this;
    }

    // Reads fields until the end tag (0) or an unknown field that cannot be skipped.
    public Event mergeFrom(add input) throws adl, UnsupportedEncodingException {
        // break leaves only the switch and reaches return this; continue reads the next tag. A
        // scalar that appears twice keeps the last value read.
        while (true) {
            int readTag = input.a();
            switch (readTag) {
                case 0:
                    break;
                // Case values are whole tags, field << 3 | wire type. For example, 10 = 1<<3|2 for
                // a string and 24 = 3<<3|0 for a varint long. Renumbering a field means changing
                // its case here, its number in a() and its number in b().
                case 10:
                    this.name = input.h();
                    continue;
                case 18:
                    this.label = input.h();
                    continue;
                case 24:
                    this.time = input.e();
                    continue;
                case 32:
                    this.value = input.e();
                    continue;
                case 40:
                    this.duration = input.e();
                    continue;
                case 48:
                    this.startTime = input.e();
                    continue;
                case 56:
                    this.endTime = input.e();
                    continue;
                case 64:
                    this.count = input.e();
                    continue;
                case 72:
                    this.sampleRate = input.e();
                    continue;
                case 80:
                    this.sequence = input.e();
                    continue;
                case 88:
                    this.sessionId = input.e();
                    continue;
                case 96:
                    this.flags = input.e();
                    continue;
                case 106:
                    this.message = input.h();
                    continue;
                case 112:
                    this.errorCode = input.e();
                    continue;
                case 120:
                    this.retryCount = input.e();
                    continue;
                case 128:
                    this.priority = input.e();
                    continue;
                case 136:
                    this.latency = input.e();
                    continue;
                case 144:
                    this.threshold = input.e();
                    continue;
                case 152:
                    this.limit = input.e();
                    continue;
                case 160:
                    this.offset = input.e();
                    continue;
                case 168:
                    this.quota = input.e();
                    continue;
                case 176:
                    this.width = input.e();
                    continue;
                case 184:
                    this.height = input.e();
                    continue;
                case 194:
                    this.description = input.h();
                    continue;
                case 200:
                    this.expiry = input.e();
                    continue;
                case 208:
                    // Besides being dropped, an out-of-range value leaves status holding whatever
                    // it held before, rather than setting it to null.
                    int pos = input.f();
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
                    this.source = input.h();
                    continue;
                case 224:
                    this.enabled = input.g();
                    continue;
                case 234:
                    this.target = input.h();
                    continue;
                case 242:
                    this.version = input.h();
                    continue;
                case 248:
                    this.rank = input.e();
                    continue;
                case 256:
                    this.weight = input.e();
                    continue;
                case 264:
                    this.score = input.e();
                    continue;
                case 274:
                    this.tag = input.h();
                    continue;
                case 280:
                    this.total = input.e();
                    continue;
                case 288:
                    this.peak = input.e();
                    continue;
                case 296:
                    this.minimum = input.e();
                    continue;
                // Tag 306 = 38<<3|2. An existing details object is merged into rather than
                // replaced, so a second occurrence adds to the fields of the first.
                case 306:
                    if (this.details == null) {
                        this.details = new Attribution();
                    }
                    input.a(this.details);
                    continue;
                case 312:
                    this.first = input.e();
                    continue;
                case 320:
                    this.second = input.e();
                    continue;
                case 328:
                    this.third = input.e();
                    continue;
                case 336:
                    this.fourth = input.e();
                    continue;
                // Entries are appended to any items already held, never replacing them. For
                // example, with 2 existing items and newCount 3 the array grows to 5. Slots 2 and
                // 3 are each read and followed by an input.a() call that consumes the next
                // repeated tag. Slot 4 is read last, and the tag after it is left for the outer
                // loop.
                case 346:
                    // repeated field: grow the array by the number of consecutive entries
                    int newCount = adp.b(input, 346);
                    // items is public and may have been set to null, so null counts as length 0.
                    int length = this.items == null ? 0 : this.items.length;
                    Pair[] newItems = new Pair[(length + newCount)];
                    if (length != 0) {
                        System.arraycopy(this.items, 0, newItems, 0, length);
                    }
                    while (length < newItems.length - 1) {
                        newItems[length] = new Pair();
                        input.a(newItems[length]);
                        input.a();
                        length++;
                    }
                    newItems[length] = new Pair();
                    input.a(newItems[length]);
                    this.items = newItems;
                    continue;
                // Tag 1610 = 201<<3|2. payload is merged into the existing instance the same way
                // details is.
                case 1610:
                    if (this.payload == null) {
                        this.payload = new Payload();
                    }
                    input.a(this.payload);
                    continue;
                default:
                    // An unrecognised tag goes to adp.a. If that returns false, reading stops and
                    // the object is returned as filled so far.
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
        // Fields are written in ascending field number. b() must count exactly the same fields
        // with the same numbers and matching size calls, or the size it reports will not match
        // what is written here.
        if (this.name != null) {
            codedWriter.a(1, this.name);
        }
        if (this.label != null) {
            codedWriter.a(2, this.label);
        }
        if (this.time != null) {
            // Long fields pair codedWriter.b here with ade.d in b(). Strings pair a with ade.b,
            // and nested messages pair a with ade.c. Changing a field's type means changing both
            // sides together.
            codedWriter.b(3, this.time.longValue());
        }
        if (this.value != null) {
            codedWriter.b(4, this.value.longValue());
        }
        if (this.duration != null) {
            codedWriter.b(5, this.duration.longValue());
        }
        if (this.startTime != null) {
            codedWriter.b(6, this.startTime.longValue());
        }
        if (this.endTime != null) {
            codedWriter.b(7, this.endTime.longValue());
        }
        if (this.count != null) {
            codedWriter.b(8, this.count.longValue());
        }
        if (this.sampleRate != null) {
            codedWriter.b(9, this.sampleRate.longValue());
        }
        if (this.sequence != null) {
            codedWriter.b(10, this.sequence.longValue());
        }
        if (this.sessionId != null) {
            codedWriter.b(11, this.sessionId.longValue());
        }
        if (this.flags != null) {
            codedWriter.b(12, this.flags.longValue());
        }
        if (this.message != null) {
            codedWriter.a(13, this.message);
        }
        if (this.errorCode != null) {
            codedWriter.b(14, this.errorCode.longValue());
        }
        if (this.retryCount != null) {
            codedWriter.b(15, this.retryCount.longValue());
        }
        if (this.priority != null) {
            codedWriter.b(16, this.priority.longValue());
        }
        if (this.latency != null) {
            codedWriter.b(17, this.latency.longValue());
        }
        if (this.threshold != null) {
            codedWriter.b(18, this.threshold.longValue());
        }
        if (this.limit != null) {
            codedWriter.b(19, this.limit.longValue());
        }
        if (this.offset != null) {
            codedWriter.b(20, this.offset.longValue());
        }
        if (this.quota != null) {
            codedWriter.b(21, this.quota.longValue());
        }
        if (this.width != null) {
            codedWriter.b(22, this.width.longValue());
        }
        if (this.height != null) {
            codedWriter.b(23, this.height.longValue());
        }
        if (this.description != null) {
            codedWriter.a(24, this.description);
        }
        if (this.expiry != null) {
            codedWriter.b(25, this.expiry.longValue());
        }
        if (this.status != null) {
            // No range check is made on write. A status outside 0–6 that was set directly is
            // written, even though mergeFrom would drop it on reading.
            codedWriter.a(26, this.status.intValue());
        }
        if (this.source != null) {
            codedWriter.a(27, this.source);
        }
        if (this.enabled != null) {
            codedWriter.a(28, this.enabled.booleanValue());
        }
        if (this.target != null) {
            codedWriter.a(29, this.target);
        }
        if (this.version != null) {
            codedWriter.a(30, this.version);
        }
        if (this.rank != null) {
            codedWriter.b(31, this.rank.longValue());
        }
        if (this.weight != null) {
            codedWriter.b(32, this.weight.longValue());
        }
        if (this.score != null) {
            codedWriter.b(33, this.score.longValue());
        }
        if (this.tag != null) {
            codedWriter.a(34, this.tag);
        }
        if (this.total != null) {
            codedWriter.b(35, this.total.longValue());
        }
        if (this.peak != null) {
            codedWriter.b(36, this.peak.longValue());
        }
        if (this.minimum != null) {
            codedWriter.b(37, this.minimum.longValue());
        }
        if (this.details != null) {
            codedWriter.a(38, this.details);
        }
        if (this.first != null) {
            codedWriter.b(39, this.first.longValue());
        }
        if (this.second != null) {
            codedWriter.b(40, this.second.longValue());
        }
        if (this.third != null) {
            codedWriter.b(41, this.third.longValue());
        }
        if (this.fourth != null) {
            codedWriter.b(42, this.fourth.longValue());
        }
        // Each non-null entry is written as its own field 43. Null entries are skipped, and an
        // empty array writes nothing.
        if (this.items != null && this.items.length > 0) {
            for (Pair pair : this.items) {
                if (pair != null) {
                    codedWriter.a(43, pair);
                }
            }
        }
        if (this.payload != null) {
            codedWriter.a(201, this.payload);
        }
        super.a(codedWriter);
    }

    @Override
    protected int b() {
        int size = super.b();
        if (this.name != null) {
            size += ade.b(1, this.name);
        }
        if (this.label != null) {
            size += ade.b(2, this.label);
        }
        if (this.time != null) {
            size += ade.d(3, this.time.longValue());
        }
        if (this.value != null) {
            size += ade.d(4, this.value.longValue());
        }
        if (this.duration != null) {
            size += ade.d(5, this.duration.longValue());
        }
        if (this.startTime != null) {
            size += ade.d(6, this.startTime.longValue());
        }
        if (this.endTime != null) {
            size += ade.d(7, this.endTime.longValue());
        }
        if (this.count != null) {
            size += ade.d(8, this.count.longValue());
        }
        if (this.sampleRate != null) {
            size += ade.d(9, this.sampleRate.longValue());
        }
        if (this.sequence != null) {
            size += ade.d(10, this.sequence.longValue());
        }
        if (this.sessionId != null) {
            size += ade.d(11, this.sessionId.longValue());
        }
        if (this.flags != null) {
            size += ade.d(12, this.flags.longValue());
        }
        if (this.message != null) {
            size += ade.b(13, this.message);
        }
        if (this.errorCode != null) {
            size += ade.d(14, this.errorCode.longValue());
        }
        if (this.retryCount != null) {
            size += ade.d(15, this.retryCount.longValue());
        }
        if (this.priority != null) {
            size += ade.d(16, this.priority.longValue());
        }
        if (this.latency != null) {
            size += ade.d(17, this.latency.longValue());
        }
        if (this.threshold != null) {
            size += ade.d(18, this.threshold.longValue());
        }
        if (this.limit != null) {
            size += ade.d(19, this.limit.longValue());
        }
        if (this.offset != null) {
            size += ade.d(20, this.offset.longValue());
        }
        if (this.quota != null) {
            size += ade.d(21, this.quota.longValue());
        }
        if (this.width != null) {
            size += ade.d(22, this.width.longValue());
        }
        if (this.height != null) {
            size += ade.d(23, this.height.longValue());
        }
        if (this.description != null) {
            size += ade.b(24, this.description);
        }
        if (this.expiry != null) {
            size += ade.d(25, this.expiry.longValue());
        }
        if (this.status != null) {
            size += ade.b(26, this.status.intValue());
        }
        if (this.source != null) {
            size += ade.b(27, this.source);
        }
        if (this.enabled != null) {
            size += ade.b(28, this.enabled.booleanValue());
        }
        if (this.target != null) {
            size += ade.b(29, this.target);
        }
        if (this.version != null) {
            size += ade.b(30, this.version);
        }
        if (this.rank != null) {
            size += ade.d(31, this.rank.longValue());
        }
        if (this.weight != null) {
            size += ade.d(32, this.weight.longValue());
        }
        if (this.score != null) {
            size += ade.d(33, this.score.longValue());
        }
        if (this.tag != null) {
            size += ade.b(34, this.tag);
        }
        if (this.total != null) {
            size += ade.d(35, this.total.longValue());
        }
        if (this.peak != null) {
            size += ade.d(36, this.peak.longValue());
        }
        if (this.minimum != null) {
            size += ade.d(37, this.minimum.longValue());
        }
        if (this.details != null) {
            size += ade.c(38, this.details);
        }
        if (this.first != null) {
            size += ade.d(39, this.first.longValue());
        }
        if (this.second != null) {
            size += ade.d(40, this.second.longValue());
        }
        if (this.third != null) {
            size += ade.d(41, this.third.longValue());
        }
        if (this.fourth != null) {
            size += ade.d(42, this.fourth.longValue());
        }
        if (this.items != null && this.items.length > 0) {
            // The running total is kept in i and copied back. Null entries add nothing, matching
            // the skip in a().
            int i = size;
            for (Pair pair : this.items) {
                if (pair != null) {
                    i += ade.c(43, pair);
                }
            }
            size = i;
        }
        // payload (field 201) is counted last, in the same order it is written.
        return this.payload != null ? size + ade.c(201, this.payload) : size;
    }

    @Override
    public adm b(add input) throws adl, UnsupportedEncodingException {
        return mergeFrom(input);
    }
}
