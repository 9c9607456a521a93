package com.google.android.gms.proto;

import java.io.IOException;

/**
 * Stand-in for the protobuf runtime: thrown by add when its input is not a valid message, such as
 * one cut short, a malformed varint or a length past the end.
 */
public final class adl extends IOException
{
  adl(IOException cause)
  {
    super(cause.getMessage(), cause);
  }
}
