/*
 * Holds the fit-to-page mode of a print ticket as the name of a Printer.FitToPage.Type constant
 * under the JSON key "type". getFromOption copies the mode from a capability option, setType
 * stores its name, and getType maps the name back to the enum with FitToPage.DEFAULT_TYPE as the
 * fallback.
 */
package com.google.android.apps.cloudprint.data.cjt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.apps.cloudprint.data.cdd.FitToPage;
import com.google.common.base.Preconditions;
import com.google.api.client.util.Key;
import com.google.cloudprint.capabilities.Printer;

/**
 * Represents fit to page item of print ticket.
 */
public class FitToPageTicketItem implements Parcelable {
  @Key("type") private String type = FitToPage.DEFAULT_TYPE.name();

  public FitToPageTicketItem() {
  }

  /**
   * Creates {@link FitToPageTicketItem} from specified {@code option}
   * 
   * @param option Source option to create ticket item. Cannot be {@code null}.
   * @return Item on success.
   */
  public static FitToPageTicketItem getFromOption(FitToPage.Option option) {
    // Rejects a null option with NullPointerException.
    Preconditions.checkNotNull(option);
    FitToPageTicketItem item = new FitToPageTicketItem();
    item.setType(option.getType());
    return item;

  }

  public Printer.FitToPage.Type getType() {
    try {
      // valueOf throws for null or for a name with no matching constant, such as an unexpected
      // JSON string; every such case returns the default type.
      return Printer.FitToPage.Type.valueOf(type);
    } catch (Exception e) {
      return FitToPage.DEFAULT_TYPE;
    }
  }

  public void setType(Printer.FitToPage.Type type) {
    this.type = (type == null) ? FitToPage.DEFAULT_TYPE.name() : type.name();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Only the name string travels, so the parcel carries whatever was stored, including a name
    // that getType cannot map.
    dest.writeString(type);
  }

  private FitToPageTicketItem(Parcel in) {
    type = in.readString();
  }

  public static final Creator<FitToPageTicketItem> CREATOR =
      new Creator<FitToPageTicketItem>() {

        @Override
        public FitToPageTicketItem createFromParcel(Parcel source) {
          return new FitToPageTicketItem(source);
        }

        @Override
        public FitToPageTicketItem[] newArray(int size) {
          return new FitToPageTicketItem[size];
        }
      };
}
