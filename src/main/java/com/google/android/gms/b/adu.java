/*
 * Holds a message of twenty fields, with field numbers from 1 to 22 and no 4 or 5, and moves it to
 * and from the protobuf nano wire format. Its fields cover int64, int32, sint64, string, bytes and
 * bool values, a repeated int list, a repeated list of adv messages, and nested ads, adr and adt
 * messages. a() sets the defaults, including a nonzero default for field 15. Parsing overwrites
 * scalar fields, merges into nested messages that already exist and appends to repeated ones.
 * writeTo and computeSerializedSize visit fields in field-number order, skipping default values,
 * and equals and hashCode cover every field plus unknown data.
 */
package com.google.android.gms.b;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class adu extends ExtendableMessageNano<adu> {
  /**
   * The field names do not follow field-number order: a is 1, d 2, h 3, j 6, n 7, k 8, i 9, g 10,
   * e 11, f 12, l 13, o 14, p 15, q 16, b 17, r 18, s 19, t 20, c 21 and u 22.
   */
  public long a;
  public long b;
  public long c;
  public String d;
  public int e;
  public int f;
  public boolean g;
  public adv[] h;
  /**
   * This field shares its name with the loop counters i, so the code refers to it as this.i.
   */
  public ads i;
  public byte[] j;
  public byte[] k;
  public byte[] l;
  public adr n;
  public String o;
  public long p;
  public adt q;
  public byte[] r;
  public int s;
  public int[] t;
  public long u;

  public adu() {
    a();
  }

  public adu a() {
    a = 0L;
    b = 0L;
    c = 0L;
    d = "";
    e = 0;
    f = 0;
    g = false;
    h = adv.a();
    this.i = null;
    j = WireFormatNano.EMPTY_BYTES;
    k = WireFormatNano.EMPTY_BYTES;
    l = WireFormatNano.EMPTY_BYTES;
    n = null;
    o = "";
    // default of field 15; it is only written when it differs
    p = 180000L;
    q = null;
    r = WireFormatNano.EMPTY_BYTES;
    s = 0;
    t = WireFormatNano.EMPTY_INT_ARRAY;
    u = 0L;
    this.unknownFieldData = null;
    cachedSize = -1;
    return this;
  }

  /**
   * A scalar that occurs more than once keeps the last value read. For a nested message, a later
   * occurrence merges into the instance already there instead of replacing it.
   */
  public adu a(CodedInputByteBufferNano in) throws IOException {
    while (true) {
      int tag = in.readTag();
      switch (tag) {
        case 0:
          return this;
        case 8:
          a = in.readInt64();
          break;
        case 18:
          d = in.readString();
          break;
        case 26:
          {
            // The run of consecutive tag-26 entries is counted first; each new adv is filled by
            // readMessage, and every one but the last also consumes the duplicate tag that
            // follows.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(in, 26);
            int i = h == null ? 0 : h.length;
            adv[] newArray = new adv[i + arrayLength];
            if (i != 0) {
              System.arraycopy(h, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = new adv();
              in.readMessage(newArray[i]);
              in.readTag();
            }
            newArray[i] = new adv();
            in.readMessage(newArray[i]);
            h = newArray;
            break;
          }
        case 50:
          j = in.readBytes();
          break;
        case 58:
          // n is created only when field 7 first appears, so a null n still means the field was
          // absent.
          if (n == null) {
            n = new adr();
          }
          in.readMessage(n);
          break;
        case 66:
          k = in.readBytes();
          break;
        case 74:
          if (this.i == null) {
            this.i = new ads();
          }
          in.readMessage(this.i);
          break;
        case 80:
          g = in.readBool();
          break;
        case 88:
          e = in.readInt32();
          break;
        case 96:
          f = in.readInt32();
          break;
        case 106:
          l = in.readBytes();
          break;
        case 114:
          o = in.readString();
          break;
        case 120:
          // readSInt64 undoes the ZigZag encoding that writeSInt64 applies, so small negative
          // values take few bytes.
          p = in.readSInt64();
          break;
        // Field numbers from 16 upward give tag values of 128 or more, such as 130 here, which
        // take two varint bytes; readTag returns them as plain ints.
        case 130:
          if (q == null) {
            q = new adt();
          }
          in.readMessage(q);
          break;
        case 136:
          b = in.readInt64();
          break;
        case 146:
          r = in.readBytes();
          break;
        case 152:
          {
            // values outside the known range are ignored
            int value = in.readInt32();
            switch (value) {
              // Only 0, 1 and 2 are stored; any other value leaves s as it was and is not kept as
              // an unknown field.
              case 0: case 1: case 2:
                this.s = value;
                break;
              default:
                break;
            }
            break;
          }
        case 160:
          {
            // Unpacked values of field 20 are appended to the same array as the packed form read
            // under tag 162.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(in, 160);
            int i = t == null ? 0 : t.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(t, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = in.readInt32();
              in.readTag();
            }
            newArray[i] = in.readInt32();
            t = newArray;
            break;
          }
        case 162:
          {
            // packed form: count the values first, then rewind and read them
            int length = in.readRawVarint32();
            int oldLimit = in.pushLimit(length);
            int i = in.getPosition();
            int arrayLength = 0;
            while (in.getBytesUntilLimit() > 0) {
              in.readInt32();
              ++arrayLength;
            }
            in.rewindToPosition(i);
            i = t == null ? 0 : t.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(t, 0, newArray, 0, i);
            }
            for (; i < newArray.length; ++i) {
              newArray[i] = in.readInt32();
            }
            t = newArray;
            in.popLimit(oldLimit);
            break;
          }
        case 168:
          c = in.readInt64();
          break;
        case 176:
          u = in.readInt64();
          break;
        default:
          {
            if (!storeUnknownField(in, tag)) {
              return this;
            }
            break;
          }
      }
    }
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano out) throws IOException {
    if (a != 0L) {
      out.writeInt64(1, a);
    }
    if (!d.equals("")) {
      out.writeString(2, d);
    }
    if (h != null && h.length > 0) {
      for (int i = 0; i < h.length; ++i) {
        adv element = h[i];
        if (element != null) {
          out.writeMessage(3, element);
        }
      }
    }
    if (!Arrays.equals(j, WireFormatNano.EMPTY_BYTES)) {
      out.writeBytes(6, j);
    }
    // A nested message is written whenever it is non-null, even when empty; an empty n takes 2
    // bytes, tag 58 and a zero length.
    if (n != null) {
      out.writeMessage(7, n);
    }
    if (!Arrays.equals(k, WireFormatNano.EMPTY_BYTES)) {
      out.writeBytes(8, k);
    }
    if (this.i != null) {
      out.writeMessage(9, this.i);
    }
    if (g) {
      out.writeBool(10, g);
    }
    if (e != 0) {
      out.writeInt32(11, e);
    }
    if (f != 0) {
      out.writeInt32(12, f);
    }
    if (!Arrays.equals(l, WireFormatNano.EMPTY_BYTES)) {
      out.writeBytes(13, l);
    }
    if (!o.equals("")) {
      out.writeString(14, o);
    }
    // p is compared with its default rather than with zero, so p = 0 is written and p = 180000 is
    // left out.
    if (p != 180000L) {
      out.writeSInt64(15, p);
    }
    if (q != null) {
      out.writeMessage(16, q);
    }
    if (b != 0L) {
      out.writeInt64(17, b);
    }
    if (!Arrays.equals(r, WireFormatNano.EMPTY_BYTES)) {
      out.writeBytes(18, r);
    }
    if (s != 0) {
      out.writeInt32(19, s);
    }
    // t is written unpacked, one two-byte tag per value, although the parser also accepts the
    // packed form.
    if (t != null && t.length > 0) {
      for (int i = 0; i < t.length; ++i) {
        out.writeInt32(20, t[i]);
      }
    }
    if (c != 0L) {
      out.writeInt64(21, c);
    }
    if (u != 0L) {
      out.writeInt64(22, u);
    }
    super.writeTo(out);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // Each condition here mirrors one in writeTo; a mismatch makes the size differ from the bytes
    // written.
    if (a != 0L) {
      size += CodedOutputByteBufferNano.computeInt64Size(1, a);
    }
    if (!d.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, d);
    }
    if (h != null && h.length > 0) {
      for (int i = 0; i < h.length; ++i) {
        adv element = h[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(3, element);
        }
      }
    }
    if (!Arrays.equals(j, WireFormatNano.EMPTY_BYTES)) {
      size += CodedOutputByteBufferNano.computeBytesSize(6, j);
    }
    if (n != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(7, n);
    }
    if (!Arrays.equals(k, WireFormatNano.EMPTY_BYTES)) {
      size += CodedOutputByteBufferNano.computeBytesSize(8, k);
    }
    if (this.i != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(9, this.i);
    }
    if (g) {
      size += CodedOutputByteBufferNano.computeBoolSize(10, g);
    }
    if (e != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(11, e);
    }
    if (f != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(12, f);
    }
    if (!Arrays.equals(l, WireFormatNano.EMPTY_BYTES)) {
      size += CodedOutputByteBufferNano.computeBytesSize(13, l);
    }
    if (!o.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(14, o);
    }
    // With p = 0 this adds 2 bytes: tag 120 is a single byte and ZigZag maps 0 to a one-byte
    // varint.
    if (p != 180000L) {
      size += CodedOutputByteBufferNano.computeSInt64Size(15, p);
    }
    if (q != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(16, q);
    }
    if (b != 0L) {
      size += CodedOutputByteBufferNano.computeInt64Size(17, b);
    }
    if (!Arrays.equals(r, WireFormatNano.EMPTY_BYTES)) {
      size += CodedOutputByteBufferNano.computeBytesSize(18, r);
    }
    if (s != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(19, s);
    }
    if (t != null && t.length > 0) {
      int dataSize = 0;
      for (int i = 0; i < t.length; ++i) {
        dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(t[i]);
      }
      size += dataSize;
      // the tag of field 20 takes two bytes
      size += t.length * 2;
    }
    if (c != 0L) {
      size += CodedOutputByteBufferNano.computeInt64Size(21, c);
    }
    if (u != 0L) {
      size += CodedOutputByteBufferNano.computeInt64Size(22, u);
    }
    return size;
  }

  @Override
  public MessageNano mergeFrom(CodedInputByteBufferNano in) throws IOException {
    return a(in);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof adu)) {
      return false;
    }
    adu other = (adu) o;
    return a == other.a
        && b == other.b
        && c == other.c
        && (d == null ? other.d == null : d.equals(other.d))
        && e == other.e
        && f == other.f
        && g == other.g
        && InternalNano.equals(this.h, other.h)
        && (this.i == null ? other.i == null : this.i.equals(other.i))
        && Arrays.equals(this.j, other.j)
        && Arrays.equals(this.k, other.k)
        && Arrays.equals(this.l, other.l)
        && (n == null ? other.n == null : n.equals(other.n))
        && (this.o == null ? other.o == null : this.o.equals(other.o))
        && p == other.p
        && (q == null ? other.q == null : q.equals(other.q))
        && Arrays.equals(this.r, other.r)
        && s == other.s
        && InternalNano.equals(this.t, other.t)
        && u == other.u
        && ((this.unknownFieldData == null || this.unknownFieldData.isEmpty())
            ? (other.unknownFieldData == null || other.unknownFieldData.isEmpty())
            : this.unknownFieldData.equals(other.unknownFieldData));
  }

  @Override
  public int hashCode() {
    int prime = 31;
    int result = 527 + getClass().getName().hashCode();
    // The long is folded into an int as Long.hashCode does; a = 1L and a = 1L << 32 both
    // contribute 1.
    result = prime * result + (int) (a ^ (a >>> 32));
    result = prime * result + (int) (b ^ (b >>> 32));
    result = prime * result + (int) (c ^ (c >>> 32));
    result = prime * result + ((d == null) ? 0 : d.hashCode());
    result = prime * result + e;
    result = prime * result + f;
    result = prime * result + (g ? 1231 : 1237);
    result = prime * result + InternalNano.hashCode(h);
    result = prime * result + ((this.i == null) ? 0 : this.i.hashCode());
    result = prime * result + Arrays.hashCode(j);
    result = prime * result + Arrays.hashCode(k);
    result = prime * result + Arrays.hashCode(l);
    result = prime * result + ((n == null) ? 0 : n.hashCode());
    result = prime * result + ((o == null) ? 0 : o.hashCode());
    result = prime * result + (int) (p ^ (p >>> 32));
    result = prime * result + ((q == null) ? 0 : q.hashCode());
    result = prime * result + Arrays.hashCode(r);
    result = prime * result + s;
    result = prime * result + InternalNano.hashCode(t);
    result = prime * result + (int) (u ^ (u >>> 32));
    return prime * result + (((this.unknownFieldData == null || this.unknownFieldData.isEmpty()) ? 0 : this.unknownFieldData.hashCode()));
  }
}
