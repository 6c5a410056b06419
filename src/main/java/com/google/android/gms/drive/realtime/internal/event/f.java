/*
 * Reads and writes TextDeletedDetails, which holds an int under id 1, the deletion index under id
 * 2 and a length under id 3. Reading loops until the parcel position reaches the end mark and
 * throws if it runs past it. Writing places the same three ids between an opening call and a
 * closing G call.
 */
package com.google.android.gms.drive.realtime.internal.event;

import android.os.Parcel;
import android.os.Parcelable;

public class f implements Parcelable.Creator {
    public TextDeletedDetails[] dz( int size ) {
        return new TextDeletedDetails[size];
    }

    public TextDeletedDetails cw( Parcel in ) {
        final int end = com.google.android.gms.common.internal.safeparcel.a.aY( in );
        // Any id the parcel omits stays 0, so a missing length decodes as a zero length.
        int n = 0;
        int index = 0;
        int length = 0;

        while (in.dataPosition() < end) {
            final int header = com.google.android.gms.common.internal.safeparcel.a.aX( in );
            final int fieldId = com.google.android.gms.common.internal.safeparcel.a.bP( header );
            switch (fieldId) {
                case 1:
                    n = com.google.android.gms.common.internal.safeparcel.a.g( in, header );
                    break;
                case 2:
                    index = com.google.android.gms.common.internal.safeparcel.a.g( in, header );
                    break;
                case 3:
                    length = com.google.android.gms.common.internal.safeparcel.a.g( in, header );
                    break;
                default:
                    com.google.android.gms.common.internal.safeparcel.a.b( in, header );
                    break;
            }
        }
        // Reading past end signals an overrun, and decoding fails instead of returning partial
        // details.
        if (in.dataPosition() != end) {
            throw new com.google.android.gms.common.internal.safeparcel.a.a_2( "Overread allowed size end=" + end, in );
        }
        return new TextDeletedDetails( n, index, length );
    }

    @Override
    public Object[] newArray( int size ) {
        return dz( size );
    }

    @Override
    public Object createFromParcel( Parcel in ) {
        return cw( in );
    }

    static void a( TextDeletedDetails details, Parcel out, int flags ) {
        final int headerStart = com.google.android.gms.common.internal.safeparcel.b.aZ( out );
        com.google.android.gms.common.internal.safeparcel.b.c( out, 1, details.xK );
        // mIndex is written as id 2 and Ro as id 3, which pairs them with index and length in cw.
        com.google.android.gms.common.internal.safeparcel.b.c( out, 2, details.mIndex );
        com.google.android.gms.common.internal.safeparcel.b.c( out, 3, details.Ro );
        com.google.android.gms.common.internal.safeparcel.b.G( out, headerStart );
    }
}
