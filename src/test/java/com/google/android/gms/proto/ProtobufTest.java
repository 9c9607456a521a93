/*
 * Encodes messages of three packages through the protobuf nano runtime, reads them back and
 * compares. Every encoding goes through write, which also proves getSerializedSize exact. concat
 * and stringField build raw streams by hand, so extra or unknown fields can be joined to real
 * encodings. A round trip is compared with equals and hashCode where the message has them, and
 * otherwise by writing it again and comparing the bytes.
 */
package com.google.android.gms.proto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import com.google.analytics.proto.Event;
import com.google.analytics.proto.Label;
import com.google.analytics.proto.Pair;
import com.google.analytics.proto.Payload;
import com.google.android.gms.b.adr;
import com.google.android.gms.b.ads;
import com.google.android.gms.b.adt;
import com.google.android.gms.b.adu;
import com.google.android.gms.b.adv;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

/**
 * Messages of each package written to bytes through the protobuf-javanano runtime and read back,
 * then the rules for defaults and unknown fields.
 */
public class ProtobufTest {
    /** Writes m into exactly getSerializedSize() bytes, and checks that one byte fewer is too few. */
    private static byte[] write(MessageNano m) throws Exception {
        // writeTo into a buffer of exactly this size throws OutOfSpaceException if the size counts
        // too few bytes, and the one-byte-short buffer below catches a size that counts too many.
        int size = m.getSerializedSize();
        byte[] bytes = new byte[size];
        m.writeTo(CodedOutputByteBufferNano.newInstance(bytes));
        // An empty message is skipped here, because new byte[-1] would throw
        // NegativeArraySizeException.
        if (size > 0) {
            try {
                m.writeTo(CodedOutputByteBufferNano.newInstance(new byte[size - 1]));
                fail("wrote fewer bytes than getSerializedSize() = " + size);
            } catch (CodedOutputByteBufferNano.OutOfSpaceException expected) {
            }
        }
        return bytes;
    }

    /**
     * The parts are joined in order, so a reader taking the stream to its end sees one message,
     * and later fields merge into earlier ones.
     */
    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    /** One string field, as a field no message here knows. */
    private static byte[] stringField(int field, String value) throws Exception {
        // The buffer is exact, since computeStringSize counts tag, length prefix and UTF-8 bytes:
        // field 99 with "kept" takes 2 tag bytes, 1 length byte and 4 bytes, 7 in all.
        byte[] bytes = new byte[CodedOutputByteBufferNano.computeStringSize(field, value)];
        CodedOutputByteBufferNano.newInstance(bytes).writeString(field, value);
        return bytes;
    }

    @Test
    public void abhRoundTrip() throws Exception {
        abl list = new abl();
        list.a = 6;
        list.d = new String[] {"x", "y"};
        abj kind = new abj();
        kind.a = 4;
        kind.b = true;
        // é takes two UTF-8 bytes, so a size counted in chars would be one short and writeTo in
        // write would throw.
        kind.e = "é";
        abi first = new abi();
        first.a = list;
        first.b = kind;
        first.c = false;
        abi second = new abi();
        second.d = "";
        abh m = new abh();
        m.a = -1;
        m.b = "b";
        m.c = new abi[] {first, second};
        m.d = true;
        m.e = new abj();
        m.e.c = "c";

        abh back = new abh().a(CodedInputByteBufferNano.newInstance(write(m)));
        assertEquals(m, back);
        assertEquals(m.hashCode(), back.hashCode());
    }

    @Test
    public void aduRoundTripWithPackedFieldAndUnknownField() throws Exception {
        adr lists = new adr();
        lists.a = new String[] {"a"};
        lists.b = new String[] {"b", "c"};
        lists.c = new int[] {-2, 300};
        lists.d = new long[] {1L << 40};
        ads small = new ads();
        small.a = 26;
        small.b = "b";
        adt raw = new adt();
        raw.a = new byte[] {1, 2};
        raw.b = new byte[][] {{3}, {}};
        raw.c = true;
        adu m = new adu();
        m.a = 1L;
        m.b = -2L;
        m.d = "d";
        m.e = 5;
        m.g = true;
        m.h = new adv[] {new adv()};
        m.i = small;
        m.j = new byte[] {6};
        m.n = lists;
        m.p = -7L;
        m.q = raw;
        m.s = 2;
        m.t = new int[] {7};
        m.u = 8L;
        byte[] packed = {(byte) 0xA2, 0x01, 2, 8, 9}; // field 20 packed: 8 and 9
        byte[] unknown = stringField(99, "kept");

        // The packed bytes come after m's own field 20, so their values are added after m.t's 7,
        // giving {7, 8, 9}. A repeated field is merged over all its occurrences, packed or not.
        adu back = new adu().a(CodedInputByteBufferNano.newInstance(concat(write(m), packed, unknown)));
        assertArrayEquals(new int[] {7, 8, 9}, back.t);
        // p is checked because its default is 180000 (see defaultsAreNotWritten), so -7 has to be
        // written and read back.
        assertEquals(-7L, back.p);
        // field 20 is written unpacked, and the unknown field after the known ones
        m.t = back.t;
        // With m.t set to the merged array, m and back differ only in the stored field 99, so back
        // must write m's bytes followed by that field.
        assertArrayEquals(concat(write(m), unknown), write(back));
        adu again = new adu().a(CodedInputByteBufferNano.newInstance(write(back)));
        assertEquals(back, again);
        assertEquals(back.hashCode(), again.hashCode());
        // m lacks the stored field 99, so equals counts unknown data.
        assertNotEquals(m, back);
    }

    @Test
    public void eventRoundTrip() throws Exception {
        Pair pair = new Pair();
        pair.key = 1L;
        pair.value = -1L;
        Event m = new Event();
        m.name = "n";
        m.time = 3L;
        m.status = 6;
        m.enabled = false;
        // The second Pair has nothing set and still counts as an item, so items has length 2.
        m.items = new Pair[] {pair, new Pair()};
        m.payload = new Payload();
        m.payload.id = 9L;
        m.payload.contentType = "t";
        m.payload.data = new byte[] {1};

        byte[] bytes = write(m);
        Event back = new Event().mergeFrom(CodedInputByteBufferNano.newInstance(bytes));
        // Event has no equals: compare what it writes, and a field of each kind
        assertArrayEquals(bytes, write(back));
        assertEquals("n", back.name);
        assertEquals(Integer.valueOf(6), back.status);
        assertEquals(2, back.items.length);
        assertEquals(Long.valueOf(-1L), back.items[0].value);
        assertArrayEquals(new byte[] {1}, back.payload.data);
    }

    @Test
    public void defaultsAreNotWritten() throws Exception {
        assertEquals(0, write(new abh()).length);
        adu atDefaults = new adu();
        // These values leave the write empty, so they are adu's defaults for p and d, and a field
        // equal to its default is left out.
        atDefaults.p = 180000L;
        atDefaults.d = "";
        assertEquals(0, write(atDefaults).length);
        // Payload leaves out only null data: empty data is still field 4, tag and length
        Payload empty = new Payload();
        empty.data = new byte[0];
        // Field 4 with wire type 2 gives tag byte 4 << 3 | 2 = 34, then length 0: two bytes.
        assertEquals(2, write(empty).length);
    }

    @Test
    public void unknownFieldsKeptByExtendableMessagesOnly() throws Exception {
        byte[] unknown = stringField(99, "x");

        adv kept = new adv();
        // adv stores each field it reads through storeUnknownField, so writing it gives the same
        // bytes back.
        kept.mergeFrom(CodedInputByteBufferNano.newInstance(unknown));
        assertArrayEquals(unknown, write(kept));
        assertNotEquals(new adv(), kept);

        byte[] known = stringField(1, "v");
        // Label is given the unknown field first; it is skipped, and field 1 after it still reads
        // as "v".
        Label skipped = new Label().mergeFrom(CodedInputByteBufferNano.newInstance(concat(unknown, known)));
        assertEquals("v", skipped.value);
        // Label writes only field 1, so the skipped field was not stored.
        assertArrayEquals(known, write(skipped));
    }
}
