/*
 * Converts ClearTokenRequest to and from a Parcel as a two-field SafeParcel object: version (1)
 * and the atToken string (2). writeRequest writes both fields inside an object header. readRequest
 * reads field headers until the header's end position, keeps null or 0 for missing fields, skips
 * unrecognised ones and then builds the request. The framework methods createFromParcel and
 * newArray forward to the typed versions.
 */
package com.google.android.gms.auth.firstparty.dataservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * An Android Parcelable {@link Parcelable.Creator} for {@link ClearTokenRequest}
 * objects.
 */
public class ClearTokenRequestCreator implements Parcelable.Creator {

  public ClearTokenRequestCreator() {
  }

  static void writeRequest(ClearTokenRequest clearTokenRequest, Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 1, clearTokenRequest.version);
    // Because the last argument is false, a null atToken produces no field at all.
    SafeParcelWriter.writeString(dest, 2, clearTokenRequest.atToken, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }

  public ClearTokenRequest[] createArray(int n) {
    return new ClearTokenRequest[n];
  }

  public ClearTokenRequest readRequest(Parcel source) {
    int version = 0;
    String atToken = null;
    int end = SafeParcelReader.validateObjectHeader(source);
    while (source.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(source);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1: {
          version = SafeParcelReader.readInt(source, header);
          break;
        }
        case 2: {
          atToken = SafeParcelReader.createString(source, header);
          break;
        }
        default: {
          SafeParcelReader.skipUnknownField(source, header);
          break;
        }
      }
    }
    
    // An overrun past end means the field sizes disagree with the object length, so parsing fails
    // here rather than returning a request.
    if (source.dataPosition() != end) {
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, source);
    }
    
    return new ClearTokenRequest(version, atToken);
  }

  @Override
  public Object createFromParcel(Parcel source) {
    return readRequest(source);
  }

  @Override
  public Object[] newArray(int n) {
    return createArray(n);
  }
}
