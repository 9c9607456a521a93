package com.google.android.gms.b;

import com.google.android.gms.proto.*;

import java.io.UnsupportedEncodingException;

/**
 * Four repeated fields: strings at field numbers 1 and 2, ints at 3 and longs at 4. Parsing
 * appends to whatever the arrays already hold, so call a() first to read a fresh value.
 */
public final class adr extends adg {
  public String[] a;
  public String[] b;
  public int[] c;
  public long[] d;

  public adr() {
    a();
  }

  /**
   * Resets every field to its empty default and returns this, so the constructor and reuse share
   * one starting state.
   */
  public adr a() {
    a = adp.f;
    b = adp.f;
    c = adp.a;
    d = adp.b;
    this.m = null;
    S = -1;
    return this;
  }

  public adr a(add in) throws adl, UnsupportedEncodingException {
    while (true) {
      // A tag is field number times 8 plus wire type: 10 is field 1 length-delimited, 24 is field
      // 3 as a varint, and 26 is the same field packed.
      int tag = in.a();
      switch (tag) {
        case 0:
          return this;
        case 10:
          {
            int arrayLength = adp.b(in, 10);
            int i = a == null ? 0 : a.length;
            String[] newArray = new String[i + arrayLength];
            if (i != 0) {
              System.arraycopy(a, 0, newArray, 0, i);
            }
            // The first entry's tag was already read above. A tag is read after every entry but
            // the last, so the outer loop sees the tag that follows the run. With 2 entries held
            // and a run of 3, the array grows to 5.
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = in.h();
              in.a();
            }
            newArray[i] = in.h();
            a = newArray;
            break;
          }
        case 18:
          {
            int arrayLength = adp.b(in, 18);
            int i = b == null ? 0 : b.length;
            String[] newArray = new String[i + arrayLength];
            if (i != 0) {
              System.arraycopy(b, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = in.h();
              in.a();
            }
            newArray[i] = in.h();
            b = newArray;
            break;
          }
        case 24:
          {
            int arrayLength = adp.b(in, 24);
            int i = c == null ? 0 : c.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(c, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = in.f();
              in.a();
            }
            newArray[i] = in.f();
            c = newArray;
            break;
          }
        case 26:
          {
            // packed form: count the values first, then rewind and read them
            int length = in.k();
            int oldLimit = in.c(length);
            int i = in.q();
            int arrayLength = 0;
            while (in.o() > 0) {
              in.f();
              ++arrayLength;
            }
            // i held the read position only for this rewind; from here on it is reused as the
            // array index.
            in.e(i);
            // Packed values are appended after any entries already read from unpacked occurrences
            // of field 3.
            i = c == null ? 0 : c.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(c, 0, newArray, 0, i);
            }
            for (; i < newArray.length; ++i) {
              newArray[i] = in.f();
            }
            c = newArray;
            in.d(oldLimit);
            break;
          }
        case 32:
          {
            int arrayLength = adp.b(in, 32);
            int i = d == null ? 0 : d.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(d, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = in.e();
              in.a();
            }
            newArray[i] = in.e();
            d = newArray;
            break;
          }
        case 34:
          {
            // packed form: count the values first, then rewind and read them
            int length = in.k();
            int oldLimit = in.c(length);
            int i = in.q();
            int arrayLength = 0;
            while (in.o() > 0) {
              in.e();
              ++arrayLength;
            }
            in.e(i);
            i = d == null ? 0 : d.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(d, 0, newArray, 0, i);
            }
            for (; i < newArray.length; ++i) {
              newArray[i] = in.e();
            }
            d = newArray;
            in.d(oldLimit);
            break;
          }
        default:
          {
            // A false result ends parsing just as tag 0 does, and the fields read so far are kept.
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
    // Null string entries are skipped here and in b(), so the written bytes and the computed size
    // agree.
    if (a != null && a.length > 0) {
      for (int i = 0; i < a.length; ++i) {
        String element = a[i];
        if (element != null) {
          out.a(1, element);
        }
      }
    }
    if (b != null && b.length > 0) {
      for (int i = 0; i < b.length; ++i) {
        String element = b[i];
        if (element != null) {
          out.a(2, element);
        }
      }
    }
    // Ints and longs are always written with one tag per value, even when they were read packed.
    if (c != null && c.length > 0) {
      for (int i = 0; i < c.length; ++i) {
        out.a(3, c[i]);
      }
    }
    if (d != null && d.length > 0) {
      for (int i = 0; i < d.length; ++i) {
        out.b(4, d[i]);
      }
    }
    super.a(out);
  }

  @Override
  protected int b() {
    int size = super.b();
    if (a != null && a.length > 0) {
      int payloadSize = 0;
      int actualDataLength = 0;
      for (int i = 0; i < a.length; ++i) {
        String element = a[i];
        if (element != null) {
          ++actualDataLength;
          payloadSize += ade.b(element);
        }
      }
      size += payloadSize;
      // Each non-null entry adds one tag byte, since field numbers up to 15 fit a one-byte tag;
      // three entries add 3 bytes.
      size += actualDataLength * 1;
    }
    if (b != null && b.length > 0) {
      int payloadSize = 0;
      int actualDataLength = 0;
      for (int i = 0; i < b.length; ++i) {
        String element = b[i];
        if (element != null) {
          ++actualDataLength;
          payloadSize += ade.b(element);
        }
      }
      size += payloadSize;
      size += actualDataLength * 1;
    }
    if (c != null && c.length > 0) {
      int dataSize = 0;
      for (int i = 0; i < c.length; ++i) {
        dataSize += ade.b(c[i]);
      }
      size += dataSize;
      size += c.length * 1;
    }
    if (d != null && d.length > 0) {
      int dataSize = 0;
      for (int i = 0; i < d.length; ++i) {
        dataSize += ade.e(d[i]);
      }
      size += dataSize;
      size += d.length * 1;
    }
    return size;
  }

  @Override
  public adm b(add in) throws adl, UnsupportedEncodingException {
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
    // A null m and one whose b() returns true count as alike here, and hashCode maps both to 0,
    // keeping equals and hashCode consistent.
    return adk.a(this.a, other.a)
        && adk.a(this.b, other.b)
        && adk.a(this.c, other.c)
        && adk.a(this.d, other.d)
        && ((this.m == null || this.m.b())
            ? (other.m == null || other.m.b())
            : this.m.equals(other.m));
  }

  @Override
  public int hashCode() {
    int prime = 31;
    // 527 is 17 * 31; the class name is mixed into the hash.
    int result = 527 + getClass().getName().hashCode();
    result = prime * result + adk.a(a);
    result = prime * result + adk.a(b);
    result = prime * result + adk.a(c);
    result = prime * result + adk.a(d);
    return prime * result + (((this.m == null || this.m.b()) ? 0 : this.m.hashCode()));
  }
}
