/*
 * Carries the color choice of a print ticket: an optional vendor id and a color type kept as the
 * enum constant's name, so @Key-based JSON mapping sees a plain string. getFromOption copies both
 * values from a capability option, and getType turns the stored name back into the enum, falling
 * back to the default type.
 */
package com.google.android.apps.cloudprint.data.cjt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.apps.cloudprint.data.cdd.Color;
import com.google.common.base.Preconditions;
import com.google.api.client.util.Key;
import com.google.cloudprint.capabilities.Common;

/**
 * Represents color item of print ticket.
 */
public class ColorTicketItem implements Parcelable {
  @Key("vendor_id") private String vendorId;
  /**
   * Starts as the default type's name, so an item built without a type still reports a valid
   * color.
   */
  @Key("type") private String type = Color.DEFAULT_TYPE.name();

  public ColorTicketItem() {
  }
  
  /**
   * Creates {@link ColorTicketItem} from specified {@code option}
   * 
   * @param option Source option to create ticket item. Cannot be {@code null}.
   * @return Item on success.
   */
  public static ColorTicketItem getFromOption(Color.Option option) {
    // A null option fails here with NullPointerException before any item is built.
    Preconditions.checkNotNull(option);
    ColorTicketItem item = new ColorTicketItem();
    item.setType(option.getType());
    item.setVendorId(option.getVendorId());
    return item;
  }

  public Common.Color.Type getType() {
    try {
      // valueOf throws for a null or unknown name, such as a JSON string that matches no constant.
      // Each such case yields Color.DEFAULT_TYPE instead of an exception.
      return Common.Color.Type.valueOf(type);
    } catch (Exception e) {
      return Color.DEFAULT_TYPE;
    }
  }

  public void setType(Common.Color.Type type) {
    // Null maps to the default type's name, so this setter never stores null.
    this.type = (type == null) ? Color.DEFAULT_TYPE.name() : type.name();
  }

  public void setVendorId(String vendorId) {
    this.vendorId = vendorId;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(vendorId);
    dest.writeString(type);
  }

  private ColorTicketItem(Parcel in) {
    vendorId = in.readString();
    type = in.readString();
  }

  public static final Creator<ColorTicketItem> CREATOR =
      new Creator<ColorTicketItem>() {

        @Override
        public ColorTicketItem createFromParcel(Parcel source) {
          return new ColorTicketItem(source);
        }

        @Override
        public ColorTicketItem[] newArray(int size) {
          return new ColorTicketItem[size];
        }
      };
}
