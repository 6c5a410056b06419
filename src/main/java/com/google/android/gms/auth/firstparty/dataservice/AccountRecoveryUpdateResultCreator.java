/*
 * Converts AccountRecoveryUpdateResult objects to and from an Android Parcel in SafeParcel form,
 * with field 1 holding version and field 2 the error string. writeResult wraps both in an object
 * header. readResult reads headers until the header's end position and rebuilds the result. The
 * framework methods createFromParcel and newArray delegate to these typed versions.
 */
package com.google.android.gms.auth.firstparty.dataservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * An Android Parcelable {@link Parcelable.Creator} for {@link AccountRecoveryUpdateResult}
 * objects.
 */
public class AccountRecoveryUpdateResultCreator implements Parcelable.Creator {

  public AccountRecoveryUpdateResultCreator() {
  }

  static void writeResult(AccountRecoveryUpdateResult accountRecoveryUpdateResult, Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 1, accountRecoveryUpdateResult.version);
    // With the last argument false, a null error is not written at all, so readResult returns it
    // as null from its default.
    SafeParcelWriter.writeString(dest, 2, accountRecoveryUpdateResult.error, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }

  public AccountRecoveryUpdateResult[] createArray(int n) {
    return new AccountRecoveryUpdateResult[n];
  }

  public AccountRecoveryUpdateResult readResult(Parcel source) {
    int version = 0;
    String error = null;
    int end = SafeParcelReader.validateObjectHeader(source);
    while (source.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(source);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1: {
          version = SafeParcelReader.readInt(source, header);
          break;
        }
        case 2: {
          error = SafeParcelReader.createString(source, header);
          break;
        }
        default: {
          SafeParcelReader.skipUnknownField(source, header);
          break;
        }
      }
    }
    
    // Reaching this check with the position past end means a field read overran the object, and
    // the object is rejected with a ParseException.
    if (source.dataPosition() != end) {
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, source);
    }
    
    return new AccountRecoveryUpdateResult(version, error);
  }

  @Override
  public Object createFromParcel(Parcel source) {
    return readResult(source);
  }

  @Override
  public Object[] newArray(int n) {
    return createArray(n);
  }
}
