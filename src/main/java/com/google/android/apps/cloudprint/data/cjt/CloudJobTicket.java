/*
 * Holds a cloud job ticket: a version string plus the print section, mapped to the JSON keys
 * "version" and "print" by the @Key annotations, and carried across Android parcels. The private
 * parcel constructor reads the fields in the same order writeToParcel writes them, so the two must
 * change together.
 */
package com.google.android.apps.cloudprint.data.cjt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.api.client.util.Key;

/**
 * Cloud Job Ticket representation.
 */
public class CloudJobTicket implements Parcelable {
  @Key("version") private String version;
  @Key("print") private PrintTicketSection printer;

  public CloudJobTicket() {}

  public PrintTicketSection getPrinter() {
    return printer;
  }

  public void setPrinter(PrintTicketSection printer) {
    this.printer = printer;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(version);
    // A null print section is written as a null marker and comes back as null.
    dest.writeParcelable(printer, flags);
  }

  private CloudJobTicket(Parcel in) {
    version = in.readString();
    printer = in.readParcelable(PrintTicketSection.class.getClassLoader());
  }

  public static final Creator<CloudJobTicket> CREATOR =
      new Creator<CloudJobTicket>() {

        @Override
        public CloudJobTicket createFromParcel(Parcel source) {
          return new CloudJobTicket(source);
        }

        @Override
        public CloudJobTicket[] newArray(int size) {
          return new CloudJobTicket[size];
        }
      };
}
