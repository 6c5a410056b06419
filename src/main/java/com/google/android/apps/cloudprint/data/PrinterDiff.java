/*
 * Holds a partial set of printer attribute changes (display name, terms acceptance, quota enabled
 * and daily quota) and carries them between Android components as a Parcelable. Every field is a
 * boxed type, so any of them can stay null, and each is written and read through ParcelUtils'
 * nullable helpers. The parcel constructor reads the fields in exactly the order writeToParcel
 * writes them, and CREATOR links the two so the platform can rebuild an instance.
 */
package com.google.android.apps.cloudprint.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stores only the differences between two printer instances.
 */
public class PrinterDiff implements Parcelable  {

    private String displayName;

    private Boolean isTosAccepted;

    private Boolean quotaEnabled;

    private Integer dailyQuota;

    public PrinterDiff() {

    }

    /**
     * Reads in the same order writeToParcel writes; if only one side were reordered, values would
     * land in the wrong fields, e.g. quotaEnabled would be read into isTosAccepted.
     */
    private PrinterDiff(Parcel parcel) {
        displayName = ParcelUtils.readNullableString(parcel);
        isTosAccepted = ParcelUtils.readNullableBoolean(parcel);
        quotaEnabled = ParcelUtils.readNullableBoolean(parcel);
        dailyQuota = ParcelUtils.readNullableInt(parcel);
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Boolean isTosAccepted() {
        return isTosAccepted;
    }

    public void setTosAccepted(Boolean isToAccepted) {
        this.isTosAccepted = isToAccepted;
    }

    public Boolean isQuotaEnabled() {
        return quotaEnabled;
    }

    public void setQuotaEnabled(Boolean quotaEnabled) {
        this.quotaEnabled = quotaEnabled;
    }

    public Integer getDailyQuota() {
        return dailyQuota;
    }

    public void setDailyQuota(Integer dailyQuota) {
        this.dailyQuota = dailyQuota;
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order (name, terms flag, quota flag, quota) must match the parcel constructor field
        // for field.
        ParcelUtils.writeNullableString(dest, displayName);
        ParcelUtils.writeNullableBoolean(dest, isTosAccepted);
        ParcelUtils.writeNullableBoolean(dest, quotaEnabled);
        ParcelUtils.writeNullableInt(dest, dailyQuota);
    }

    /**
     * The platform calls createFromParcel to rebuild an instance, and newArray to allocate typed
     * arrays.
     */
    public static final Parcelable.Creator<PrinterDiff> CREATOR =
            new Parcelable.Creator<PrinterDiff>() {
                public PrinterDiff createFromParcel(Parcel in) {
                    return new PrinterDiff(in);
                }
                public PrinterDiff[] newArray(int size) {
                    return new PrinterDiff[size];
                }
            };
}
