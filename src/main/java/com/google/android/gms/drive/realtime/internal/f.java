/*
 * Base for collaborative objects: it holds the id, type string, service and context given at
 * construction and delivers ObjectChangedEvents to its listener set. Subclasses override a(event)
 * to handle their own event kinds and call super.a so that this dispatch still runs. getId and gu
 * call gv first, which delegates to the context's gG().gv(), while getType and gw skip that call.
 */
package com.google.android.gms.drive.realtime.internal;

import com.google.android.gms.drive.realtime.CollaborativeObject;
import com.google.android.gms.drive.realtime.CollaborativeObjectEvent;
import com.google.android.gms.drive.realtime.RealtimeEvent;

import java.util.HashSet;
import java.util.Set;

public abstract class f implements CollaborativeObject {
    private final af Qd;
    private final String xD;
    private final Set<RealtimeEvent.Listener<ObjectChangedEvent>> Qe;
    private final s Qc;
    private final String qW;

    public f(s service, String id, af context, String type) {
        this.Qc = service;
        this.xD = id;
        this.Qd = context;
        this.qW = type;
        this.Qe = new HashSet<>();
    }

    public void a(CollaborativeObjectEvent event) {
        if (event instanceof ObjectChangedEvent) {
            ObjectChangedEvent changedEvent = (ObjectChangedEvent) event;
            for (RealtimeEvent.Listener<ObjectChangedEvent> listener : Qe) {
                listener.onEvent(changedEvent);
            }
        }
    }

    @Override
    public String getId() {
        gv();
        return xD;
    }

    public String getType() {
        return qW;
    }

    public af gu() {
        gv();
        return Qd;
    }

    protected void gv() {
        Qd.gG().gv();
    }

    protected s gw() {
        return Qc;
    }
}
