/*
 * Carries an object id, an index and a canBeDeleted flag across a Parcel, delegating the writing
 * to ReferenceCreator and exposing that creator as CREATOR.
 */
package com.google.android.gms.drive.realtime.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public class ParcelableIndexReference implements SafeParcelable {
    public static final Parcelable.Creator<ParcelableIndexReference> CREATOR =
            new ReferenceCreator();
    final int versionCode;

    final String objectId;
    final boolean canBeDeleted;
    final int mIndex;

    /**
     * The index comes before canBeDeleted in this parameter list, although the fields are declared
     * the other way round.
     */
    ParcelableIndexReference(int versionCode, String objectId, int index, boolean canBeDeleted) {
        this.versionCode = versionCode;
        this.objectId = objectId;
        this.mIndex = index;
        this.canBeDeleted = canBeDeleted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ReferenceCreator.writeReference(this, dest, flags);
    }
}
