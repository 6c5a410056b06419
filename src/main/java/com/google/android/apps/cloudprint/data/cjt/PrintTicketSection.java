/*
 * Groups the print settings of a job ticket, with one optional sub-item per setting, each mapped
 * to its JSON key by @Key so the whole section maps to and from JSON. Callers fill a section
 * through its setters, and CloudJobTicket nests it under "print". For parcels, writeToParcel
 * writes every sub-item in a fixed order, and the Parcel constructor reads them back in that same
 * order using each item's class loader. A new field must therefore be added at the same position
 * in both lists.
 */
package com.google.android.apps.cloudprint.data.cjt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.api.client.util.Key;

/**
 * Represents print section of Cjt 
 *
 */
public class PrintTicketSection implements Parcelable {
  /**
   * Every field starts null and stays null until its setter is called or JSON parsing fills it.
   */
  @Key("duplex") private DuplexTicketItem duplex;
  @Key("color") private ColorTicketItem color;
  @Key("page_orientation") private PageOrientationTicketItem pageOrientation;
  @Key("copies") private CopiesTicketItem copies;
  @Key("margins") private MarginsTicketItem margins;
  @Key("dpi") private DpiTicketItem dpi;
  @Key("fit_to_page") private FitToPageTicketItem fitToPage;
  @Key("media_size") private MediaSizeTicketItem mediaSize;
  @Key("collate") private CollateTicketItem collate;
  @Key("reverse_order") private ReverseOrderTicketItem reverseOrder;
  @Key("page_range") private PageRangeTicketItem pageRange;
  
  public PrintTicketSection() {
  }

  public CollateTicketItem getCollate() {
    return collate;
  }

  public ColorTicketItem getColor() {
    return color;
  }

  public CopiesTicketItem getCopies() {
    return copies;
  }

  public DpiTicketItem getDpi() {
    return dpi;
  }

  public DuplexTicketItem getDuplex() {
    return duplex;
  }

  public FitToPageTicketItem getFitToPage() {
    return fitToPage;
  }

  public MarginsTicketItem getMargins() {
    return margins;
  }

  public MediaSizeTicketItem getMediaSize() {
    return mediaSize;
  }

  public PageOrientationTicketItem getPageOrientation() {
    return pageOrientation;
  }

  public ReverseOrderTicketItem getReverseOrder() {
    return reverseOrder;
  }

  public void setCollate(CollateTicketItem collate) {
    this.collate = collate;
  }

  public void setColor(ColorTicketItem color) {
    this.color = color;
  }

  public void setCopies(CopiesTicketItem copies) {
    this.copies = copies;
  }
  
  public void setDpi(DpiTicketItem dpi) {
    this.dpi = dpi;
  }

  public void setDuplex(DuplexTicketItem duplex) {
    this.duplex = duplex;
  }

  public void setFitToPage(FitToPageTicketItem fitToPage) {
    this.fitToPage = fitToPage;
  }

  public void setMargins(MarginsTicketItem margins) {
    this.margins = margins;
  }

  public void setMediaSize(MediaSizeTicketItem mediaSize) {
    this.mediaSize = mediaSize;
  }

  public void setPageOrientation(PageOrientationTicketItem pageOrientation) {
    this.pageOrientation = pageOrientation;
  }
  
  public void setPageRange(PageRangeTicketItem pageRange) {
    this.pageRange = pageRange;
  }

  public void setReverseOrder(ReverseOrderTicketItem reverseOrder) {
    this.reverseOrder = reverseOrder;
  }

  @Override
  public int describeContents() {
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order here, color before duplex, differs from the field order above; only the
    // matching read order in the constructor matters. Null items are written as null markers.
    dest.writeParcelable(color, flags);
    dest.writeParcelable(duplex, flags);
    dest.writeParcelable(pageOrientation, flags);
    dest.writeParcelable(copies, flags);
    dest.writeParcelable(margins, flags);
    dest.writeParcelable(dpi, flags);
    dest.writeParcelable(fitToPage, flags);
    dest.writeParcelable(mediaSize, flags);
    dest.writeParcelable(collate, flags);
    dest.writeParcelable(reverseOrder, flags);
    dest.writeParcelable(pageRange, flags);
  }

  public PrintTicketSection(Parcel in) {
    // Reads in exactly the write order. readParcelable picks the creator from the class name
    // stored in the parcel, not from the target field, so reading duplex first would place a
    // ColorTicketItem where a DuplexTicketItem is expected and fail with ClassCastException.
    color = in.readParcelable(ColorTicketItem.class.getClassLoader());
    duplex = in.readParcelable(DuplexTicketItem.class.getClassLoader());
    pageOrientation = in.readParcelable(PageOrientationTicketItem.class.getClassLoader());
    copies = in.readParcelable(CopiesTicketItem.class.getClassLoader());
    // MarginsTicketItem and PageRangeTicketItem pass through writeParcelable and readParcelable
    // like the other items, using their own creators.
    margins = in.readParcelable(MarginsTicketItem.class.getClassLoader());
    dpi = in.readParcelable(DpiTicketItem.class.getClassLoader());
    fitToPage = in.readParcelable(FitToPageTicketItem.class.getClassLoader());
    mediaSize = in.readParcelable(MediaSizeTicketItem.class.getClassLoader());
    collate = in.readParcelable(CollateTicketItem.class.getClassLoader());
    reverseOrder = in.readParcelable(ReverseOrderTicketItem.class.getClassLoader());
    pageRange = in.readParcelable(PageRangeTicketItem.class.getClassLoader());
  }
  
  /**
   * Rebuilds a section through the Parcel constructor, so a parcel produced by writeToParcel gives
   * back all eleven sub-items, with null ones restored as null.
   */
  public static final Creator<PrintTicketSection> CREATOR = new Creator<PrintTicketSection>() {
    
    @Override
    public PrintTicketSection createFromParcel(Parcel source) {
      return new PrintTicketSection(source);
    }
    
    @Override
    public PrintTicketSection[] newArray(int size) {
      return new PrintTicketSection[size];
    }
  };
}
