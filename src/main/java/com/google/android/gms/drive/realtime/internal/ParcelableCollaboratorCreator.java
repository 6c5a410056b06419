/*
 * Converts ParcelableCollaborator to and from a Parcel. writeToParcel emits the eight fields under
 * the numbers 1 to 8 in declaration order, and readFromParcel loops over the parcel's entries,
 * assigning each one by its number, then builds the collaborator from whatever it found.
 */
package com.google.android.gms.drive.realtime.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.b;

public class ParcelableCollaboratorCreator implements Parcelable.Creator {

    /**
     * These numbers must match the cases in readFromParcel; renumbering one side alone puts values
     * into the wrong fields, so that a display name could be read back as a user id.
     */
    static void writeToParcel(ParcelableCollaborator object, Parcel dest, int flags) {
        int objectStart = b.aZ(dest);
        b.c(dest, 1, object.versionCode);
        b.a(dest, 2, object.isMe);
        b.a(dest, 3, object.isAnonymous);
        b.a(dest, 4, object.sessionId, false);
        b.a(dest, 5, object.userId, false);
        b.a(dest, 6, object.displayName, false);
        b.a(dest, 7, object.color, false);
        b.a(dest, 8, object.photoUrl, false);
        b.G(dest, objectStart);
    }

    /**
     * Absent entries keep their defaults, which are version 0, both flags false and every string
     * null. A parcel holding only entries 1 and 4 therefore gives a collaborator with just a
     * version and a session id.
     */
    public ParcelableCollaborator readFromParcel(Parcel source) {
        int parcelableSize = a.aY(source);
        int version = 0;
        boolean isMe = false;
        boolean isAnonymous = false;
        String sessionId = null;
        String userId = null;
        String displayName = null;
        String color = null;
        String photoUrl = null;
        while (source.dataPosition() < parcelableSize) {
            int objectHeader = a.aX(source);
            switch (a.bP(objectHeader)) {
                case 1:
                    version = a.g(source, objectHeader);
                    break;
                case 2:
                    isMe = a.c(source, objectHeader);
                    break;
                case 3:
                    isAnonymous = a.c(source, objectHeader);
                    break;
                case 4:
                    sessionId = a.o(source, objectHeader);
                    break;
                case 5:
                    userId = a.o(source, objectHeader);
                    break;
                case 6:
                    displayName = a.o(source, objectHeader);
                    break;
                case 7:
                    color = a.o(source, objectHeader);
                    break;
                case 8:
                    photoUrl = a.o(source, objectHeader);
                    break;
                // Unmatched numbers are handed to a.b, and the loop continues rather than failing.
                default:
                    a.b(source, objectHeader);
                    break;
            }
        }
        // Reading has to stop exactly at parcelableSize; overshooting it throws instead of
        // returning a collaborator.
        if (source.dataPosition() != parcelableSize) {
            throw new a.a("Overread allowed size end=" + parcelableSize,
                    source);
        }
        return new ParcelableCollaborator(version, isMe, isAnonymous, sessionId, userId,
                displayName, color, photoUrl);
    }

    public ParcelableCollaborator[] createArray(int count) {
        return new ParcelableCollaborator[count];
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
