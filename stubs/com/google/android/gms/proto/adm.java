package com.google.android.gms.proto;

import java.io.UnsupportedEncodingException;

/**
 * Stand-in for the protobuf runtime: the base of every message. A message writes its fields in
 * a(ade), counts them in b() and reads them in b(add), each time adding its own to this base.
 */
public abstract class adm
{
  /** The size ade.c(int, adm) last computed for this message, or -1 before that. */
  protected int S = -1;

  public void a(ade output)
    throws adf
  {
  }

  /** The number of bytes a(ade) writes. */
  protected int b()
  {
    return 0;
  }

  /** Reads fields until the input ends, merging them into this message. */
  public abstract adm b(add input)
    throws adl, UnsupportedEncodingException;
}
