/*
 * Holds the paper size of a print ticket in microns, mapped to the JSON keys "width_microns" and
 * "height_microns". getFromOption copies both sides from a capability option, and the item crosses
 * parcels as two ints.
 */
package com.google.android.apps.cloudprint.data.cjt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.apps.cloudprint.data.cdd.MediaSize;
import com.google.common.base.Preconditions;
import com.google.api.client.util.Key;

/**
 * Represents media size section of print ticket.
 */
public class MediaSizeTicketItem implements Parcelable {
  /**
   * Both sides default to 0 until they are set.
   */
  @Key("height_microns") private int heightMicrons;
  @Key("width_microns") private int widthMicrons;

  public MediaSizeTicketItem() {
  }

  /**
   * Creates {@link MediaSizeTicketItem} from specified {@code option}
   * 
   * @param option Source option to create ticket item. Cannot be {@code null}.
   * @return Item on success.
   */
  public static MediaSizeTicketItem getFromOption(MediaSize.Option option) {
    // A null option fails with NullPointerException before any item is built.
    Preconditions.checkNotNull(option);
    MediaSizeTicketItem item = new MediaSizeTicketItem();
    item.setHeightMicrons(option.getHeightMicrons());
    item.setWidthMicrons(option.getWidthMicrons());
    return item;
  }

  public int getHeightMicrons() {
    return heightMicrons;
  }

  public int getWidthMicrons() {
    return widthMicrons;
  }

  public void setHeightMicrons(int heightMicrons) {
    this.heightMicrons = heightMicrons;
  }

  public void setWidthMicrons(int widthMicrons) {
    this.widthMicrons = widthMicrons;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Width is written before height, the reverse of the field order above, and the parcel
    // constructor also reads width first. Reading height first would swap them; for example,
    // 210000 by 297000 would come back as 297000 by 210000.
    dest.writeInt(widthMicrons);
    dest.writeInt(heightMicrons);
  }

  private MediaSizeTicketItem(Parcel in) {
    widthMicrons = in.readInt();
    heightMicrons = in.readInt();
  }

  public static final Creator<MediaSizeTicketItem> CREATOR =
      new Creator<MediaSizeTicketItem>() {
        @Override
        public MediaSizeTicketItem createFromParcel(Parcel source) {
          return new MediaSizeTicketItem(source);
        }

        @Override
        public MediaSizeTicketItem[] newArray(int size) {
          return new MediaSizeTicketItem[size];
        }
      };
}
