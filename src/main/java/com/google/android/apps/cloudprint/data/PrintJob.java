/*
 * Describes a print job filled from JSON through @Key names or through setters, and passed between
 * components as a Parcelable. writeToParcel and the Parcel constructor must list the fields in the
 * same order with the same encoding. Strings and enums go through ParcelUtils with a null flag,
 * while submissionTime is written as a bare long. Status turns each server value into a localized
 * string resource.
 */
package com.google.android.apps.cloudprint.data;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.apps.cloudprint.R;
import com.google.api.client.util.Key;
import com.google.api.client.util.Value;

public class PrintJob implements Parcelable {

  /**
   * Rebuilds a job with the protected Parcel constructor, which reads the fields in the order
   * writeToParcel wrote them.
   */
  public static final Parcelable.Creator<PrintJob> CREATOR = new Parcelable.Creator<PrintJob>() {
    @Override
    public PrintJob createFromParcel(Parcel parcel) {
        return new PrintJob(parcel);
    }

    @Override
    public PrintJob[] newArray(int i) {
        return new PrintJob[i];
    }
  };

  /**
   * Allowed statuses of print job.
   */
  public enum Status {
    @Value("QUEUED") QUEUED,
    @Value("IN_PROGRESS") IN_PROGRESS,
    @Value("DONE") DONE,
    @Value("ERROR") ERROR,
    @Value("EXPIRED") EXPIRED,
    @Value("SUBMITTED") SUBMITTED,
    @Value("HELD") HELD;


    /**
     * Returns the localized display string for this status.
     */
    public String toString(Resources resources) {
      // Each constant selects its string resource. The default branch is reached only by a
      // constant added to the enum without a matching case here, and then throws.
      int id;
      switch (this) {
        case QUEUED:
          id = R.string.status_queued;
          break;
        case IN_PROGRESS:
          id = R.string.status_in_progress;
          break;
        case DONE:
          id = R.string.status_done;
          break;
        case ERROR:
          id = R.string.status_error;
          break;
        case EXPIRED:
          id = R.string.status_expired;
          break;
        case SUBMITTED:
          id = R.string.status_submitted;
          break;
        case HELD:
          id = R.string.status_held;
          break;
        default:
          throw new IllegalArgumentException("Unknown status passed");
      }
      return resources.getString(id);
    }
  }

  @Key("id")
  private String printJobId;

  @Key("printerid")
  private String printerId;

  @Key("printerName")
  private String printerName;

  @Key("printerType")
  private Printer.PrinterType printerType;

  @Key("title")
  private String documentTitle;

  @Key("status")
  private Status status;

  /**
   * A primitive long, so it has no null state and is parcelled without a flag.
   */
  @Key("createTime")
  private long submissionTime;

  @Key("contentType")
  private String contentType;

  @Key("fileUrl")
  private String fileUrl;

  /**
   * Leaves every reference field null and submissionTime zero until setters or JSON parsing fill
   * them.
   */
  public PrintJob() {
  }

  /**
   * Reads the nine values in the order writeToParcel writes them. The two enums come back through
   * Java serialization and are cast, so reordering either method would make a cast fail or put
   * values in the wrong fields.
   */
  protected PrintJob(Parcel parcel) {
    printJobId = ParcelUtils.readNullableString(parcel);
    printerId = ParcelUtils.readNullableString(parcel);
    printerName = ParcelUtils.readNullableString(parcel);
    printerType = (Printer.PrinterType) ParcelUtils.readNullableSerializable(parcel);
    documentTitle = ParcelUtils.readNullableString(parcel);
    status = (Status) ParcelUtils.readNullableSerializable(parcel);
    submissionTime = parcel.readLong();
    contentType = ParcelUtils.readNullableString(parcel);
    fileUrl = ParcelUtils.readNullableString(parcel);
  }

  public void setPrintJobId(String printJobId) {
    this.printJobId = printJobId;
  }

  public String getPrintJobId() {
    return printJobId;
  }

  public void setPrinterId(String printerId) {
    this.printerId = printerId;
  }

  public String getPrinterId() {
    return printerId;
  }

  public void setPrinterName(String printerName) {
    this.printerName = printerName;
  }

  public String getPrinterName() {
    return printerName;
  }

  public void setPrinterType(Printer.PrinterType printerType) {
    this.printerType = printerType;
  }

  public Printer.PrinterType getPrinterType() {
    return printerType;
  }

  public void setDocumentTitle(String documentTitle) {
    this.documentTitle = documentTitle;
  }

  public String getDocumentTitle() {
    return documentTitle;
  }

  public void setStatus(Status status) {
    this.status = status;
  }

  public Status getStatus() {
    return status;
  }

  public void setSubmissionTime(long submissionTime) {
    this.submissionTime = submissionTime;
  }

  public long getSubmissionTime() {
    return submissionTime;
  }

  public void setContentType(String contentType) {
    this.contentType = contentType;
  }

  public String getContentType() {
    return contentType;
  }

  public String getFileUrl() {
    return fileUrl;
  }

  public void setFileUrl(String fileUrl) {
    this.fileUrl = fileUrl;
  }

  /**
   * Returns 0, so no special content such as file descriptors is declared for this parcel.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Each nullable field is preceded by its ParcelUtils flag. submissionTime is written bare
   * between status and contentType, which the reading constructor must mirror.
   */
  @Override
  public void writeToParcel(Parcel parcel, int i) {
    ParcelUtils.writeNullableString(parcel, printJobId);
    ParcelUtils.writeNullableString(parcel, printerId);
    ParcelUtils.writeNullableString(parcel, printerName);
    ParcelUtils.writeNullableSerializable(parcel, printerType);
    ParcelUtils.writeNullableString(parcel, documentTitle);
    ParcelUtils.writeNullableSerializable(parcel, status);
    parcel.writeLong(submissionTime);
    ParcelUtils.writeNullableString(parcel, contentType);
    ParcelUtils.writeNullableString(parcel, fileUrl);
  }
}
