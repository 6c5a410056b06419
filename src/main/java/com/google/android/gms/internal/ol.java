/*
 * Converts oi.c to and from a Parcel: a writes the version under id 1000, the Status under id 1,
 * the oi.a array under id 2 and three longs under ids 3 to 5, and dU decodes them. Nested values
 * are parsed through their own creators, Status.CREATOR and oi.a.CREATOR, so each array element
 * goes through oj.dS.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.b;

public class ol implements Parcelable.Creator {
    static void a(oi.c object, Parcel dest, int flags) {
        int begin = b.aZ(dest);
        b.c(dest, 1000, object.xK);
        // flags is passed into these two calls for the nested parcelables, unlike the scalar
        // fields below.
        b.a(dest, 1, object.status, flags, false);
        b.a(dest, 2, object.apf, flags, false);
        b.a(dest, 3, object.apg);
        b.a(dest, 4, object.aph);
        b.a(dest, 5, object.api);
        b.G(dest, begin);
    }

    @Override
    public Object createFromParcel(Parcel cmd) {
        return dU(cmd);
    }

    public oi.c dU(Parcel parcel) {
        long updateTime = 0;
        int endPos = a.aY(parcel);
        int versionCode = 0;
        oi.a[] packages = null;
        long endTime = 0;
        long startTime = 0;
        Status status = null;
        while(parcel.dataPosition() < endPos) {
            int cmd = a.aX(parcel);
            switch (a.bP(cmd)) {
                case 1:
                    status = a.a(parcel, cmd, Status.CREATOR);
                    break;
                case 2:
                    packages = a.b(parcel, cmd, oi.a.CREATOR);
                    break;
                case 3:
                    startTime = a.i(parcel, cmd);
                    break;
                case 4:
                    endTime = a.i(parcel, cmd);
                    break;
                case 5:
                    updateTime = a.i(parcel, cmd);
                    break;
                case 1000:
                    versionCode = a.g(parcel, cmd);
                    break;
                // Unknown ids are skipped; as the last case it needs no break.
                default:
                    a.b(parcel, cmd);
            }
        }
        // Missing fields leave null or 0 in the result; stopping anywhere but endPos throws a.a_2.
        if(parcel.dataPosition() == endPos) {
            return new oi.c(versionCode, status, packages, startTime, endTime, updateTime);
        }
        throw new a.a_2("Overread allowed size end=" + endPos, parcel);
    }

    public oi.c[] fL(int size) {
        return new oi.c[size];
    }

    @Override
    public Object[] newArray(int size) {
        return fL(size);
    }
}
