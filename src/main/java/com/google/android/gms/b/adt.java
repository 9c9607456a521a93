/*
 * Holds a single bytes value, a list of byte arrays and a flag, under field numbers 1, 2 and 3,
 * and moves them to and from the protobuf nano wire format. a() resets them to empty arrays and
 * false. Parsing replaces field 1 and the flag each time they occur but appends every entry of
 * field 2 to the existing list. Writing and sizing leave out default values with matching
 * conditions, and equals and hashCode compare byte contents.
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

public final class adt extends ExtendableMessageNano<adt> {
  /**
   * a is field 1, b the repeated field 2 and c the boolean field 3.
   */
  public byte[] a;
  public byte[][] b;
  public boolean c;

  public adt() {
    a();
  }

  public adt a() {
    a = WireFormatNano.EMPTY_BYTES;
    b = WireFormatNano.EMPTY_BYTES_ARRAY;
    c = false;
    this.unknownFieldData = null;
    cachedSize = -1;
    return this;
  }

  public adt a(CodedInputByteBufferNano in) throws IOException {
    while (true) {
      int tag = in.readTag();
      switch (tag) {
        case 0:
          return this;
        case 10:
          // Field 1 is replaced whole by each occurrence, unlike field 2, whose entries
          // accumulate.
          a = in.readBytes();
          break;
        case 18:
          {
            // The run of consecutive tag-18 entries is counted first so the array grows only once;
            // every read but the last also consumes the next duplicate tag.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(in, 18);
            int i = b == null ? 0 : b.length;
            byte[][] newArray = new byte[i + arrayLength][];
            if (i != 0) {
              System.arraycopy(b, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = in.readBytes();
              in.readTag();
            }
            newArray[i] = in.readBytes();
            b = newArray;
            break;
          }
        case 24:
          c = in.readBool();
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
    // The comparison with EMPTY_BYTES is by content, so a different array holding equal bytes is
    // left out too.
    if (!Arrays.equals(a, WireFormatNano.EMPTY_BYTES)) {
      out.writeBytes(1, a);
    }
    if (b != null && b.length > 0) {
      for (int i = 0; i < b.length; ++i) {
        byte[] element = b[i];
        if (element != null) {
          out.writeBytes(2, element);
        }
      }
    }
    // The flag is written only when true; computeBoolSize(3, true) is 2 bytes, one for tag 24 and
    // one for the value 1.
    if (c) {
      out.writeBool(3, c);
    }
    super.writeTo(out);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (!Arrays.equals(a, WireFormatNano.EMPTY_BYTES)) {
      size += CodedOutputByteBufferNano.computeBytesSize(1, a);
    }
    if (b != null && b.length > 0) {
      int payloadSize = 0;
      int actualDataLength = 0;
      for (int i = 0; i < b.length; ++i) {
        byte[] element = b[i];
        if (element != null) {
          ++actualDataLength;
          payloadSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
        }
      }
      size += payloadSize;
      // Tag 18 fits in one byte, so each non-null entry adds one tag byte on top of its length
      // prefix and contents.
      size += actualDataLength * 1;
    }
    if (c) {
      size += CodedOutputByteBufferNano.computeBoolSize(3, c);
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
    if (!(o instanceof adt)) {
      return false;
    }
    adt other = (adt) o;
    // Arrays.equals and InternalNano.equals compare contents, so two instances parsed from the
    // same bytes are equal although they hold different array objects.
    return Arrays.equals(this.a, other.a)
        && InternalNano.equals(this.b, other.b)
        && this.c == other.c
        && ((this.unknownFieldData == null || this.unknownFieldData.isEmpty())
            ? (other.unknownFieldData == null || other.unknownFieldData.isEmpty())
            : this.unknownFieldData.equals(other.unknownFieldData));
  }

  @Override
  public int hashCode() {
    int prime = 31;
    int result = 527 + getClass().getName().hashCode();
    result = prime * result + Arrays.hashCode(a);
    result = prime * result + InternalNano.hashCode(b);
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    result = prime * result + (c ? 1231 : 1237);
    return prime * result + (((this.unknownFieldData == null || this.unknownFieldData.isEmpty()) ? 0 : this.unknownFieldData.hashCode()));
  }
}
