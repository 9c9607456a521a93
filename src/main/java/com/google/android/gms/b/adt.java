package com.google.android.gms.b;

import com.google.android.gms.proto.*;

import java.util.Arrays;

/**
 * Field 1 holds bytes, field 2 is repeated bytes, and field 3 is a boolean written only when true.
 */
public final class adt extends adg {
  public byte[] a;
  public byte[][] b;
  public boolean c;

  public adt() {
    a();
  }

  public adt a() {
    a = adp.h;
    b = adp.g;
    c = false;
    this.m = null;
    S = -1;
    return this;
  }

  public adt a(add in) throws adl {
    while (true) {
      int tag = in.a();
      switch (tag) {
        case 0:
          return this;
        case 10:
          // A repeated tag 10 replaces a, unlike field 2, whose entries are appended.
          a = in.i();
          break;
        case 18:
          {
            int arrayLength = adp.b(in, 18);
            int i = b == null ? 0 : b.length;
            byte[][] newArray = new byte[i + arrayLength][];
            if (i != 0) {
              System.arraycopy(b, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = in.i();
              in.a();
            }
            newArray[i] = in.i();
            b = newArray;
            break;
          }
        case 24:
          c = in.g();
          break;
        default:
          {
            if (!a(in, tag)) {
              return this;
            }
            break;
          }
      }
    }
  }

  @Override
  public void a(ade out) throws adf {
    // The comparison with adp.h is by content, so a different array holding equal bytes is left
    // out too.
    if (!Arrays.equals(a, adp.h)) {
      out.a(1, a);
    }
    if (b != null && b.length > 0) {
      for (int i = 0; i < b.length; ++i) {
        byte[] element = b[i];
        if (element != null) {
          out.a(2, element);
        }
      }
    }
    if (c) {
      out.a(3, c);
    }
    super.a(out);
  }

  @Override
  protected int b() {
    int size = super.b();
    if (!Arrays.equals(a, adp.h)) {
      size += ade.b(1, a);
    }
    if (b != null && b.length > 0) {
      int payloadSize = 0;
      int actualDataLength = 0;
      for (int i = 0; i < b.length; ++i) {
        byte[] element = b[i];
        if (element != null) {
          ++actualDataLength;
          payloadSize += ade.c(element);
        }
      }
      size += payloadSize;
      // One tag byte is added per non-null entry; null entries are skipped in both size and write.
      size += actualDataLength * 1;
    }
    if (c) {
      size += ade.b(3, c);
    }
    return size;
  }

  @Override
  public adm b(add in) throws adl {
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
    return Arrays.equals(this.a, other.a)
        && adk.a(this.b, other.b)
        && this.c == other.c
        && ((this.m == null || this.m.b())
            ? (other.m == null || other.m.b())
            : this.m.equals(other.m));
  }

  @Override
  public int hashCode() {
    int prime = 31;
    int result = 527 + getClass().getName().hashCode();
    result = prime * result + Arrays.hashCode(a);
    result = prime * result + adk.a(b);
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
    result = prime * result + (c ? 1231 : 1237);
    return prime * result + (((this.m == null || this.m.b()) ? 0 : this.m.hashCode()));
  }
}
