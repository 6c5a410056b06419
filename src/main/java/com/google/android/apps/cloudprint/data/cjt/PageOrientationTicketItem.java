/*
 * Holds the page orientation of a print ticket as the name of a Printer.PageOrientation.Type
 * constant under the JSON key "type". getFromOption copies the orientation from a capability
 * option, and getType maps the stored name back to the enum, falling back to
 * PageOrientation.DEFAULT_TYPE.
 */
package com.google.android.apps.cloudprint.data.cjt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.apps.cloudprint.data.cdd.PageOrientation;
import com.google.common.base.Preconditions;
import com.google.api.client.util.Key;
import com.google.cloudprint.capabilities.Printer;

/**
 * Represents page orientation section.
 */
public class PageOrientationTicketItem implements Parcelable {
  /**
   * Starts as the default orientation's name.
   */
  @Key("type") private String type = PageOrientation.DEFAULT_TYPE.name();
  
  public PageOrientationTicketItem() {
  }
  
  /**
   * Creates {@link PageOrientationTicketItem} from specified {@code option}
   * 
   * @param option Source option to create ticket item. Cannot be {@code null}.
   * @return Item on success.
   */
  public static PageOrientationTicketItem getFromOption(PageOrientation.Option option) {
    Preconditions.checkNotNull(option);
    PageOrientationTicketItem item = new PageOrientationTicketItem();
    item.setType(option.getType());
    return item;
  }

  public Printer.PageOrientation.Type getType() {
    try {
      // valueOf throws on a null or unmatched name; the catch turns each such case into the
      // default orientation rather than an error.
      return Printer.PageOrientation.Type.valueOf(type);
    } catch (Exception e) {
      return PageOrientation.DEFAULT_TYPE;
    }
  }

  public void setType(Printer.PageOrientation.Type type) {
    // A null argument stores the default name, so setType never leaves the field null.
    this.type = (type == null) ? PageOrientation.DEFAULT_TYPE.name() : type.name();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(type);
  }
  
  /**
   * This constructor is public, unlike the other items' parcel constructors. It reads the single
   * string that writeToParcel writes, and CREATOR calls it.
   */
  public PageOrientationTicketItem(Parcel in) {
    type = in.readString();
  }
  
  public static final Creator<PageOrientationTicketItem> CREATOR =
      new Creator<PageOrientationTicketItem>() {
        @Override
        public PageOrientationTicketItem createFromParcel(Parcel source) {
          return new PageOrientationTicketItem(source);
        }

        @Override
        public PageOrientationTicketItem[] newArray(int size) {
          return new PageOrientationTicketItem[size];
        }
      };
}
