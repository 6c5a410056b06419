/*
 * Holds a print ticket's four page margins in microns, filled from JSON through the @Key fields
 * and carried between components as a Parcel. A side stays 0 when its key is absent. The Parcel
 * layout is top, right, bottom, left, so writeToParcel and the Parcel constructor must change
 * together.
 */
package com.google.android.apps.cloudprint.data.cjt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.api.client.util.Key;

/**
 * Represents margins section of print ticket, each side in microns.
 */
public class MarginsTicketItem implements Parcelable {
  @Key("top_microns") private int topMicrons;
  @Key("right_microns") private int rightMicrons;
  @Key("bottom_microns") private int bottomMicrons;
  @Key("left_microns") private int leftMicrons;

  public MarginsTicketItem() {
  }

  public int getTopMicrons() {
    return topMicrons;
  }

  public int getRightMicrons() {
    return rightMicrons;
  }

  public int getBottomMicrons() {
    return bottomMicrons;
  }

  public int getLeftMicrons() {
    return leftMicrons;
  }

  public void setTopMicrons(int topMicrons) {
    this.topMicrons = topMicrons;
  }

  public void setRightMicrons(int rightMicrons) {
    this.rightMicrons = rightMicrons;
  }

  public void setBottomMicrons(int bottomMicrons) {
    this.bottomMicrons = bottomMicrons;
  }

  public void setLeftMicrons(int leftMicrons) {
    this.leftMicrons = leftMicrons;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // All four are ints, so a reader in another order would swap sides without error; for example
    // a top of 5000 would come back as the right margin.
    dest.writeInt(topMicrons);
    dest.writeInt(rightMicrons);
    dest.writeInt(bottomMicrons);
    dest.writeInt(leftMicrons);
  }

  /**
   * Reached only through CREATOR, and reads the four ints in writeToParcel's order.
   */
  private MarginsTicketItem(Parcel in) {
    topMicrons = in.readInt();
    rightMicrons = in.readInt();
    bottomMicrons = in.readInt();
    leftMicrons = in.readInt();
  }

  public static final Creator<MarginsTicketItem> CREATOR =
      new Creator<MarginsTicketItem>() {

        @Override
        public MarginsTicketItem createFromParcel(Parcel source) {
          return new MarginsTicketItem(source);
        }

        @Override
        public MarginsTicketItem[] newArray(int size) {
          return new MarginsTicketItem[size];
        }
      };
}
