/*
 * Encodes and decodes CheckRealNameResponse for an Android Parcel using the SafeParcel field
 * layout, with version as field 1 and status as field 2. readResponse consumes headers until the
 * object's end, so fields may come in any order, and unknown ones are skipped. writeResponse
 * produces the matching layout. createFromParcel and newArray forward to the typed helpers.
 */
package com.google.android.gms.auth.firstparty.dataservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * An Android Parcelable {@link Parcelable.Creator} for {@link CheckRealNameResponse}
 * objects.
 */
public class CheckRealNameResponseCreator implements Parcelable.Creator {

  public CheckRealNameResponseCreator() {
  }

  static void writeResponse(CheckRealNameResponse checkRealNameResponse, Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 1, checkRealNameResponse.version);
    // Because of the false argument, a null status is left out of the parcel, and the reader then
    // returns null for it.
    SafeParcelWriter.writeString(dest, 2, checkRealNameResponse.status, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }

  public CheckRealNameResponse[] createArray(int n) {
    return new CheckRealNameResponse[n];
  }

  public CheckRealNameResponse readResponse(Parcel source) {
    int version = 0;
    String status = null;
    int end = SafeParcelReader.validateObjectHeader(source);
    while (source.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(source);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1: {
          version = SafeParcelReader.readInt(source, header);
          break;
        }
        case 2: {
          status = SafeParcelReader.createString(source, header);
          break;
        }
        default: {
          SafeParcelReader.skipUnknownField(source, header);
          break;
        }
      }
    }
    
    // This check rejects a read that went past end, which the loop condition alone would let
    // through.
    if (source.dataPosition() != end) {
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, source);
    }
    
    return new CheckRealNameResponse(version, status);
  }

  @Override
  public Object createFromParcel(Parcel source) {
    return readResponse(source);
  }

  @Override
  public Object[] newArray(int n) {
    return createArray(n);
  }
}
