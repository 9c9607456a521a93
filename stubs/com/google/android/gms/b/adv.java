package com.google.android.gms.b;

import com.google.android.gms.proto.*;

/**
 * Stand-in for a message known only by its callers: adu holds a list of them in field 3. They name
 * none of its fields, so every field it reads is kept in m as unknown and written back from there.
 */
public final class adv extends adg {
  private static volatile adv[] a;

  /**
   * Returns one lazily created zero-length array shared by all callers.
   */
  public static adv[] a() {
    if (a == null) {
      synchronized (adk.a) {
        if (a == null) {
          a = new adv[0];
        }
      }
    }
    return a;
  }

  @Override
  public adm b(add in) throws adl {
    while (true) {
      int tag = in.a();
      if (tag == 0 || !a(in, tag)) {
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
    return (this.m == null || this.m.b())
        ? (other.m == null || other.m.b())
        : this.m.equals(other.m);
  }

  @Override
  public int hashCode() {
    int result = 527 + getClass().getName().hashCode();
    return 31 * result + (((this.m == null || this.m.b()) ? 0 : this.m.hashCode()));
  }
}
