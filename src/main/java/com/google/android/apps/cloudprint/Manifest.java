/*
 * Holds the C2D message permission name as a string constant.
 */
package com.google.android.apps.cloudprint;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.google.android.apps.cloudprint.permission.C2D_MESSAGE";
  }
}
