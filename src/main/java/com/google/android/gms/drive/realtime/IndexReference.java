/*
 * Declares the event raised when an index reference shifts, holding the object id and the index
 * from both before and after the shift alongside the base event data.
 */
package com.google.android.gms.drive.realtime;

public interface IndexReference extends CollaborativeObject {
    class ReferenceShiftedEvent extends CollaborativeObjectEvent {
        private final String newObjectId;
        private final String oldObjectId;
        private final int newIndex;
        private final int oldIndex;

        /**
         * Here isLocal comes first, unlike in the other events; sessionId and userId are both
         * Strings, so swapping them at a call site still compiles.
         */
        public ReferenceShiftedEvent(boolean isLocal, String sessionId, String userId,
                IndexReference target, String oldObjectId, String newObjectId, int oldIndex,
                int newIndex) {
            super(target, sessionId, userId, isLocal);
            this.newObjectId = newObjectId;
            this.oldObjectId = oldObjectId;
            this.newIndex = newIndex;
            this.oldIndex = oldIndex;
        }

        @Override
        public String toString() {
            return "ReferenceShiftedEvent [newObjectId=" + newObjectId + ", oldObjectId="
                    + oldObjectId + ", newIndex=" + newIndex + ", oldIndex=" + oldIndex + "]";
        }
    }
}
