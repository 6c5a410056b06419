/*
 * Parcels ConfirmCredentialsRequest in SafeParcel form, with version as field 1, a nested
 * AccountCredentials as field 2 and a nested CaptchaSolution as field 3. writeRequest nests each
 * parcelable inside one object header. readRequest decodes fields by number with each type's
 * CREATOR until the header's end and then constructs the request. The untyped creator methods
 * forward to these typed ones.
 */
package com.google.android.gms.auth.firstparty.dataservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.firstparty.shared.AccountCredentials;
import com.google.android.gms.auth.firstparty.shared.CaptchaSolution;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * An Android Parcelable {@link Parcelable.Creator} for {@link ConfirmCredentialsRequest}
 * objects.
 */
public class ConfirmCredentialsRequestCreator implements Parcelable.Creator {

  public ConfirmCredentialsRequestCreator() {
  }

  static void writeRequest(ConfirmCredentialsRequest confirmCredentialsRequest, Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 1, confirmCredentialsRequest.version);
    // flags go to the nested parcelables unchanged. Because of the false argument, a null
    // credentials or captcha object is omitted from the parcel.
    SafeParcelWriter.writeParcelable(dest, 2, confirmCredentialsRequest.accountCredentials, flags, false);
    SafeParcelWriter.writeParcelable(dest, 3, confirmCredentialsRequest.captchaSolution, flags, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }

  public ConfirmCredentialsRequest[] createArray(int n) {
    return new ConfirmCredentialsRequest[n];
  }

  public ConfirmCredentialsRequest readRequest(Parcel source) {
    int version = 0;
    AccountCredentials accountCredentials = null;
    CaptchaSolution captchaSolution = null;
    int end = SafeParcelReader.validateObjectHeader(source);
    while (source.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(source);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1: {
          version = SafeParcelReader.readInt(source, header);
          break;
        }
        case 2: {
          // The CREATOR passed here must match the type written under field 2, and field 3 uses
          // CaptchaSolution's; a mix-up would misread the nested bytes.
          accountCredentials = SafeParcelReader.createParcelable(source, header, AccountCredentials.CREATOR);
          break;
        }
        case 3: {
          captchaSolution = SafeParcelReader.createParcelable(source, header, CaptchaSolution.CREATOR);
          break;
        }
        default: {
          SafeParcelReader.skipUnknownField(source, header);
          break;
        }
      }
    }
    
    // The loop ends once the position is at or past end, so this check is what turns an overrun
    // into a ParseException.
    if (source.dataPosition() != end) {
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, source);
    }
    
    return new ConfirmCredentialsRequest(version, accountCredentials, captchaSolution);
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
