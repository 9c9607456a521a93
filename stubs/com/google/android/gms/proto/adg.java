package com.google.android.gms.proto;

/**
 * Stand-in for the protobuf runtime: a message that keeps the fields it does not know in m and
 * writes them back after its own.
 */
public abstract class adg extends adm
{
  /** The unknown fields read so far; null when none has been. */
  protected adi m;

  /**
   * Skips the field whose tag was just read and keeps it, tag included, in m. Returns false, keeping
   * nothing, when the tag ends a group, which ends the message too.
   */
  protected boolean a(add input, int tag)
    throws adl
  {
    int start = input.tagStart;
    if (!adp.a(input, tag))
      return false;
    if (m == null)
      m = new adi();
    m.append(input.nano.getData(start, input.q() - start));
    return true;
  }

  @Override
  public void a(ade output)
    throws adf
  {
    if (m != null)
      m.writeTo(output);
  }

  @Override
  protected int b()
  {
    return m == null ? 0 : m.size();
  }
}
