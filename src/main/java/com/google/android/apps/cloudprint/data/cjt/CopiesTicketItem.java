/*
 * Holds the number of copies for a print ticket, mapped to the JSON key "copies" and written to
 * parcels as a single int.
 */
package com.google.android.apps.cloudprint.data.cjt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.api.client.util.Key;

/**
 * Represents copies section of print ticket.
 */
public class CopiesTicketItem implements Parcelable {
  /**
   * Defaults to 0 until set; setCopies and the parcel constructor accept any int, negative values
   * included.
   */
  @Key("copies") private int copies;
  
  public CopiesTicketItem() {
  }

  public int getCopies() {
    return copies;
  }

  public void setCopies(int copies) {
    this.copies = copies;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(copies);
  }

  private CopiesTicketItem(Parcel source) {
    // Reads the one int that writeToParcel writes, so the two must stay in step.
    copies = source.readInt();
  }
  
  public static final Creator<CopiesTicketItem> CREATOR =
      new Creator<CopiesTicketItem>() {

        @Override
        public CopiesTicketItem createFromParcel(Parcel source) {
          return new CopiesTicketItem(source);
        }

        @Override
        public CopiesTicketItem[] newArray(int size) {
          return new CopiesTicketItem[size];
        }
      };
}
