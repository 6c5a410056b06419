/*
 * Converts oi.b, whose only content is its version code, to and from a Parcel: a writes that value
 * under id 1000, and dT reads it back while passing any other field id to a.b.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.b;

public class ok implements Parcelable.Creator {
    static void a(oi.b object, Parcel dest, int flags) {
        int begin = b.aZ(dest);
        b.c(dest, 1000, object.xK);
        b.G(dest, begin);
    }

    @Override
    public Object createFromParcel(Parcel cmd) {
        return dT(cmd);
    }

    public oi.b dT(Parcel parcel) {
        int endPos = a.aY(parcel);
        int versionCode = 0;
        while(parcel.dataPosition() < endPos) {
            int cmd = a.aX(parcel);
            switch (a.bP(cmd)) {
                case 1000:
                    versionCode = a.g(parcel, cmd);
                    break;
                default:
                    a.b(parcel, cmd);
                    break;
            }
        }
        // A block with no id 1000 field still decodes, giving version 0; ending past endPos throws
        // a.a_2.
        if(parcel.dataPosition() == endPos) {
            return new oi.b(versionCode);
        }
        throw new a.a_2("Overread allowed size end=" + endPos, parcel);
    }

    public oi.b[] fK(int size) {
        return new oi.b[size];
    }

    @Override
    public Object[] newArray(int size) {
        return fK(size);
    }
}
