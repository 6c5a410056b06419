/*
 * Reads and writes a ParcelableObjectChangedEvent under ids 1 to 8. The fields are an int, session
 * and user ids, a local flag, the object id and type name, and then two ints for index and value
 * count. The reader loops until the parcel position reaches the end mark taken first and fails if
 * reading ends past it. The writer emits the same ids between an opening call and a closing G
 * call, so both sides must agree on the pairing.
 */
package com.google.android.gms.drive.realtime.internal.event;

import android.os.Parcel;
import android.os.Parcelable;

public class d implements Parcelable.Creator {
    public ParcelableObjectChangedEvent[] dx( int size ) {
        return new ParcelableObjectChangedEvent[size];
    }

    public ParcelableObjectChangedEvent cu( Parcel in ) {
        final int end = com.google.android.gms.common.internal.safeparcel.a.aY( in );
        // Any id the parcel omits keeps its default here: 0 for the ints, null for the strings and
        // false for the flag.
        int n = 0;
        String sessionId = null;
        String userId = null;
        boolean isLocal = false;
        String objectId = null;
        String typeName = null;
        int index = 0;
        // valueCount is the number of consecutive string values the converter in b reads for this
        // event. A count of 3 reads three entries from its start position, and 0 gives an empty
        // list.
        int valueCount = 0;

        while (in.dataPosition() < end) {
            final int header = com.google.android.gms.common.internal.safeparcel.a.aX( in );
            final int fieldId = com.google.android.gms.common.internal.safeparcel.a.bP( header );
            // A repeated id overwrites the earlier value, since each branch only assigns.
            switch (fieldId) {
                case 1:
                    n = com.google.android.gms.common.internal.safeparcel.a.g( in, header );
                    break;
                case 2:
                    sessionId = com.google.android.gms.common.internal.safeparcel.a.o( in, header );
                    break;
                case 3:
                    userId = com.google.android.gms.common.internal.safeparcel.a.o( in, header );
                    break;
                case 4:
                    isLocal = com.google.android.gms.common.internal.safeparcel.a.c( in, header );
                    break;
                case 5:
                    objectId = com.google.android.gms.common.internal.safeparcel.a.o( in, header );
                    break;
                case 6:
                    typeName = com.google.android.gms.common.internal.safeparcel.a.o( in, header );
                    break;
                case 7:
                    index = com.google.android.gms.common.internal.safeparcel.a.g( in, header );
                    break;
                case 8:
                    valueCount = com.google.android.gms.common.internal.safeparcel.a.g( in, header );
                    break;
                default:
                    // An id outside 1 to 8 goes to the b helper with its header and fills no
                    // local.
                    com.google.android.gms.common.internal.safeparcel.a.b( in, header );
                    break;
            }
        }
        // Inequality here means reading ran past the declared end, so an exception is thrown
        // rather than a partial event returned.
        if (in.dataPosition() != end) {
            throw new com.google.android.gms.common.internal.safeparcel.a.a_2( "Overread allowed size end=" + end, in );
        }
        return new ParcelableObjectChangedEvent( n, sessionId, userId, isLocal, objectId, typeName, index, valueCount );
    }

    @Override
    public Object[] newArray( int size ) {
        return dx( size );
    }

    @Override
    public Object createFromParcel( Parcel in ) {
        return cu( in );
    }

    /**
     * Field 7 comes from Rm and field 8 from Rn, so by id they pair with index and valueCount in
     * cu. Every write must stay between the aZ call and the closing G.
     */
    static void a( ParcelableObjectChangedEvent event, Parcel out, int flags ) {
        final int headerStart = com.google.android.gms.common.internal.safeparcel.b.aZ( out );
        com.google.android.gms.common.internal.safeparcel.b.c( out, 1, event.xK );
        com.google.android.gms.common.internal.safeparcel.b.a( out, 2, event.rP, false );
        com.google.android.gms.common.internal.safeparcel.b.a( out, 3, event.Pu, false );
        com.google.android.gms.common.internal.safeparcel.b.a( out, 4, event.Pv );
        com.google.android.gms.common.internal.safeparcel.b.a( out, 5, event.Qz, false );
        com.google.android.gms.common.internal.safeparcel.b.a( out, 6, event.Ra, false );
        com.google.android.gms.common.internal.safeparcel.b.c( out, 7, event.Rm );
        com.google.android.gms.common.internal.safeparcel.b.c( out, 8, event.Rn );
        com.google.android.gms.common.internal.safeparcel.b.G( out, headerStart );
    }
}
