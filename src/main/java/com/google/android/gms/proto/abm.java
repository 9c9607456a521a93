/*
 * Declares a subclass of acl that adds no fields or methods of its own.
 */
package com.google.android.gms.proto;

public class abm extends acl
{
}
