/*
 * Converts nw.h objects to and from a Parcel in safe-parcel form. The static a writes only the
 * field ids found in the object's indicator set, and dR collects every id it actually reads into a
 * new set, so which fields were set survives the round trip. createFromParcel and newArray only
 * delegate to dR and fI.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.b;

import java.util.HashSet;
import java.util.Set;

public class og implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel p) {
        return dR(p);
    }

    // Only the fields recorded in the indicator set are written.
    static void a(nw.h object, Parcel dest, int flags) {
        int begin = b.aZ(dest);
        Set<Integer> indicatorSet = object.lI();
        if(indicatorSet.contains(1)) {
            b.c(dest, 1, object.getVersionCode());
        }

        if(indicatorSet.contains(3)) {
            b.c(dest, 3, object.mv());
        }

        if(indicatorSet.contains(4)) {
            b.a(dest, 4, object.getValue(), true);
        }

        if(indicatorSet.contains(5)) {
            b.a(dest, 5, object.getLabel(), true);
        }

        if(indicatorSet.contains(6)) {
            b.c(dest, 6, object.getType());
        }

        b.G(dest, begin);
    }

    /**
     * For example, a parcel written with indicator set {1, 4} decodes to presence {1, 4} with the
     * version and value set, label null, and type and the field-3 int left at 0; ids not handled
     * here, such as 2, go to a.b and are not recorded.
     */
    public nw.h dR(Parcel parcel) {
        String str = null;
        int title = 0;
        int endPos = a.aY(parcel);
        Set<Integer> presence = new HashSet<>();
        String label = null;
        int versionCode = 0;
        int type = 0;
        while(parcel.dataPosition() < endPos) {
            int cmd = a.aX(parcel);
            switch (a.bP(cmd)) {
                case 1:
                    versionCode = a.g(parcel, cmd);
                    presence.add(1);
                    break;
                case 3:
                    title = a.g(parcel, cmd);
                    presence.add(3);
                    break;
                case 4:
                    str = a.o(parcel, cmd);
                    presence.add(4);
                    break;
                case 5:
                    label = a.o(parcel, cmd);
                    presence.add(5);
                    break;
                case 6:
                    type = a.g(parcel, cmd);
                    presence.add(6);
                    break;
                default:
                    a.b(parcel, cmd);
                    break;
            }
        }
        // Any position other than endPos means a field ran past the block, so a.a_2 is thrown
        // instead of returning an object.
        if(parcel.dataPosition() == endPos) {
            return new nw.h(presence, versionCode, label, type, str, title);
        }
        throw new a.a_2("Overread allowed size end=" + endPos, parcel);
    }

    public nw.h[] fI(int size) {
        return new nw.h[size];
    }

    @Override
    public Object[] newArray(int size) {
        return fI(size);
    }
}
