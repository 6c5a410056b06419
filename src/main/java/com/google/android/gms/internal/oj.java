/*
 * Converts oi.a to and from a Parcel in safe-parcel form: a writes the version under id 1000 and
 * the four data fields under ids 1 to 4, and dS reads them back in whatever order they appear by
 * switching on each field's id. createFromParcel and newArray delegate to dS and fJ.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.b;

public class oj implements Parcelable.Creator {
    static void a(oi.a object, Parcel dest, int flags) {
        int begin = b.aZ(dest);
        b.c(dest, 1000, object.xK);
        b.a(dest, 1, object.packageName, false);
        b.a(dest, 2, object.apd);
        b.a(dest, 3, object.blocked);
        b.a(dest, 4, object.ape);
        b.G(dest, begin);
    }

    @Override
    public Object createFromParcel(Parcel cmd) {
        return dS(cmd);
    }

    /**
     * Every local starts at its default, so a field missing from the parcel yields null, 0 or
     * false in the result; ids other than 1 to 4 and 1000 are handed to a.b and ignored.
     */
    public oi.a dS(Parcel parcel) {
        long lastSeenTime = 0;
        boolean blocked = false;
        int endPos = a.aY(parcel);
        String packageName = null;
        long firstSeenTime = 0;
        int versionCode = 0;
        while(parcel.dataPosition() < endPos) {
            int cmd = a.aX(parcel);
            switch (a.bP(cmd)) {
                case 1:
                    packageName = a.o(parcel, cmd);
                    break;
                case 2:
                    firstSeenTime = a.i(parcel, cmd);
                    break;
                case 3:
                    blocked = a.c(parcel, cmd);
                    break;
                case 4:
                    lastSeenTime = a.i(parcel, cmd);
                    break;
                case 1000:
                    versionCode = a.g(parcel, cmd);
                    break;
                default:
                    a.b(parcel, cmd);
                    break;
            }
        }
        // Ending anywhere but exactly at endPos means a field read past the block, and a.a_2 is
        // thrown.
        if(parcel.dataPosition() == endPos) {
            return new oi.a(versionCode, packageName, firstSeenTime, blocked, lastSeenTime);
        }
        throw new a.a_2("Overread allowed size end=" + endPos, parcel);
    }

    public oi.a[] fJ(int size) {
        return new oi.a[size];
    }

    @Override
    public Object[] newArray(int size) {
        return fJ(size);
    }
}
