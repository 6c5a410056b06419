/*
 * Holds constants: accepted time zone suffix patterns and a timestamp pattern ending in "Z".
 */
package com.google.android.gms.internal;

public class gj
{
  private static final ge Em = new ge("MetadataUtils");

  // Accepted time zone suffix patterns
  private static final String[] Fu = { "Z", "+hh", "+hhmm", "+hh:mm" };

  private static final String Fv = "yyyyMMdd'T'HHmmss" + Fu[0];
}
