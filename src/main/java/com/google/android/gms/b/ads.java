package com.google.android.gms.b;

import com.google.android.gms.proto.*;

import java.io.UnsupportedEncodingException;

/**
 * Field 1 is an int limited to 0 through 26; fields 2 and 3 are strings.
 */
public final class ads extends adg {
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
    this.m = null;
    S = -1;
    return this;
  }

  public ads a(add in) throws adl, UnsupportedEncodingException {
    while (true) {
      int tag = in.a();
      switch (tag) {
        case 0:
          return this;
        case 8:
          {
            // values outside the known range are ignored
            int value = in.f();
            switch (value) {
              case 0: case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8: case 9: case 10: case 11: case 12: case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22: case 23: case 24: case 25: case 26:
                // Any other value leaves a as it was rather than resetting it to 0.
                this.a = value;
                break;
              default:
                break;
            }
            break;
          }
        case 18:
          b = in.h();
          break;
        case 26:
          c = in.h();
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
    // Zero and empty strings are not written, so after a round trip they read back the same as
    // fields never set.
    if (a != 0) {
      out.a(1, a);
    }
    if (!b.equals("")) {
      out.a(2, b);
    }
    if (!c.equals("")) {
      out.a(3, c);
    }
    super.a(out);
  }

  @Override
  protected int b() {
    int size = super.b();
    if (a != 0) {
      // These conditions match a(ade) field by field; if they diverge, the computed size no longer
      // matches the written bytes.
      size += ade.b(1, a);
    }
    if (!b.equals("")) {
      size += ade.b(2, b);
    }
    if (!c.equals("")) {
      size += ade.b(3, c);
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
    if (!(o instanceof ads)) {
      return false;
    }
    ads other = (ads) o;
    return a == other.a
        && (b == null ? other.b == null : b.equals(other.b))
        && (c == null ? other.c == null : c.equals(other.c))
        && ((this.m == null || this.m.b())
            ? (other.m == null || other.m.b())
            : this.m.equals(other.m));
  }

  @Override
  public int hashCode() {
    int prime = 31;
    int result = 527 + getClass().getName().hashCode();
    result = prime * result + a;
    result = prime * result + (b == null ? 0 : b.hashCode());
    result = prime * result + (c == null ? 0 : c.hashCode());
    return prime * result + (((this.m == null || this.m.b()) ? 0 : this.m.hashCode()));
  }
}
