/*
 * Holds the horizontal and vertical resolution for a print ticket, mapped to the JSON keys
 * "horizontal_dpi" and "vertical_dpi". getFromOption copies both values from a capability option,
 * and the item crosses parcels as two ints.
 */
package com.google.android.apps.cloudprint.data.cjt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.apps.cloudprint.data.cdd.Dpi;
import com.google.common.base.Preconditions;
import com.google.api.client.util.Key;

/**
 * Represents dpi section of print ticket.
 */
public class DpiTicketItem implements Parcelable {
  /**
   * Both fields default to 0 when neither the JSON nor the caller supplies a value.
   */
  @Key("vertical_dpi") private int verticalDpi;
  @Key("horizontal_dpi") private int horizontalDpi;

  public DpiTicketItem() {
  }

  /**
   * Creates {@link DpiTicketItem} from specified {@code option}
   * 
   * @param option Source option to create ticket item. Cannot be {@code null}.
   * @return Item on success.
   */
  public static DpiTicketItem getFromOption(Dpi.Option option) {
    // A null option fails here with NullPointerException before any item is built.
    Preconditions.checkNotNull(option);
    DpiTicketItem item = new DpiTicketItem();
    item.setHorizontalDpi(option.getHorizontalDpi());
    item.setVerticalDpi(option.getVerticalDpi());
    return item;
  }

  public int getHorizontalDpi() {
    return horizontalDpi;
  }

  public int getVerticalDpi() {
    return verticalDpi;
  }

  public void setHorizontalDpi(int horizontalDpi) {
    this.horizontalDpi = horizontalDpi;
  }

  public void setVerticalDpi(int verticalDpi) {
    this.verticalDpi = verticalDpi;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Horizontal is written first and vertical second, and the parcel constructor reads them in
    // that order. Swapping either side would exchange the two values; for example, 600 by 300
    // would come back as 300 by 600.
    dest.writeInt(horizontalDpi);
    dest.writeInt(verticalDpi);
  }

  private DpiTicketItem(Parcel in) {
    horizontalDpi = in.readInt();
    verticalDpi = in.readInt();
  }

  public static final Creator<DpiTicketItem> CREATOR =
      new Creator<DpiTicketItem>() {

        @Override
        public DpiTicketItem createFromParcel(Parcel source) {
          return new DpiTicketItem(source);
        }

        @Override
        public DpiTicketItem[] newArray(int size) {
          return new DpiTicketItem[size];
        }
      };
}
