package com.google.android.apps.cloudprint.data.privet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.api.client.util.Key;

/**
 * This class represents an error reported by the Privet API.
 */
public class PrivetErrorResponse implements Parcelable {

  @Key("error")
  private String error;

  @Key("description")
  private String description;

  @Key("server_api")
  private String serverApi;

  @Key("server_code")
  private int serverCode;

  @Key("server_http_code")
  private int serverHttpCode;

  @Key("timeout")
  private int timeout;

  public int describeContents() {
    return 0;
  }

  public String getDescription() {
    return description;
  }

  public String getError() {
    return error;
  }

  /**
   * There is no CREATOR, so nothing in this class reads these values back.
   */
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(error);
    dest.writeString(description);
    dest.writeSerializable(serverApi);
    dest.writeInt(serverCode);
    dest.writeInt(serverHttpCode);
    dest.writeInt(timeout);
  }
}
