package com.google.android.gms.proto;

import java.io.IOException;

/**
 * Stand-in for the protobuf runtime: thrown by ade when its byte array has no room left for what
 * is written.
 */
public final class adf extends IOException
{
  adf(IOException cause)
  {
    super(cause.getMessage(), cause);
  }
}
