/*
 * Converts AccountRecoveryUpdateRequest objects to and from the SafeParcel layout in an Android
 * Parcel. writeRequest emits seven numbered fields inside an object header. readRequest walks the
 * field headers up to the recorded end and builds a new request from what it found.
 * createFromParcel and newArray are the untyped framework entry points, and they delegate to
 * readRequest and createArray.
 */
package com.google.android.gms.auth.firstparty.dataservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.firstparty.shared.AppDescription;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * An Android Parcelable {@link Parcelable.Creator} for {@link AccountRecoveryUpdateRequest}
 * objects.
 */
public class AccountRecoveryUpdateRequestCreator implements Parcelable.Creator {

  public AccountRecoveryUpdateRequestCreator() {
  }

  /**
   * Every field write has to sit between beginObjectHeader and finishObjectHeader, because the
   * latter uses start to fill in the object's length. The false argument leaves a null string or
   * AppDescription out of the parcel. flags are passed on to the nested AppDescription.
   */
  static void writeRequest(AccountRecoveryUpdateRequest accountRecoveryUpdateRequest, Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 1, accountRecoveryUpdateRequest.version);
    SafeParcelWriter.writeString(dest, 2, accountRecoveryUpdateRequest.accountName, false);
    SafeParcelWriter.writeString(dest, 3, accountRecoveryUpdateRequest.secondaryEmail, false);
    SafeParcelWriter.writeString(dest, 4, accountRecoveryUpdateRequest.phoneNumber, false);
    SafeParcelWriter.writeString(dest, 5, accountRecoveryUpdateRequest.phoneCountryCode, false);
    SafeParcelWriter.writeBoolean(dest, 6, accountRecoveryUpdateRequest.isBroadUse);
    SafeParcelWriter.writeParcelable(dest, 7, accountRecoveryUpdateRequest.callingAppDescription, flags, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }

  public AccountRecoveryUpdateRequest[] createArray(int n) {
    return new AccountRecoveryUpdateRequest[n];
  }

  /**
   * A field absent from the parcel keeps its default here. For example, a request written with a
   * null phoneNumber reads back with phoneNumber null, and a missing isBroadUse reads as false.
   */
  public AccountRecoveryUpdateRequest readRequest(Parcel source) {
    int version = 0;
    String accountName = null;
    String secondaryEmail = null;
    String phoneNumber = null;
    String phoneCountryCode = null;
    boolean isBroadUse = false;
    AppDescription callingAppDescription = null;
    int end = SafeParcelReader.validateObjectHeader(source);
    // Fields are matched by number, not by position, so the writer's ids 1 to 7 must stay in step
    // with these cases.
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
        case 3: {
          secondaryEmail = SafeParcelReader.createString(source, header);
          break;
        }
        case 4: {
          phoneNumber = SafeParcelReader.createString(source, header);
          break;
        }
        case 5: {
          phoneCountryCode = SafeParcelReader.createString(source, header);
          break;
        }
        case 6: {
          isBroadUse = SafeParcelReader.readBoolean(source, header);
          break;
        }
        case 7: {
          callingAppDescription = SafeParcelReader.createParcelable(source, header, AppDescription.CREATOR);
          break;
        }
        default: {
          // An unrecognised field number, such as 8, is skipped by its recorded size so that the
          // next header lines up.
          SafeParcelReader.skipUnknownField(source, header);
          break;
        }
      }
    }
    
    // The loop ends once the position reaches or passes end. A read that ran past end lands here
    // as a ParseException rather than returning a half-filled request.
    if (source.dataPosition() != end) {
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, source);
    }
    
    return new AccountRecoveryUpdateRequest(
      version,
      accountName,
      secondaryEmail,
      phoneNumber,
      phoneCountryCode,
      isBroadUse,
      callingAppDescription);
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
