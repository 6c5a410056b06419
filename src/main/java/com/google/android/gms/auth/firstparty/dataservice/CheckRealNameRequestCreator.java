/*
 * Moves CheckRealNameRequest through a Parcel as a SafeParcel object, with version, the calling
 * AppDescription, a first name and a last name as fields 1 to 4. writeRequest frames these fields
 * with an object header. readRequest collects fields by number until the header's end, skips any
 * it doesn't know, rejects an overread and then constructs the request. The untyped creator
 * methods delegate to readRequest and createArray.
 */
package com.google.android.gms.auth.firstparty.dataservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.firstparty.shared.AppDescription;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * An Android Parcelable {@link Parcelable.Creator} for {@link CheckRealNameRequest}
 * objects.
 */
public class CheckRealNameRequestCreator implements Parcelable.Creator {

  public CheckRealNameRequestCreator() {
  }

  /**
   * The field ids here pair with the switch cases in readRequest. Swapping 3 and 4 on one side
   * only would exchange the first and last names on the other side.
   */
  static void writeRequest(CheckRealNameRequest checkRealNameRequest, Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 1, checkRealNameRequest.version);
    SafeParcelWriter.writeParcelable(dest, 2, checkRealNameRequest.callingAppDescription, flags, false);
    SafeParcelWriter.writeString(dest, 3, checkRealNameRequest.firstName, false);
    SafeParcelWriter.writeString(dest, 4, checkRealNameRequest.lastName, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }

  public CheckRealNameRequest[] createArray(int n) {
    return new CheckRealNameRequest[n];
  }

  public CheckRealNameRequest readRequest(Parcel source) {
    int version = 0;
    AppDescription callingAppDescription = null;
    String firstName = null;
    String lastName = null;
    // Values default to 0 and null, so a request parcelled with no lastName comes back with
    // lastName null.
    int end = SafeParcelReader.validateObjectHeader(source);
    while (source.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(source);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1: {
          version = SafeParcelReader.readInt(source, header);
          break;
        }
        case 2: {
          callingAppDescription = SafeParcelReader.createParcelable(source, header, AppDescription.CREATOR);
          break;
        }
        case 3: {
          firstName = SafeParcelReader.createString(source, header);
          break;
        }
        case 4: {
          lastName = SafeParcelReader.createString(source, header);
          break;
        }
        default: {
          SafeParcelReader.skipUnknownField(source, header);
          break;
        }
      }
    }
    
    // A position beyond end after the loop means the last field read overran this object.
    if (source.dataPosition() != end) {
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, source);
    }
    
    return new CheckRealNameRequest(version, callingAppDescription, firstName, lastName);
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
