/*
 * Describes which pages to print as a list of start/end intervals under the JSON key "interval".
 * Both the outer item and the nested Interval are Parcelable. The list is written with
 * writeTypedList and rebuilt with createTypedArrayList using Interval.CREATOR, so each Interval's
 * own write and read order must match.
 */
package com.google.android.apps.cloudprint.data.cjt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.api.client.util.Key;

import java.util.List;

/**
 * Ticket item describing state of pages option
 *
 */
public class PageRangeTicketItem implements Parcelable {
  /**
   * Both constructors shown assign start and end, which overwrites the field initializers.
   */
  public static class Interval implements Parcelable {
    @Key("start")
    private int start = 1;

    @Key("end")
    private int end = -1;

    public static final Parcelable.Creator<Interval> CREATOR
      = new Parcelable.Creator<Interval>() {
        public Interval createFromParcel(Parcel in) {
          return new Interval(in);
        }

        public Interval[] newArray(int size) {
          return new Interval[size];
        }
      };

    public Interval(int start, int end) {
      this.start = start;
      this.end = end;
    }

    private Interval(Parcel in) {
      start = in.readInt();
      end = in.readInt();
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(start);
      dest.writeInt(end);
    }
  }

  @Key("interval")
  private List<Interval> intervals;

  public static final Parcelable.Creator<PageRangeTicketItem> CREATOR
  = new Parcelable.Creator<PageRangeTicketItem>() {
    public PageRangeTicketItem createFromParcel(Parcel in) {
      return new PageRangeTicketItem(in);
    }

    public PageRangeTicketItem[] newArray(int size) {
      return new PageRangeTicketItem[size];
    }
  };

  private PageRangeTicketItem(Parcel in) {
    // A null list written as null comes back null, and an empty list comes back as an empty
    // ArrayList.
    intervals = in.createTypedArrayList(Interval.CREATOR);
  }

  public PageRangeTicketItem() {
  }

  public void setIntervals(List<Interval> ranges) {
    // Stores the caller's list itself, so later changes to that list show up when this item is
    // written.
    intervals = ranges;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(intervals);
  }
}
