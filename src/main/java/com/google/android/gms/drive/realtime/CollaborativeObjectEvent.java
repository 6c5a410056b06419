package com.google.android.gms.drive.realtime;

/**
 * Data passed to a {@link com.google.android.gms.drive.realtime.RealtimeEvent.Listener} when
 * a particular object was changed.
 */
public class CollaborativeObjectEvent implements RealtimeEvent {
    /**
     * All four fields are final and set only by the constructor, so an event never changes after
     * it is created.
     */
    private final CollaborativeObject target;
    private final String sessionId;
    private final String userId;
    private final boolean isLocal;

    public CollaborativeObjectEvent(CollaborativeObject target, String sessionId, String userId,
            boolean isLocal) {
        this.target = target;
        this.sessionId = sessionId;
        this.userId = userId;
        this.isLocal = isLocal;
    }

    /**
     * @return the object that was changed.
     */
    public CollaborativeObject getTarget() {
        return target;
    }
}
