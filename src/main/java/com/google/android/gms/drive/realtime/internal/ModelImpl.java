/*
 * Routes events from the realtime service to one model's collaborative objects and undo/redo
 * listeners, and answers undo/redo queries by blocking on service calls. getObject caches objects
 * by id in objectsById, and only cached objects receive object-changed events, so an object must
 * be fetched through getObject before it can be notified.
 */
package com.google.android.gms.drive.realtime.internal;

import android.os.RemoteException;

import com.google.android.gms.drive.realtime.CollaborativeObject;
import com.google.android.gms.drive.realtime.CollaborativeObjectEvent;
import com.google.android.gms.drive.realtime.Model;
import com.google.android.gms.drive.realtime.RealtimeEvent;
import com.google.android.gms.drive.realtime.internal.event.EventConverter;
import com.google.android.gms.drive.realtime.internal.event.ParcelableEventList;

import java.util.Map;
import java.util.Set;

public class ModelImpl implements Model {
    private RealtimeService service;
    private CallbackRegistry controller;
    private Set<RealtimeEvent.Listener<UndoRedoStateChangedEvent>> undoRedoListeners;
    private Map<String, CollaborativeObjectBase> objectsById;

    /**
     * Ids that are not in objectsById are skipped; for example, one event listing three ids, two
     * of them cached, reaches exactly two objects.
     */
    private void dispatchObjectChanged(CollaborativeObject.ObjectChangedEvent event) {
        for (String objectId : event.getObjectIdsToInform()) {
            CollaborativeObjectBase source = objectsById.get(objectId);
            if (source != null) {
                source.dispatchEvent(event);
            }
        }
    }

    protected void dispatchEvents(ParcelableEventList eventList) {
        for (CollaborativeObjectEvent e : EventConverter.convertEvents(this, eventList)) {
            // Object-changed events fan out to every listed id, while every other event goes only
            // to its own target, which must be a CollaborativeObjectBase or the cast fails.
            if (e instanceof CollaborativeObject.ObjectChangedEvent) {
                dispatchObjectChanged((CollaborativeObject.ObjectChangedEvent) e);
            } else {
                ((CollaborativeObjectBase) e.getTarget()).dispatchEvent(e);
            }
        }
        // Each listener gets its own event built from fresh canUndo and canRedo calls, so three
        // listeners cost six blocking service round trips.
        if (eventList.hasUndoRedoStateChange()) {
            for (RealtimeEvent.Listener<UndoRedoStateChangedEvent> l : undoRedoListeners) {
                l.onEvent(new UndoRedoStateChangedEvent(canUndo(), canRedo()));
            }
        }
    }

    /**
     * Blocks until the service answers through the registered future; a RemoteException from the
     * call becomes an IllegalStateException. canUndo follows the same steps.
     */
    public boolean canRedo() {
        ensureInitialized();
        BooleanResultFuture callback = new BooleanResultFuture(getController());
        try {
            service.canRedo(callback);
        } catch (RemoteException e) {
            throw new IllegalStateException();
        }
        return callback.awaitResult();
    }

    public boolean canUndo() {
        ensureInitialized();
        BooleanResultFuture callback = new BooleanResultFuture(getController());
        try {
            service.canUndo(callback);
        } catch (RemoteException e) {
            throw new IllegalStateException();
        }
        return callback.awaitResult();
    }

    CallbackRegistry getController() {
        return controller;
    }

    void ensureInitialized() {
        controller.ensureInitialized();
    }

    /**
     * The first request for an id creates the object through CollaborativeObjectFactory and caches
     * it; later requests return the cached object even if objectType differs.
     */
    public CollaborativeObjectBase getObject(String objectId, String objectType) {
        CollaborativeObjectBase object;
        if (objectsById.containsKey(objectId)) {
            object = objectsById.get(objectId);
        } else {
            object = CollaborativeObjectFactory.createObject(objectId, objectType, service, this);
            objectsById.put(objectId, object);
        }
        return object;
    }
}
