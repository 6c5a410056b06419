/*
 * Serialises AccountRemovalRequest into a Parcel as a SafeParcel object of two numbered fields,
 * version (1) and accountName (2), and reads it back. readRequest loops over field headers until
 * the end position given by the object header. It keeps defaults for absent fields, skips unknown
 * ones and then constructs a new request. createFromParcel and newArray forward to the typed
 * methods.
 */
package com.google.android.gms.auth.firstparty.dataservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * An Android Parcelable {@link Parcelable.Creator} for {@link AccountRemovalRequest}
 * objects.
 */
public class AccountRemovalRequestCreator implements Parcelable.Creator {

  public AccountRemovalRequestCreator() {
  }

  static void writeRequest(AccountRemovalRequest accountRemovalRequest, Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 1, accountRemovalRequest.version);
    SafeParcelWriter.writeString(dest, 2, accountRemovalRequest.accountName, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }

  public AccountRemovalRequest[] createArray(int n) {
    return new AccountRemovalRequest[n];
  }

  public AccountRemovalRequest readRequest(Parcel source) {
    int version = 0;
    String accountName = null;
    // validateObjectHeader reads the object header and returns the absolute position where its
    // fields stop, and that position bounds the loop below.
    int end = SafeParcelReader.validateObjectHeader(source);
    while (source.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(source);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1: {
          version = SafeParcelReader.readInt(source, header);
          break;
        }
        case 2: {
          accountName = SafeParcelReader.createString(source, header);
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
    
    // A parcel missing field 2 yields a request with a null accountName, and a parcel missing
    // field 1 yields version 0.
    return new AccountRemovalRequest(version, accountName);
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
