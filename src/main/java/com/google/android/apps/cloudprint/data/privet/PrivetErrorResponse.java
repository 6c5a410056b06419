/*
 * Holds one error that a Privet device reported, filled from JSON through the @Key field names and
 * passed between Android components as a Parcelable. Only the error and description have getters;
 * the server fields and timeout travel in the parcel but nothing here reads them.
 */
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

  /**
   * Reads the six fields in the order writeToParcel writes them, so a different order would put
   * values into the wrong fields. serverApi goes through readSerializable to match
   * writeSerializable, not readString.
   */
  public static final Parcelable.Creator<PrivetErrorResponse> CREATOR =
      new Parcelable.Creator<PrivetErrorResponse>() {
        public PrivetErrorResponse createFromParcel(Parcel source) {
          PrivetErrorResponse response = new PrivetErrorResponse();
          response.error = source.readString();
          response.description = source.readString();
          response.serverApi = (String) source.readSerializable();
          response.serverCode = source.readInt();
          response.serverHttpCode = source.readInt();
          response.timeout = source.readInt();
          return response;
        }

        public PrivetErrorResponse[] newArray(int size) {
          return new PrivetErrorResponse[size];
        }
      };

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
   * CREATOR reads these values back in the same order.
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
