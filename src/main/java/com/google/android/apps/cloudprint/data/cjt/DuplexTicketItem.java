/*
 * Holds the duplex mode of a print ticket as the name of a Printer.Duplex.Type constant, mapped to
 * the JSON key "type" as a plain string. getFromOption copies the type from a capability option,
 * and getType turns the stored name back into the enum.
 */
package com.google.android.apps.cloudprint.data.cjt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.apps.cloudprint.data.cdd.Duplex;
import com.google.common.base.Preconditions;
import com.google.api.client.util.Key;
import com.google.cloudprint.capabilities.Printer;

/**
 * Represents duplex item of print ticket.
 */
public class DuplexTicketItem implements Parcelable {
  /**
   * Starts as the default type's name, so an item built without a type still reports a valid mode.
   */
  @Key("type") private String type = Duplex.DEFAULT_TYPE.name();

  public DuplexTicketItem() {
  }

  /**
   * Creates {@link DuplexTicketItem} from specified {@code option}
   * 
   * @param option Source option to create ticket item. Cannot be {@code null}.
   * @return Item on success.
   */
  public static DuplexTicketItem getFromOption(Duplex.Option option) {
    // A null option fails with NullPointerException.
    Preconditions.checkNotNull(option);
    DuplexTicketItem item = new DuplexTicketItem();
    item.setType(option.getType());
    return item;
  }

  public Printer.Duplex.Type getType() {
    try {
      // An unknown name, or a null read from a parcel, makes valueOf throw; the catch returns
      // Duplex.DEFAULT_TYPE instead.
      return Printer.Duplex.Type.valueOf(type);
    } catch (Exception e) {
      return Duplex.DEFAULT_TYPE;
    }
  }

  public void setType(Printer.Duplex.Type type) {
    // Null is stored as the default name, so this setter never stores null.
    this.type = (type == null) ? Duplex.DEFAULT_TYPE.name() : type.name();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(type);
  }

  private DuplexTicketItem(Parcel in) {
    type = in.readString();
  }

  public static final Creator<DuplexTicketItem> CREATOR =
      new Creator<DuplexTicketItem>() {

        @Override
        public DuplexTicketItem createFromParcel(Parcel source) {
          return new DuplexTicketItem(source);
        }

        @Override
        public DuplexTicketItem[] newArray(int size) {
          return new DuplexTicketItem[size];
        }
      };
}
