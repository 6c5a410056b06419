/*
 * Converts ParcelableIndexReference to and from an Android Parcel as four numbered fields: 1
 * version code, 2 object id, 3 index and 4 the deletable flag. The static writer a and the reader
 * cr must keep the same id-to-field pairing, because cr matches fields by id, not by position.
 * createFromParcel and newArray are the Parcelable.Creator entry points and only forward to cr and
 * ds.
 */
package com.google.android.gms.drive.realtime.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class ah implements Parcelable.Creator<ParcelableIndexReference> {
    static void a(ParcelableIndexReference referenceWrapper, Parcel parcel, int flags) {
        // The start value returned by aZ is passed back to G after the last field, so the four
        // writes sit between those two calls.
        int referenceWrapperStart = com.google.android.gms.common.internal.safeparcel.b.aZ(parcel);
        com.google.android.gms.common.internal.safeparcel.b.c(parcel, 1, referenceWrapper.xK);
        com.google.android.gms.common.internal.safeparcel.b.a(parcel, 2, referenceWrapper.Qz, false);
        com.google.android.gms.common.internal.safeparcel.b.c(parcel, 3, referenceWrapper.mIndex);
        com.google.android.gms.common.internal.safeparcel.b.a(parcel, 4, referenceWrapper.QA);
        com.google.android.gms.common.internal.safeparcel.b.G(parcel, referenceWrapperStart);
    }
    
    public ParcelableIndexReference cr(Parcel parcel) {
        // These defaults are used when a field id never appears in the parcel: a null id, index 0,
        // false and version 0.
        String objectId = null;
        boolean canBeDeleted = false;
        int index = 0;
        int versionCode = 0;
        int parcelEnd = com.google.android.gms.common.internal.safeparcel.a.aY(parcel);
        while (parcel.dataPosition() < parcelEnd) {
            int next = com.google.android.gms.common.internal.safeparcel.a.aX(parcel);
            int id = com.google.android.gms.common.internal.safeparcel.a.bP(next);
            // Ids 1 to 4 match the writer in a. Any other id goes to the default branch and is
            // handed to safeparcel.a.b.
            switch (id) {
                case 1:
                    versionCode = com.google.android.gms.common.internal.safeparcel.a.g(parcel, next);
                    break;
                case 2:
                    objectId = com.google.android.gms.common.internal.safeparcel.a.o(parcel, next);
                    break;
                case 3:
                    index = com.google.android.gms.common.internal.safeparcel.a.g(parcel, next);
                    break;
                case 4:
                    canBeDeleted = com.google.android.gms.common.internal.safeparcel.a.c(parcel, next);
                    break;
                default:
                    com.google.android.gms.common.internal.safeparcel.a.b(parcel, next);
                    break;
            }
        }
        // Any position other than parcelEnd after the loop aborts the read with a_2, so a
        // mismatched parcel yields no object.
        if (parcel.dataPosition() != parcelEnd) {
            throw new com.google.android.gms.common.internal.safeparcel.a.a_2("Overread allowed size end=" + parcelEnd, parcel);
        }
        return new ParcelableIndexReference(versionCode, objectId, index, canBeDeleted);
    }

    public ParcelableIndexReference[] ds(int size) {
        return new ParcelableIndexReference[size];
    }

    @Override
    public ParcelableIndexReference createFromParcel(Parcel source) {
        return cr(source);
    }

    @Override
    public ParcelableIndexReference[] newArray(int size) {
        return ds(size);
    }
}
