package com.google.android.gms.b;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * Stand-in for a message known only by its callers: adu holds a list of them in field 3. They name
 * none of its fields, so every field it reads is kept in unknownFieldData and written back from
 * there.
 */
public final class adv extends ExtendableMessageNano<adv> {
  private static volatile adv[] a;

  /**
   * Returns one lazily created zero-length array shared by all callers.
   */
  public static adv[] a() {
    if (a == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (a == null) {
          a = new adv[0];
        }
      }
    }
    return a;
  }

  @Override
  public MessageNano mergeFrom(CodedInputByteBufferNano in) throws IOException {
    while (true) {
      int tag = in.readTag();
      if (tag == 0 || !storeUnknownField(in, tag)) {
        return this;
      }
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof adv)) {
      return false;
    }
    adv other = (adv) o;
    return (this.unknownFieldData == null || this.unknownFieldData.isEmpty())
        ? (other.unknownFieldData == null || other.unknownFieldData.isEmpty())
        : this.unknownFieldData.equals(other.unknownFieldData);
  }

  @Override
  public int hashCode() {
    int result = 527 + getClass().getName().hashCode();
    return 31 * result + (((this.unknownFieldData == null || this.unknownFieldData.isEmpty()) ? 0 : this.unknownFieldData.hashCode()));
  }
}
