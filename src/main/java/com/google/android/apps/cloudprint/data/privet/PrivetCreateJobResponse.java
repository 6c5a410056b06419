/*
 * Holds the reply to a Privet job creation. The job_id and expires_in JSON fields are bound
 * through the google-api-client Key annotations, and the object can be passed as a Parcelable,
 * with the creator rebuilding it in the same field order.
 */
package com.google.android.apps.cloudprint.data.privet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.api.client.util.Key;

public class PrivetCreateJobResponse implements Parcelable {

  @Key("job_id")
  private String jobId;

  @Key("expires_in")
  private int expiresIn;

  public PrivetCreateJobResponse() {
  }

  public int describeContents() {
    return 0;
  }

  public String getJobId() {
    return jobId;
  }

  /**
   * The field order here must match the parcel constructor below; expiresIn has no getter but is
   * still carried across.
   */
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(jobId);
    dest.writeInt(expiresIn);
  }

  public static final Creator<PrivetCreateJobResponse> CREATOR = new Creator<PrivetCreateJobResponse>() {
    public PrivetCreateJobResponse createFromParcel(Parcel source) {
      return new PrivetCreateJobResponse(source);
    }

    public PrivetCreateJobResponse[] newArray(int size) {
      return new PrivetCreateJobResponse[size];
    }
  };


  private PrivetCreateJobResponse(Parcel source) {
    jobId = source.readString();
    expiresIn = source.readInt();
  }
}
