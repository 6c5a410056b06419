/*
 * Converts BeginCompoundOperationRequest to and from a Parcel. writeToParcel emits the version
 * code, creation flag and name under the numbers 1, 2 and 3, and readFromParcel walks the parcel,
 * matching each entry's number to one of those fields.
 */
package com.google.android.gms.drive.realtime.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.b;

public class BeginCompoundOperationRequestCreator implements Parcelable.Creator {

    static void writeToParcel(BeginCompoundOperationRequest object, Parcel dest, int flags) {
        int objectStart = b.aZ(dest);
        b.c(dest, 1, object.versionCode);
        b.a(dest, 2, object.isCreation);
        b.a(dest, 3, object.mName, false);
        b.G(dest, objectStart);
    }

    /**
     * Fields missing from the parcel keep their defaults, so a parcel without entry 3 yields a
     * null name and one without entry 2 yields isCreation false.
     */
    public BeginCompoundOperationRequest readFromParcel(Parcel source) {
        int parcelableSize = a.aY(source);
        String name = null;
        boolean isCreation = false;
        int version = 0;
        while (source.dataPosition() < parcelableSize) {
            int objectHeader = a.aX(source);
            switch (a.bP(objectHeader)) {
                case 1:
                    version = a.g(source, objectHeader);
                    break;
                case 2:
                    isCreation = a.c(source, objectHeader);
                    break;
                case 3:
                    name = a.o(source, objectHeader);
                    break;
                // Numbers other than 1 to 3 do not stop the loop; they are handed to a.b and
                // reading moves on to the next entry.
                default:
                    a.b(source, objectHeader);
                    break;
            }
        }
        // The loop has to end exactly at parcelableSize; ending past it throws instead of
        // returning a request.
        if (source.dataPosition() != parcelableSize) {
            throw new a.a("Overread allowed size end=" + parcelableSize,
                    source);
        }
        return new BeginCompoundOperationRequest(version, isCreation, name);
    }

    public BeginCompoundOperationRequest[] createArray(int count) {
        return new BeginCompoundOperationRequest[count];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }
}
