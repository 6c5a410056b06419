/*
 * Holds the response a local printer returns during registration: action, user, token, claim URL
 * and device ID, matched by @Key to JSON fields. It can also travel in a Parcel through CREATOR
 * and writeToParcel. Only the token is exposed.
 */
package com.google.android.apps.cloudprint.data.privet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.api.client.util.Key;

/** Defines the response  when registering with a local printer. */
public class PrivetRegistrationResponse implements Parcelable {

  @Key("action") private String action;
  @Key("user") private String user;
  @Key("token") private String token;
  @Key("claim_url") private String claimUrl;
  @Key("device_id") private String deviceId;

  /**
   * Reads the five strings in the exact order writeToParcel writes them. Any change in one method
   * must be matched in the other.
   */
  private PrivetRegistrationResponse(Parcel in) {
    action = in.readString();
    user = in.readString();
    token = in.readString();
    claimUrl = in.readString();
    deviceId = in.readString();
  }

  public PrivetRegistrationResponse() {}

  /**
   * Returns null if the response had no token field.
   */
  public String getToken() {
    return token;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(action);
    dest.writeString(user);
    dest.writeString(token);
    dest.writeString(claimUrl);
    dest.writeString(deviceId);
  }

  public static final Parcelable.Creator<PrivetRegistrationResponse> CREATOR =
      new Parcelable.Creator<PrivetRegistrationResponse>() {
        @Override
        public PrivetRegistrationResponse createFromParcel(Parcel in) {
          return new PrivetRegistrationResponse(in);
        }

        @Override
        public PrivetRegistrationResponse[] newArray(int size) {
          return new PrivetRegistrationResponse[size];
        }
      };
}
