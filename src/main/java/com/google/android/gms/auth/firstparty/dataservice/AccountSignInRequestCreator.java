/*
 * Carries AccountSignInRequest across a Parcel in SafeParcel form: a version, the caller's
 * AppDescription, two flags, a CaptchaSolution and AccountCredentials. writeRequest writes them as
 * fields 1 to 6 inside one object header, nesting each parcelable in its own creator's format.
 * readRequest reverses this by field number, leaves absent fields at null or false, and checks
 * that it stopped exactly at the object's end. createFromParcel and newArray hand off to the typed
 * readRequest and createArray.
 */
package com.google.android.gms.auth.firstparty.dataservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.firstparty.shared.AccountCredentials;
import com.google.android.gms.auth.firstparty.shared.AppDescription;
import com.google.android.gms.auth.firstparty.shared.CaptchaSolution;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * An Android Parcelable {@link Parcelable.Creator} for {@link AccountSignInRequest}
 * objects.
 */
public class AccountSignInRequestCreator implements Parcelable.Creator {

  public AccountSignInRequestCreator() {
  }

  static void writeRequest(AccountSignInRequest accountSignInRequest, Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 1, accountSignInRequest.version);
    // The nested parcelables receive the same flags. With the last argument false, a null
    // captchaSolution or accountCredentials is omitted rather than written as an empty field.
    SafeParcelWriter.writeParcelable(dest, 2, accountSignInRequest.callingAppDescription, flags, false);
    SafeParcelWriter.writeBoolean(dest, 3, accountSignInRequest.wantsAccount);
    SafeParcelWriter.writeBoolean(dest, 4, accountSignInRequest.skipOauthTokenRequest);
    SafeParcelWriter.writeParcelable(dest, 5, accountSignInRequest.captchaSolution, flags, false);
    SafeParcelWriter.writeParcelable(dest, 6, accountSignInRequest.accountCredentials, flags, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }

  public AccountSignInRequest[] createArray(int n) {
    return new AccountSignInRequest[n];
  }

  public AccountSignInRequest readRequest(Parcel source) {
    int version = 0;
    AppDescription callingAppDescription = null;
    boolean wantsAccount = false;
    boolean skipOauthTokenRequest = false;
    CaptchaSolution captchaSolution = null;
    AccountCredentials accountCredentials = null;
    int end = SafeParcelReader.validateObjectHeader(source);
    // Each pass reads one header and decodes one field, so the three nested objects may appear in
    // any order within the parcel.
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
          wantsAccount = SafeParcelReader.readBoolean(source, header);
          break;
        }
        case 4: {
          skipOauthTokenRequest = SafeParcelReader.readBoolean(source, header);
          break;
        }
        case 5: {
          // createParcelable hands the field's bytes to the given CREATOR, so each case must name
          // the creator for the type the writer used at that field number.
          captchaSolution = SafeParcelReader.createParcelable(source, header, CaptchaSolution.CREATOR);
          break;
        }
        case 6: {
          accountCredentials = SafeParcelReader.createParcelable(source, header, AccountCredentials.CREATOR);
          break;
        }
        default: {
          SafeParcelReader.skipUnknownField(source, header);
          break;
        }
      }
    }
    
    // A nested object that consumed more than its field size leaves the position past end. That
    // case fails here instead of returning a request built from misaligned data.
    if (source.dataPosition() != end) {
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, source);
    }
    
    return new AccountSignInRequest(
      version,
      callingAppDescription,
      wantsAccount,
      skipOauthTokenRequest,
      captchaSolution,
      accountCredentials);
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
