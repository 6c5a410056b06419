/*
 * Converts AppMetadata to and from an Android Parcel as a run of numbered fields. The static zza
 * writes ids 1 through 10 between a zzbe call and a closing zzJ call. zzhp reads them back by id
 * into locals and then builds the object. createFromParcel and newArray only delegate to zzhp and
 * zzkZ. The ids must match on both sides for values to land in the right constructor slots.
 */
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;

public class zzb implements Parcelable.Creator<AppMetadata> {
    /**
     * Writes fields in id order: 1 is versionCode, 2 is packageName, then the rest. The int
     * returned by zzbe is handed back to zzJ, so the written block is closed against its own
     * start.
     */
    static void zza(AppMetadata appMetadata, Parcel out, int flags) {
        int iBeginObjectHeader = com.google.android.gms.common.internal.safeparcel.zzb.zzbe(out);
        com.google.android.gms.common.internal.safeparcel.zzb.zzc(out, 1, appMetadata.versionCode);
        com.google.android.gms.common.internal.safeparcel.zzb.zza(out, 2, appMetadata.packageName, false);
        com.google.android.gms.common.internal.safeparcel.zzb.zza(out, 3, appMetadata.zzbqN, false);
        com.google.android.gms.common.internal.safeparcel.zzb.zza(out, 4, appMetadata.zzbgS, false);
        com.google.android.gms.common.internal.safeparcel.zzb.zza(out, 5, appMetadata.zzbqO, false);
        com.google.android.gms.common.internal.safeparcel.zzb.zza(out, 6, appMetadata.zzbqP);
        com.google.android.gms.common.internal.safeparcel.zzb.zza(out, 7, appMetadata.zzbqQ);
        com.google.android.gms.common.internal.safeparcel.zzb.zza(out, 8, appMetadata.zzbqR, false);
        com.google.android.gms.common.internal.safeparcel.zzb.zza(out, 9, appMetadata.zzbqS);
        com.google.android.gms.common.internal.safeparcel.zzb.zza(out, 10, appMetadata.zzbqT);
        com.google.android.gms.common.internal.safeparcel.zzb.zzJ(out, iBeginObjectHeader);
    }

    @Override
    public AppMetadata createFromParcel(Parcel parcel) {
        return zzhp(parcel);
    }

    @Override
    public AppMetadata[] newArray(int i) {
        return zzkZ(i);
    }

    public AppMetadata zzhp(Parcel parcel) {
        // end bounds the loop below and is also checked again after it.
        int end = zza.zzbd(parcel);
        // Each local keeps its default (0, null or false) when its id never appears. For example,
        // a parcel holding only ids 1 and 2 yields an AppMetadata whose longs are 0, other strings
        // null and flags false.
        long longField6 = 0;
        long longField7 = 0;
        String packageName = null;
        String stringField3 = null;
        String stringField4 = null;
        String stringField5 = null;
        String stringField8 = null;
        int versionCode = 0;
        boolean flagField9 = false;
        boolean flagField10 = false;
        while (parcel.dataPosition() < end) {
            int header = zza.zzbc(parcel);
            // dispatch on the field id stored in the header
            switch (zza.zzdr(header)) {
                case 1:
                    versionCode = zza.zzg(parcel, header);
                    break;
                case 2:
                    packageName = zza.zzq(parcel, header);
                    break;
                case 3:
                    stringField3 = zza.zzq(parcel, header);
                    break;
                case 4:
                    stringField4 = zza.zzq(parcel, header);
                    break;
                case 5:
                    stringField5 = zza.zzq(parcel, header);
                    break;
                case 6:
                    longField6 = zza.zzi(parcel, header);
                    break;
                case 7:
                    longField7 = zza.zzi(parcel, header);
                    break;
                case 8:
                    stringField8 = zza.zzq(parcel, header);
                    break;
                case 9:
                    flagField9 = zza.zzc(parcel, header);
                    break;
                case 10:
                    flagField10 = zza.zzc(parcel, header);
                    break;
                // Ids outside 1 to 10 go to zza.zzb and set no local.
                default:
                    zza.zzb(parcel, header);
                    break;
            }
        }
        // The loop stops once the position reaches or passes end. Landing beyond end means a field
        // ran past the block, so this throws with end in the message.
        if (parcel.dataPosition() != end) {
            throw new zza.zza("Overread allowed size end=" + end, parcel);
        }
        // Argument order follows ids 1 through 10.
        return new AppMetadata(versionCode, packageName, stringField3, stringField4, stringField5, longField6, longField7, stringField8, flagField9, flagField10);
    }

    /**
     * Returns an array of i null slots; a negative i throws NegativeArraySizeException.
     */
    public AppMetadata[] zzkZ(int i) {
        return new AppMetadata[i];
    }
}
