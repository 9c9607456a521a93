/*
 * Holds four repeated fields and moves them to and from the protobuf nano wire format: two string
 * lists under field numbers 1 and 2, an int32 list under 3 and an int64 list under 4. The
 * constructor and a() reset every list to a shared empty array. a(CodedInputByteBufferNano), also
 * reached through mergeFrom, then appends each entry it reads to the current arrays. writeTo and
 * computeSerializedSize walk the fields in the same order with the same skip rules, and the
 * inherited part adds any unknown fields kept while parsing. equals and hashCode compare array
 * contents, not references.
 */
package com.google.android.gms.b;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class adr extends ExtendableMessageNano<adr> {
  /**
   * a carries field 1 and b field 2 (strings), c field 3 (int32) and d field 4 (int64); after a()
   * none of them is null.
   */
  public String[] a;
  public String[] b;
  public int[] c;
  public long[] d;

  public adr() {
    a();
  }

  /**
   * Setting cachedSize to -1 marks the cached serialized size as not yet computed, so it is worked
   * out again on next use; returns this so a reset can be chained.
   */
  public adr a() {
    a = WireFormatNano.EMPTY_STRING_ARRAY;
    b = WireFormatNano.EMPTY_STRING_ARRAY;
    c = WireFormatNano.EMPTY_INT_ARRAY;
    d = WireFormatNano.EMPTY_LONG_ARRAY;
    this.unknownFieldData = null;
    cachedSize = -1;
    return this;
  }

  /**
   * Each tag is the field number shifted left three bits plus the wire type, so 10 is field 1 as
   * length-delimited and 24 is field 3 as varint. A tag of 0 means the input is used up. Arrays
   * are extended, never replaced, so parsing two buffers into one instance concatenates their
   * lists.
   */
  public adr a(CodedInputByteBufferNano in) throws IOException {
    while (true) {
      int tag = in.readTag();
      switch (tag) {
        case 0:
          return this;
        case 10:
          {
            // The helper counts the run of consecutive entries with this same tag, the current one
            // included, without consuming them; with a holding 2 strings and a run of 3, newArray
            // gets length 5 and slots 2 to 4 are filled.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(in, 10);
            int i = a == null ? 0 : a.length;
            String[] newArray = new String[i + arrayLength];
            if (i != 0) {
              System.arraycopy(a, 0, newArray, 0, i);
            }
            // The loop stops one short of the end because every read but the last must also
            // consume the duplicate tag that follows it; the last read leaves the next, different
            // tag for readTag at the top of the outer loop.
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = in.readString();
              in.readTag();
            }
            newArray[i] = in.readString();
            a = newArray;
            break;
          }
        case 18:
          {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(in, 18);
            int i = b == null ? 0 : b.length;
            String[] newArray = new String[i + arrayLength];
            if (i != 0) {
              System.arraycopy(b, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = in.readString();
              in.readTag();
            }
            newArray[i] = in.readString();
            b = newArray;
            break;
          }
        case 24:
          {
            // Unpacked int32 values for field 3 land in the same array as the packed form read
            // under tag 26, so both encodings mixed in one input are appended in order.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(in, 24);
            int i = c == null ? 0 : c.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(c, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = in.readInt32();
              in.readTag();
            }
            newArray[i] = in.readInt32();
            c = newArray;
            break;
          }
        case 26:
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
            // The counting pass moved the position past the packed bytes, so reading has to
            // restart at the saved position before the values are stored.
            in.rewindToPosition(i);
            i = c == null ? 0 : c.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(c, 0, newArray, 0, i);
            }
            for (; i < newArray.length; ++i) {
              newArray[i] = in.readInt32();
            }
            c = newArray;
            // popLimit restores the enclosing limit; without it, later fields would be cut off at
            // the end of this packed block.
            in.popLimit(oldLimit);
            break;
          }
        case 32:
          {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(in, 32);
            int i = d == null ? 0 : d.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(d, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = in.readInt64();
              in.readTag();
            }
            newArray[i] = in.readInt64();
            d = newArray;
            break;
          }
        case 34:
          {
            // packed form: count the values first, then rewind and read them
            int length = in.readRawVarint32();
            int oldLimit = in.pushLimit(length);
            int i = in.getPosition();
            int arrayLength = 0;
            while (in.getBytesUntilLimit() > 0) {
              in.readInt64();
              ++arrayLength;
            }
            in.rewindToPosition(i);
            i = d == null ? 0 : d.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(d, 0, newArray, 0, i);
            }
            for (; i < newArray.length; ++i) {
              newArray[i] = in.readInt64();
            }
            d = newArray;
            in.popLimit(oldLimit);
            break;
          }
        default:
          {
            // Unknown tags are kept in unknownFieldData and written back by super.writeTo; a false
            // result from storeUnknownField stops parsing as if the message had ended.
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
    // Null string entries are skipped here and in computeSerializedSize(), so the written bytes and
    // the computed size agree.
    if (a != null && a.length > 0) {
      for (int i = 0; i < a.length; ++i) {
        String element = a[i];
        if (element != null) {
          out.writeString(1, element);
        }
      }
    }
    if (b != null && b.length > 0) {
      for (int i = 0; i < b.length; ++i) {
        String element = b[i];
        if (element != null) {
          out.writeString(2, element);
        }
      }
    }
    // Lists are always written unpacked, one tag per value, though the parser also accepts the
    // packed form.
    if (c != null && c.length > 0) {
      for (int i = 0; i < c.length; ++i) {
        out.writeInt32(3, c[i]);
      }
    }
    if (d != null && d.length > 0) {
      for (int i = 0; i < d.length; ++i) {
        out.writeInt64(4, d[i]);
      }
    }
    super.writeTo(out);
  }

  @Override
  protected int computeSerializedSize() {
    // The inherited size covers stored unknown fields, which super.writeTo also writes.
    int size = super.computeSerializedSize();
    if (a != null && a.length > 0) {
      int payloadSize = 0;
      int actualDataLength = 0;
      for (int i = 0; i < a.length; ++i) {
        String element = a[i];
        if (element != null) {
          ++actualDataLength;
          payloadSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
        }
      }
      size += payloadSize;
      // Tags 10 and 18 each fit in one varint byte, hence one byte per non-null element; a =
      // {"hi", null} gives a payload of 3 (length byte plus two characters) and 1 tag byte, 4 in
      // all.
      size += actualDataLength * 1;
    }
    if (b != null && b.length > 0) {
      int payloadSize = 0;
      int actualDataLength = 0;
      for (int i = 0; i < b.length; ++i) {
        String element = b[i];
        if (element != null) {
          ++actualDataLength;
          payloadSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
        }
      }
      size += payloadSize;
      size += actualDataLength * 1;
    }
    if (c != null && c.length > 0) {
      int dataSize = 0;
      for (int i = 0; i < c.length; ++i) {
        dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(c[i]);
      }
      size += dataSize;
      // A negative int32 is sign-extended to ten varint bytes, so c = {-1} adds 10 data bytes plus
      // 1 tag byte.
      size += c.length * 1;
    }
    if (d != null && d.length > 0) {
      int dataSize = 0;
      for (int i = 0; i < d.length; ++i) {
        dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(d[i]);
      }
      size += dataSize;
      size += d.length * 1;
    }
    return size;
  }

  @Override
  public MessageNano mergeFrom(CodedInputByteBufferNano in) throws IOException {
    // Because this just calls a(in), merging appends to the lists rather than replacing them.
    return a(in);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof adr)) {
      return false;
    }
    adr other = (adr) o;
    // A null unknownFieldData and an empty one count as alike here, and hashCode maps both to 0,
    // keeping equals and hashCode consistent.
    return InternalNano.equals(this.a, other.a)
        && InternalNano.equals(this.b, other.b)
        && InternalNano.equals(this.c, other.c)
        && InternalNano.equals(this.d, other.d)
        && ((this.unknownFieldData == null || this.unknownFieldData.isEmpty())
            ? (other.unknownFieldData == null || other.unknownFieldData.isEmpty())
            : this.unknownFieldData.equals(other.unknownFieldData));
  }

  @Override
  public int hashCode() {
    int prime = 31;
    // 527 is 17 times 31, and mixing in the class name makes instances of different message types
    // with equal fields unlikely to share a hash.
    int result = 527 + getClass().getName().hashCode();
    result = prime * result + InternalNano.hashCode(a);
    result = prime * result + InternalNano.hashCode(b);
    result = prime * result + InternalNano.hashCode(c);
    result = prime * result + InternalNano.hashCode(d);
    return prime * result + (((this.unknownFieldData == null || this.unknownFieldData.isEmpty()) ? 0 : this.unknownFieldData.hashCode()));
  }
}
