package com.google.android.gms.proto;

/**
 * Stand-in for a message known only by its callers: abs holds one in each of fields 2 and 3.
 * See FieldlessMessage.
 */
public final class abx extends FieldlessMessage
{
}
