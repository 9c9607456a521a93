package com.google.android.gms.proto;

/**
 * Stand-in for a class known only by its callers: abm extends it. Nothing calls a member of
 * either, so it has none.
 */
public class acl
{
}
