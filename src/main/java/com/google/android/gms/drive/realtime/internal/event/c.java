/*
 * Reads and writes a ParcelableEventList under field ids 1 to 5: an int, the array of plain
 * events, a DataHolder of referenced values, a boolean flag and the array of object-changed
 * events. Reading loops until the parcel position reaches the end mark taken first, then builds
 * the list, with any missing field left at null, false or 0. Writing emits the same ids between an
 * opening call and a closing G call.
 */
package com.google.android.gms.drive.realtime.internal.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;

public class c implements Parcelable.Creator {
    public ParcelableEventList[] dw( int size ) {
        return new ParcelableEventList[size];
    }

    public ParcelableEventList ct( Parcel in ) {
        final int end = com.google.android.gms.common.internal.safeparcel.a.aY( in );
        int n = 0;
        ParcelableEvent[] events = null;
        DataHolder dataHolder = null;
        boolean isComplete = false;
        ParcelableObjectChangedEvent[] changedEvents = null;

        // Each pass handles one header. A repeated id overwrites the earlier value.
        while (in.dataPosition() < end) {
            final int header = com.google.android.gms.common.internal.safeparcel.a.aX( in );
            final int fieldId = com.google.android.gms.common.internal.safeparcel.a.bP( header );
            switch (fieldId) {
                case 1:
                    n = com.google.android.gms.common.internal.safeparcel.a.g( in, header );
                    break;
                case 2:
                    // Both event arrays are decoded element by element through their element
                    // type's CREATOR.
                    events = com.google.android.gms.common.internal.safeparcel.a.b( in, header, ParcelableEvent.CREATOR );
                    break;
                case 3:
                    // The converter in b reads values from this DataHolder and then closes it.
                    dataHolder = com.google.android.gms.common.internal.safeparcel.a.a( in, header, DataHolder.CREATOR );
                    break;
                case 4:
                    isComplete = com.google.android.gms.common.internal.safeparcel.a.c( in, header );
                    break;
                case 5:
                    changedEvents = com.google.android.gms.common.internal.safeparcel.a.b( in, header, ParcelableObjectChangedEvent.CREATOR );
                    break;
                default:
                    com.google.android.gms.common.internal.safeparcel.a.b( in, header );
                    break;
            }
        }
        // A read that ended past end means a field overran the declared size, so decoding fails
        // with an exception instead of returning a partial list.
        if (in.dataPosition() != end) {
            throw new com.google.android.gms.common.internal.safeparcel.a.a_2( "Overread allowed size end=" + end, in );
        }
        return new ParcelableEventList( n, events, dataHolder, isComplete, changedEvents );
    }

    @Override
    public Object[] newArray( int size ) {
        return dw( size );
    }

    @Override
    public Object createFromParcel( Parcel in ) {
        return ct( in );
    }

    /**
     * Field ids here must pair with the branches of ct: Ri with events, Rj with the DataHolder, Rk
     * with the flag and Rl with the object-changed array.
     */
    static void a( ParcelableEventList list, Parcel out, int flags ) {
        final int headerStart = com.google.android.gms.common.internal.safeparcel.b.aZ( out );
        com.google.android.gms.common.internal.safeparcel.b.c( out, 1, list.xK );
        com.google.android.gms.common.internal.safeparcel.b.a( out, 2, list.Ri, flags, false );
        com.google.android.gms.common.internal.safeparcel.b.a( out, 3, list.Rj, flags, false );
        com.google.android.gms.common.internal.safeparcel.b.a( out, 4, list.Rk );
        com.google.android.gms.common.internal.safeparcel.b.a( out, 5, list.Rl, flags, false );
        com.google.android.gms.common.internal.safeparcel.b.G( out, headerStart );
    }
}
