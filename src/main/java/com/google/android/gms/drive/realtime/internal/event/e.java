/*
 * Reads and writes the ReferenceShiftedDetails carried by a reference-shifted event. It holds an
 * int under id 1, the old and new object ids under ids 2 and 3, and the old and new indexes under
 * ids 4 and 5. Reading loops until the parcel position reaches the end mark and fails if it runs
 * past it. Writing uses the same ids, placed between an opening call and a closing G call.
 */
package com.google.android.gms.drive.realtime.internal.event;

import android.os.Parcel;
import android.os.Parcelable;

public class e implements Parcelable.Creator {
    public ReferenceShiftedDetails[] dy( int size ) {
        return new ReferenceShiftedDetails[size];
    }

    public ReferenceShiftedDetails cv( Parcel in ) {
        final int end = com.google.android.gms.common.internal.safeparcel.a.aY( in );
        // An omitted field keeps its default: null for either object id and 0 for the int fields.
        int n = 0;
        String oldObjectId = null;
        String newObjectId = null;
        int oldIndex = 0;
        int newIndex = 0;

        while (in.dataPosition() < end) {
            final int header = com.google.android.gms.common.internal.safeparcel.a.aX( in );
            final int fieldId = com.google.android.gms.common.internal.safeparcel.a.bP( header );
            switch (fieldId) {
                case 1:
                    n = com.google.android.gms.common.internal.safeparcel.a.g( in, header );
                    break;
                case 2:
                    oldObjectId = com.google.android.gms.common.internal.safeparcel.a.o( in, header );
                    break;
                case 3:
                    newObjectId = com.google.android.gms.common.internal.safeparcel.a.o( in, header );
                    break;
                case 4:
                    oldIndex = com.google.android.gms.common.internal.safeparcel.a.g( in, header );
                    break;
                case 5:
                    newIndex = com.google.android.gms.common.internal.safeparcel.a.g( in, header );
                    break;
                default:
                    // An id outside 1 to 5 goes to the b helper with its header and leaves every
                    // local untouched.
                    com.google.android.gms.common.internal.safeparcel.a.b( in, header );
                    break;
            }
        }
        // Reading that stopped past end means a field overran the declared size, so an exception
        // is thrown.
        if (in.dataPosition() != end) {
            throw new com.google.android.gms.common.internal.safeparcel.a.a_2( "Overread allowed size end=" + end, in );
        }
        return new ReferenceShiftedDetails( n, oldObjectId, newObjectId, oldIndex, newIndex );
    }

    @Override
    public Object[] newArray( int size ) {
        return dy( size );
    }

    @Override
    public Object createFromParcel( Parcel in ) {
        return cv( in );
    }

    /**
     * By id, PH pairs with oldObjectId, PG with newObjectId, PJ with oldIndex and PI with
     * newIndex. Write order follows the ids, not the field names, so keep this pairing when
     * changing either side.
     */
    static void a( ReferenceShiftedDetails details, Parcel out, int flags ) {
        final int headerStart = com.google.android.gms.common.internal.safeparcel.b.aZ( out );
        com.google.android.gms.common.internal.safeparcel.b.c( out, 1, details.xK );
        com.google.android.gms.common.internal.safeparcel.b.a( out, 2, details.PH, false );
        com.google.android.gms.common.internal.safeparcel.b.a( out, 3, details.PG, false );
        com.google.android.gms.common.internal.safeparcel.b.c( out, 4, details.PJ );
        com.google.android.gms.common.internal.safeparcel.b.c( out, 5, details.PI );
        com.google.android.gms.common.internal.safeparcel.b.G( out, headerStart );
    }
}
