/*
 * Writes and reads ClearTokenResponse in an Android Parcel as a SafeParcel object holding version
 * in field 1 and status in field 2. writeResponse brackets the fields with header calls that
 * record the object's length. readResponse uses that length to know where to stop, dispatches on
 * each field number, skips the rest and then builds the response. createFromParcel and newArray
 * delegate to readResponse and createArray.
 */
package com.google.android.gms.auth.firstparty.dataservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * An Android Parcelable {@link Parcelable.Creator} for {@link ClearTokenResponse}
 * objects.
 */
public class ClearTokenResponseCreator implements Parcelable.Creator {

  public ClearTokenResponseCreator() {
  }

  static void writeResponse(ClearTokenResponse clearTokenResponse, Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 1, clearTokenResponse.version);
    SafeParcelWriter.writeString(dest, 2, clearTokenResponse.status, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }

  public ClearTokenResponse[] createArray(int n) {
    return new ClearTokenResponse[n];
  }

  public ClearTokenResponse readResponse(Parcel source) {
    int version = 0;
    String status = null;
    // end comes from the object header written by writeResponse, so any data after this object in
    // the parcel is not consumed here.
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
    
    if (source.dataPosition() != end) {
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, source);
    }
    
    // version stays 0 and status stays null for any field the parcel lacked.
    return new ClearTokenResponse(version, status);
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
