/*
 * Writes and reads values that may be null through a Parcel, prefixing each with an int flag. Each
 * read must match its write in order on the same parcel, or every later field is read from the
 * wrong position.
 */
package com.google.android.apps.cloudprint.data;

import android.os.Parcel;

import com.google.common.base.Preconditions;

import java.io.Serializable;

/**
 * Utility class / functions for parcels
 */
public class ParcelUtils {


  /**
   * Writes 0 for null, or 1 followed by the string; readNullableString reads the flag and reads
   * the string only when the flag is non-zero.
   */
  public static void writeNullableString(Parcel parcel, String string){
    if (string == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      parcel.writeString(string);
    }
  }

  public static String readNullableString(Parcel parcel) {
    int notNull = parcel.readInt();
    if (notNull == 0) {
      return null;
    } else {
      return parcel.readString();
    }
  }


  public static void writeNullableSerializable(Parcel parcel, Serializable object) {
    if (object == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      parcel.writeSerializable(object);
    }
  }

  public static Serializable readNullableSerializable(Parcel parcel) {
    int notNull = parcel.readInt();
    if (notNull == 0) {
      return null;
    } else {
      return parcel.readSerializable();
    }
  }

  /**
   * Uses a single int with no separate flag: -1 for null, 1 for true and 0 for false. The reader
   * treats any negative value as null and any positive value as true.
   */
  public static void writeNullableBoolean(Parcel parcel, Boolean boolVal){
    Preconditions.checkNotNull(parcel);
    int val;
    if (boolVal == null) {
      val = -1;
    } else {
      val = boolVal ? 1 : 0;
    }
    parcel.writeInt(val);
  }

  public static Boolean readNullableBoolean(Parcel parcel) {
    Preconditions.checkNotNull(parcel);
    int val = parcel.readInt();
    return val < 0 ? null : val > 0;
  }


  public static void writeNullableInt(Parcel parcel, Integer integer){
    if (integer == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(integer);
    }
  }

  public static Integer readNullableInt(Parcel parcel) {
    int notNull = parcel.readInt();
    if (notNull == 0) {
      return null;
    } else {
      return parcel.readInt();
    }
  }
}
