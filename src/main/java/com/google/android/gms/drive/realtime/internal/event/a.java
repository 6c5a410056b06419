/*
 * Rebuilds a ParcelableEvent from a parcel and writes one back, field by field under numbered ids.
 * Reading loops until the parcel position reaches the end mark taken at the start. It fills one
 * local per recognised id, then passes all thirteen values to the ParcelableEvent constructor in
 * id order. Writing emits the same ids 1 to 13 from the event's fields between an opening call and
 * a closing G call, so the reader and writer must keep the same pairing of ids to fields.
 */
package com.google.android.gms.drive.realtime.internal.event;

import android.os.Parcel;
import android.os.Parcelable;

public class a implements Parcelable.Creator {
    public ParcelableEvent[] dv( int size ) {
        return new ParcelableEvent[size];
    }

    public ParcelableEvent cs( Parcel in ) {
        // end is fixed once, before any field is read, and every later read is checked against it.
        final int end = com.google.android.gms.common.internal.safeparcel.a.aY( in );
        // These defaults stand for fields the parcel leaves out: 0 for id 1, null for the strings
        // and detail objects, and false for id 4.
        int n = 0;
        String sessionId = null;
        String userId = null;
        boolean isLocal = false;
        String objectId = null;
        String typeName = null;
        // The reader accepts any mix of the seven detail fields, but the converter in b acts only
        // on the first non-null one, taken in id order 7 to 13.
        TextInsertedDetails textInsertedDetails = null;
        TextDeletedDetails textDeletedDetails = null;
        ValuesAddedDetails valuesAddedDetails = null;
        ValuesRemovedDetails valuesRemovedDetails = null;
        ValuesSetDetails valuesSetDetails = null;
        ValueChangedDetails valueChangedDetails = null;
        ReferenceShiftedDetails referenceShiftedDetails = null;

        while (in.dataPosition() < end) {
            // Each pass takes one field header, and the id drawn from it picks the branch. A
            // repeated id overwrites the earlier value, because each branch only assigns.
            final int header = com.google.android.gms.common.internal.safeparcel.a.aX( in );
            final int fieldId = com.google.android.gms.common.internal.safeparcel.a.bP( header );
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
                    // Detail objects are decoded through each type's own CREATOR, so their inner
                    // layout is whatever that creator reads.
                    textInsertedDetails = com.google.android.gms.common.internal.safeparcel.a.a( in, header, TextInsertedDetails.CREATOR );
                    break;
                case 8:
                    textDeletedDetails = com.google.android.gms.common.internal.safeparcel.a.a( in, header, TextDeletedDetails.CREATOR );
                    break;
                case 9:
                    valuesAddedDetails = com.google.android.gms.common.internal.safeparcel.a.a( in, header, ValuesAddedDetails.CREATOR );
                    break;
                case 10:
                    valuesRemovedDetails = com.google.android.gms.common.internal.safeparcel.a.a( in, header, ValuesRemovedDetails.CREATOR );
                    break;
                case 11:
                    valuesSetDetails = com.google.android.gms.common.internal.safeparcel.a.a( in, header, ValuesSetDetails.CREATOR );
                    break;
                case 12:
                    valueChangedDetails = com.google.android.gms.common.internal.safeparcel.a.a( in, header, ValueChangedDetails.CREATOR );
                    break;
                case 13:
                    referenceShiftedDetails = com.google.android.gms.common.internal.safeparcel.a.a( in, header, ReferenceShiftedDetails.CREATOR );
                    break;
                // An id outside 1 to 13 is handed to the b helper with its header instead of
                // filling any local.
                default:
                    com.google.android.gms.common.internal.safeparcel.a.b( in, header );
                    break;
            }
        }
        // After the loop the position is at or past end, so inequality means a field read ran
        // beyond the declared size. Decoding then fails with an exception rather than returning a
        // partial event.
        if (in.dataPosition() != end) {
            throw new com.google.android.gms.common.internal.safeparcel.a.a_2( "Overread allowed size end=" + end, in );
        }
        // The argument order must match the ParcelableEvent constructor exactly, with ids 1
        // through 13 in sequence.
        return new ParcelableEvent( n, sessionId, userId, isLocal, objectId, typeName, textInsertedDetails, textDeletedDetails, valuesAddedDetails, valuesRemovedDetails, valuesSetDetails, valueChangedDetails, referenceShiftedDetails );
    }

    /**
     * The untyped Parcelable.Creator entry points delegate to the typed dv and cs methods.
     */
    @Override
    public Object[] newArray( int size ) {
        return dv( size );
    }

    @Override
    public Object createFromParcel( Parcel in ) {
        return cs( in );
    }

    /**
     * Writes ids 1 to 13 in the same pairing that cs reads. The value returned before the first
     * field is handed to G after the last, so every field write must sit between those two calls.
     */
    static void a( ParcelableEvent event, Parcel out, int flags ) {
        final int headerStart = com.google.android.gms.common.internal.safeparcel.b.aZ( out );
        com.google.android.gms.common.internal.safeparcel.b.c( out, 1, event.xK );
        com.google.android.gms.common.internal.safeparcel.b.a( out, 2, event.rP, false );
        com.google.android.gms.common.internal.safeparcel.b.a( out, 3, event.Pu, false );
        com.google.android.gms.common.internal.safeparcel.b.a( out, 4, event.Pv );
        com.google.android.gms.common.internal.safeparcel.b.a( out, 5, event.Qz, false );
        com.google.android.gms.common.internal.safeparcel.b.a( out, 6, event.Ra, false );
        // Only detail fields 7 to 13 pass flags along, because they are nested parcelable objects
        // rather than plain strings, ints or booleans.
        com.google.android.gms.common.internal.safeparcel.b.a( out, 7, event.Rb, flags, false );
        com.google.android.gms.common.internal.safeparcel.b.a( out, 8, event.Rc, flags, false );
        com.google.android.gms.common.internal.safeparcel.b.a( out, 9, event.Rd, flags, false );
        com.google.android.gms.common.internal.safeparcel.b.a( out, 10, event.Re, flags, false );
        com.google.android.gms.common.internal.safeparcel.b.a( out, 11, event.Rf, flags, false );
        com.google.android.gms.common.internal.safeparcel.b.a( out, 12, event.Rg, flags, false );
        com.google.android.gms.common.internal.safeparcel.b.a( out, 13, event.Rh, flags, false );
        com.google.android.gms.common.internal.safeparcel.b.G( out, headerStart );
    }
}
