/*
 * Wraps the reverse-order flag of a print ticket, mapped to the JSON key "reverse_order" and
 * passed through parcels as text.
 */
package com.google.android.apps.cloudprint.data.cjt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.api.client.util.Key;

/**
 * Represents reverse order section of print ticket.
 */
public class ReverseOrderTicketItem implements Parcelable  {
  /**
   * False until set, which matches what a null parcel string parses to.
   */
  @Key("reverse_order") private boolean reverseOrder = false;

  public ReverseOrderTicketItem() {
  }

  public boolean isReverseOrder() {
    return reverseOrder;
  }

  public void setReverseOrder(boolean reverseOrder) {
    this.reverseOrder = reverseOrder;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Encoded as "true" or "false"; the reading constructor uses parseBoolean, which returns true
    // only for "true" in any letter case.
    dest.writeString(Boolean.toString(reverseOrder));
  }

  private ReverseOrderTicketItem(Parcel source) {
    reverseOrder = Boolean.parseBoolean(source.readString());
  }
  
  public static final Creator<ReverseOrderTicketItem> CREATOR =
      new Creator<ReverseOrderTicketItem>() {

        @Override
        public ReverseOrderTicketItem createFromParcel(Parcel source) {
          return new ReverseOrderTicketItem(source);
        }

        @Override
        public ReverseOrderTicketItem[] newArray(int size) {
          return new ReverseOrderTicketItem[size];
        }
      };
}
