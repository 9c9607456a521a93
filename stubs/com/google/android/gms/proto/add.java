package com.google.android.gms.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Stand-in for the protobuf runtime: coded input over bytes, with the members the messages call.
 * protobuf-javanano's CodedInputByteBufferNano does the reading; its IOExceptions come out as adl.
 */
public final class add
{
  /** The nano input doing the work; adp and adg reach it too. */
  final CodedInputByteBufferNano nano;
  /** Where the tag last read by a() begins, so adg can keep an unknown field with its tag. */
  int tagStart;

  public add(byte[] data)
  {
    nano = CodedInputByteBufferNano.newInstance(data);
  }

  /** Reads a tag; 0 at the end of the input or of the current limit. */
  public int a() throws adl
  {
    tagStart = nano.getPosition();
    try { return nano.readTag(); } catch (IOException e) { throw new adl(e); }
  }

  public float c() throws adl
  {
    try { return nano.readFloat(); } catch (IOException e) { throw new adl(e); }
  }

  public long e() throws adl
  {
    try { return nano.readInt64(); } catch (IOException e) { throw new adl(e); }
  }

  public int f() throws adl
  {
    try { return nano.readInt32(); } catch (IOException e) { throw new adl(e); }
  }

  public boolean g() throws adl
  {
    try { return nano.readBool(); } catch (IOException e) { throw new adl(e); }
  }

  public String h() throws adl, UnsupportedEncodingException
  {
    try { return nano.readString(); } catch (IOException e) { throw new adl(e); }
  }

  public byte[] i() throws adl
  {
    try { return nano.readBytes(); } catch (IOException e) { throw new adl(e); }
  }

  /** A ZigZag-encoded varint (sint64); ade.c(int, long) writes it and ade.e(int, long) sizes it. */
  public long j() throws adl
  {
    try { return nano.readSInt64(); } catch (IOException e) { throw new adl(e); }
  }

  /** A raw varint, such as the byte length ahead of a packed run. */
  public int k() throws adl
  {
    try { return nano.readRawVarint32(); } catch (IOException e) { throw new adl(e); }
  }

  /** Reads a length-delimited message into value, merging with what it already holds. */
  public void a(adm value) throws adl, UnsupportedEncodingException
  {
    int oldLimit = c(k());
    value.b(this);
    // the message must have ended at its length, not at an end-group tag
    try { nano.checkLastTagWas(0); } catch (IOException e) { throw new adl(e); }
    d(oldLimit);
  }

  /** Limits reading to the next length bytes and returns the limit to restore with d(int). */
  public int c(int length) throws adl
  {
    try { return nano.pushLimit(length); } catch (IOException e) { throw new adl(e); }
  }

  public void d(int oldLimit)
  {
    nano.popLimit(oldLimit);
  }

  /** Moves back to a position that q() returned. */
  public void e(int position)
  {
    nano.rewindToPosition(position);
  }

  /** Bytes left before the current limit, or -1 when there is none. */
  public int o()
  {
    return nano.getBytesUntilLimit();
  }

  public int q()
  {
    return nano.getPosition();
  }
}
