/*
 * Holds one int field limited to the values 0 to 26 and two strings, under field numbers 1, 2 and
 * 3, and moves them to and from the protobuf nano wire format. a() sets the defaults, and parsing
 * overwrites each field with the last value read. Fields equal to their default are left out when
 * writing and when sizing.
 */
package com.google.android.gms.b;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public final class ads extends ExtendableMessageNano<ads> {
  /**
   * a is field 1, b field 2 and c field 3.
   */
  public int a;
  public String b;
  public String c;

  public ads() {
    a();
  }

  public ads a() {
    a = 0;
    b = "";
    c = "";
    this.unknownFieldData = null;
    cachedSize = -1;
    return this;
  }

  public ads a(CodedInputByteBufferNano in) throws IOException {
    while (true) {
      int tag = in.readTag();
      switch (tag) {
        case 0:
          return this;
        case 8:
          {
            // values outside the known range are ignored
            int value = in.readInt32();
            // A value such as 27 leaves a at whatever it held before, and it is not kept as an
            // unknown field either, so it is lost when the message is written again.
            switch (value) {
              case 0: case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8: case 9: case 10: case 11: case 12: case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22: case 23: case 24: case 25: case 26:
                this.a = value;
                break;
              default:
                break;
            }
            break;
          }
        case 18:
          // A repeated occurrence of field 2 or 3 replaces the earlier string; the last one read
          // wins.
          b = in.readString();
          break;
        case 26:
          c = in.readString();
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
    // Zero and empty-string values are omitted; when the bytes are parsed back, the missing fields
    // keep the defaults set by a(), so the values come back the same.
    if (a != 0) {
      out.writeInt32(1, a);
    }
    if (!b.equals("")) {
      out.writeString(2, b);
    }
    if (!c.equals("")) {
      out.writeString(3, c);
    }
    super.writeTo(out);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (a != 0) {
      // These conditions match writeTo field by field; if they diverge, the computed size no longer
      // matches the written bytes.
      size += CodedOutputByteBufferNano.computeInt32Size(1, a);
    }
    if (!b.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, b);
    }
    if (!c.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(3, c);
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
    if (!(o instanceof ads)) {
      return false;
    }
    ads other = (ads) o;
    return a == other.a
        && (b == null ? other.b == null : b.equals(other.b))
        && (c == null ? other.c == null : c.equals(other.c))
        && ((this.unknownFieldData == null || this.unknownFieldData.isEmpty())
            ? (other.unknownFieldData == null || other.unknownFieldData.isEmpty())
            : this.unknownFieldData.equals(other.unknownFieldData));
  }

  @Override
  public int hashCode() {
    int prime = 31;
    int result = 527 + getClass().getName().hashCode();
    // An int needs no folding, so a is added to the hash directly.
    result = prime * result + a;
    result = prime * result + (b == null ? 0 : b.hashCode());
    result = prime * result + (c == null ? 0 : c.hashCode());
    return prime * result + (((this.unknownFieldData == null || this.unknownFieldData.isEmpty()) ? 0 : this.unknownFieldData.hashCode()));
  }
}
