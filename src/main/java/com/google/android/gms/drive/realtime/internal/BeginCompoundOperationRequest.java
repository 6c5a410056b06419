/*
 * Carries a name and a creation flag for beginning a compound operation across a Parcel, with all
 * packing and unpacking done by BeginCompoundOperationRequestCreator through CREATOR.
 */
package com.google.android.gms.drive.realtime.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public class BeginCompoundOperationRequest implements SafeParcelable {
    public static final Parcelable.Creator<BeginCompoundOperationRequest> CREATOR =
            new BeginCompoundOperationRequestCreator();
    final int versionCode;

    final boolean isCreation;
    final String mName;

    /**
     * The constructor is package-private, so instances are built by the creator when reading a
     * parcel or by other code in this package.
     */
    BeginCompoundOperationRequest(int versionCode, boolean isCreation, String name) {
        this.versionCode = versionCode;
        this.isCreation = isCreation;
        this.mName = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        BeginCompoundOperationRequestCreator.writeToParcel(this, dest, flags);
    }
}
