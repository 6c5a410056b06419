/*
 * Wraps the collate flag of a print ticket, mapped to the JSON key "collate" and passed through
 * parcels as text.
 */
package com.google.android.apps.cloudprint.data.cjt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.api.client.util.Key;

/**
 * Represents collate section of print ticket.
 */
public class CollateTicketItem implements Parcelable  {
  @Key("collate") private boolean collate = false;

  public CollateTicketItem() {
  }

  public boolean isCollate() {
    return collate;
  }

  public void setCollate(boolean collate) {
    this.collate = collate;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The flag travels as the string "true" or "false" rather than as an int, so the reading
    // constructor must use the same encoding.
    dest.writeString(Boolean.toString(collate));
  }

  private CollateTicketItem(Parcel source) {
    // parseBoolean yields true only for "true" in any letter case, so a null or any other string
    // reads back as false.
    collate = Boolean.parseBoolean(source.readString());
  }
  
  public static final Creator<CollateTicketItem> CREATOR =
      new Creator<CollateTicketItem>() {

        @Override
        public CollateTicketItem createFromParcel(Parcel source) {
          return new CollateTicketItem(source);
        }

        @Override
        public CollateTicketItem[] newArray(int size) {
          return new CollateTicketItem[size];
        }
      };
}
