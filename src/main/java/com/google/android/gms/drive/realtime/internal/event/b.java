/*
 * Turns a ParcelableEventList into the public collaborative event objects. The public a converts
 * the plain events first, choosing each event's kind by its first non-null detail object, and
 * groups the results by target id in a map. Each object-changed event is then built with the list
 * gathered for its target and the string values it names. Values referenced by index are read from
 * a DataBuffer wrapped around the list's DataHolder, which is closed in a finally block whether
 * conversion returns or throws.
 */
package com.google.android.gms.drive.realtime.internal.event;

import com.google.android.gms.common.data.DataBuffer;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.drive.realtime.CollaborativeList;
import com.google.android.gms.drive.realtime.CollaborativeMap;
import com.google.android.gms.drive.realtime.CollaborativeObject;
import com.google.android.gms.drive.realtime.CollaborativeObjectEvent;
import com.google.android.gms.drive.realtime.CollaborativeString;
import com.google.android.gms.drive.realtime.IndexReference;
import com.google.android.gms.drive.realtime.internal.af;
import com.google.android.gms.internal.iy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class b {

    /**
     * Picks the event kind from the first detail object that is set, checked in this order: text
     * inserted, text deleted, values added, values removed, values set, value changed, reference
     * shifted. Any later detail objects are ignored, and if none is set an UnknownEvent is
     * returned. target is cast to the type each event needs, so a mismatched type name fails with
     * ClassCastException.
     */
    private static CollaborativeObjectEvent a( af model, DataBuffer<Object> valueHolder, ParcelableEvent event ) {
        CollaborativeList noList = null;
        String sessionId = event.getSessionId();
        String userId = event.getUserId();
        boolean isLocal = event.isLocal();
        // target is the result of model.q for the event's object id and type name, and every
        // branch below shares it.
        com.google.android.gms.drive.realtime.internal.f target = model.q( event.getObjectId(), event.gN() );
        if (event.gO() != null) {
            return new CollaborativeString.TextInsertedEvent( sessionId, userId, isLocal, (CollaborativeString) target, (String) valueHolder.get( event.gO().ha() ), event.gO().getIndex() );
        }
        if (event.gP() != null) {
            return new CollaborativeString.TextDeletedEvent( sessionId, userId, isLocal, (CollaborativeString) target, (String) valueHolder.get( event.gP().ha() ), event.gP().getIndex() );
        }
        if (event.gQ() != null) {
            // For a move, the source list is looked up through model with type "List". noList,
            // which is always null, is passed when no source id is present.
            return new CollaborativeList.ValuesAddedEvent( sessionId, userId, isLocal, (CollaborativeList) target, a( valueHolder, event.gQ().gZ(), event.gQ().getValueCount() ), event.gQ().getIndex(), event.gQ().he() != null ? (CollaborativeList) model.q( event.gQ().he(), "List" ) : noList, event.gQ().getMovedFromIndex() );
        }
        if (event.gR() != null) {
            return new CollaborativeList.ValuesRemovedEvent( sessionId, userId, isLocal, (CollaborativeList) target, a( valueHolder, event.gR().gZ(), event.gR().getValueCount() ), event.gR().getIndex(), event.gR().hf() != null ? (CollaborativeList) model.q( event.gR().hf(), "List" ) : noList, event.gR().getMovedToIndex() );
        }
        if (event.gS() != null) {
            // The old and new value lists both use the same value count, each read from its own
            // start index.
            return new CollaborativeList.ValuesSetEvent( sessionId, userId, isLocal, (CollaborativeList) target, a( valueHolder, event.gS().hc(), event.gS().getValueCount() ), a( valueHolder, event.gS().hd(), event.gS().getValueCount() ), event.gS().getIndex() );
        }
        if (event.gT() != null) {
            return new CollaborativeMap.ValueChangedEvent( sessionId, userId, isLocal, (CollaborativeMap) target, (String) valueHolder.get( event.gT().hb() ), valueHolder.get( event.gT().hc() ), valueHolder.get( event.gT().hd() ) );
        }
        if (event.gU() != null) {
            // Unlike the other events, ReferenceShiftedEvent takes isLocal first, and it takes its
            // ids and indexes straight from the details rather than from valueHolder.
            return new IndexReference.ReferenceShiftedEvent( isLocal, sessionId, userId, (IndexReference) target, event.gU().getOldObjectId(), event.gU().getNewObjectId(), event.gU().getOldIndex(), event.gU().getNewIndex() );
        }
        return new CollaborativeObject.UnknownEvent( sessionId, userId, isLocal, target );
    }

    private static CollaborativeObjectEvent a( af model, DataBuffer<Object> valueHolder, Map<String, List<CollaborativeObjectEvent>> eventMap, ParcelableObjectChangedEvent event ) {
        String objectId = event.getObjectId();
        com.google.android.gms.drive.realtime.internal.f target = model.q( objectId, event.gN() );
        List<String> values = b( valueHolder, event.gZ(), event.getValueCount() );
        // subEvents is null when no plain event in this list targeted objectId.
        List<CollaborativeObjectEvent> subEvents = eventMap.get( objectId );
        return new CollaborativeObject.ObjectChangedEvent( event.getSessionId(), event.getUserId(), event.isLocal(), target, subEvents, values );
    }

    /**
     * Copies size consecutive entries from valueHolder, starting at startIndex. For startIndex 3
     * and size 2 it returns entries 3 and 4, and size 0 gives an empty list.
     */
    private static List<Object> a( DataBuffer<Object> valueHolder, int startIndex, int size ) {
        List<Object> res = new ArrayList( size );
        for (int i = startIndex; i < startIndex + size; i++) {
            res.add( valueHolder.get( i ) );
        }
        return res;
    }

    /**
     * Does the same range copy as the helper above, but casts each entry to String, so a
     * non-string entry throws ClassCastException.
     */
    private static List<String> b( DataBuffer<Object> valueHolder, int startIndex, int size ) {
        List<String> res = new ArrayList( size );
        for (int i = startIndex; i < startIndex + size; i++) {
            res.add( (String) valueHolder.get( i ) );
        }
        return res;
    }

    // Object-changed events are converted last so they receive the events already collected for their target.
    public static List<CollaborativeObjectEvent> a( af model, ParcelableEventList eventList ) {
        // Keys are target ids, and each list keeps its events in the order they arrived.
        Map<String, List<CollaborativeObjectEvent>> eventMap = new HashMap();
        DataHolder dataHolder = eventList.gW();
        try {
            ParcelableEvent[] events = eventList.gV();
            ParcelableObjectChangedEvent[] objectChangedEvents = eventList.gY();
            // result holds the plain events in input order, followed by all object-changed events,
            // and is sized for both arrays up front.
            List<CollaborativeObjectEvent> result = new ArrayList( events.length + objectChangedEvents.length );
            // dataBuffer stays null when the list carries no DataHolder.
            DataBuffer<Object> dataBuffer = dataHolder != null ? new iy( model, eventList.gW() ) : null;
            for (ParcelableEvent convertedEvent : events) {
                CollaborativeObjectEvent event = a( model, dataBuffer, convertedEvent );
                a( eventMap, event );
                result.add( event );
            }
            for (ParcelableObjectChangedEvent convertedEvent2 : objectChangedEvents) {
                result.add( a( model, dataBuffer, eventMap, convertedEvent2 ) );
            }
            return result;
        } finally {
            // Closing here in finally releases the DataHolder both on a normal return and when any
            // conversion throws.
            if (dataHolder != null) {
                dataHolder.close();
            }
        }
    }

    /**
     * Appends event to the list for its target's id and creates that list on first use. Several
     * events for one target keep their arrival order.
     */
    private static void a( Map<String, List<CollaborativeObjectEvent>> eventMap, CollaborativeObjectEvent event ) {
        List<CollaborativeObjectEvent> events = eventMap.get( event.getTarget().getId() );
        if (events == null) {
            events = new ArrayList();
            eventMap.put( event.getTarget().getId(), events );
        }
        events.add( event );
    }
}
