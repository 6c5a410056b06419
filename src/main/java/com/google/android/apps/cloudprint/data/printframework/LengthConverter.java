/*
 * Converts lengths between microns, mils and inches at 25.4 microns per mil; the integer
 * conversions round to the nearest unit, e.g. 25400 microns gives 1000 mils.
 */
package com.google.android.apps.cloudprint.data.printframework;

/**
 * Converts lengths between different units.
 */
public class LengthConverter {

  public static double micronsToInches(int lengthMicrons) {
    return lengthMicrons / 25400.0; // 25.4*1000.0
  }

  public static int micronsToMils(int lengthMicrons) {
    return (int) Math.round(lengthMicrons / 25.4);
  }

  public static int milsToMicrons(int lengthMils) {
    return (int) Math.round(lengthMils * 25.4);
  }
}
