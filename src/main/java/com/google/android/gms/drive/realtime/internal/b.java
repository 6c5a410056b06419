/*
 * Index-reference collaborative object that forwards each ReferenceShiftedEvent to its own
 * listeners before letting f handle the event.
 */
package com.google.android.gms.drive.realtime.internal;

import com.google.android.gms.drive.realtime.CollaborativeObjectEvent;
import com.google.android.gms.drive.realtime.IndexReference;
import com.google.android.gms.drive.realtime.RealtimeEvent;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class b extends f implements IndexReference {

    /**
     * The set compares by identity, so two listeners that are equal() but are distinct instances
     * are both kept and both called.
     */
    private final Set<RealtimeEvent.Listener<ReferenceShiftedEvent>> PR = Collections.newSetFromMap(
            new IdentityHashMap());

    public b(s service, String id, af context) {
        super(service, id, context, "IndexReference");
    }

    @Override
    public void a(CollaborativeObjectEvent event) {
        if (event instanceof ReferenceShiftedEvent) {
            final ReferenceShiftedEvent shiftedEvent = (ReferenceShiftedEvent) event;
            for (RealtimeEvent.Listener<ReferenceShiftedEvent> listener : PR) {
                listener.onEvent(shiftedEvent);
            }
        }
        // This runs for every event, so f still sees ObjectChangedEvents after the shift listeners
        // have run.
        super.a(event);
    }
}
