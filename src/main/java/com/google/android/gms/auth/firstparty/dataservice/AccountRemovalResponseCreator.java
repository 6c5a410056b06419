/*
 * Reads and writes AccountRemovalResponse as a SafeParcel object holding version in field 1 and a
 * status string in field 2. writeResponse brackets the two fields with the begin and finish header
 * calls. readResponse dispatches each header by field number until the object's end and then
 * constructs the response. The Parcelable.Creator methods forward to readResponse and createArray.
 */
package com.google.android.gms.auth.firstparty.dataservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * An Android Parcelable {@link Parcelable.Creator} for {@link AccountRemovalResponse}
 * objects.
 */
public class AccountRemovalResponseCreator implements Parcelable.Creator {

  public AccountRemovalResponseCreator() {
  }

  /**
   * finishObjectHeader computes the object's length from start, so any field written after it
   * would fall outside the object the reader sees.
   */
  static void writeResponse(AccountRemovalResponse accountRemovalResponse, Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 1, accountRemovalResponse.version);
    SafeParcelWriter.writeString(dest, 2, accountRemovalResponse.status, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }

  public AccountRemovalResponse[] createArray(int n) {
    return new AccountRemovalResponse[n];
  }

  public AccountRemovalResponse readResponse(Parcel source) {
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
          // Skipping by the header's size lets a parcel that carries extra field numbers still
          // parse; the values of those extra fields are dropped.
          SafeParcelReader.skipUnknownField(source, header);
          break;
        }
      }
    }
    
    if (source.dataPosition() != end) {
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, source);
    }
    
    return new AccountRemovalResponse(version, status);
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
