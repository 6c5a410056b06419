/*
 * Declares the change event for a string-keyed collaborative map: each ValueChangedEvent records
 * which property changed, with its old and new values, on top of the session, user and local flag
 * kept by CollaborativeObjectEvent.
 */
package com.google.android.gms.drive.realtime;

import java.util.Map;

/**
 * A Map-like data structure for storing data.
 */
public interface CollaborativeMap extends CollaborativeObject, Map<String, Object> {
    class ValueChangedEvent extends CollaborativeObjectEvent {
        private final String property;
        private final Object newValue;
        private final Object oldValue;

        /**
         * Arguments arrive session-first but are reordered here into the target-first order that
         * the superclass constructor takes.
         */
        public ValueChangedEvent(String sessionId, String userId, boolean isLocal,
                CollaborativeMap target, String property, Object oldValue, Object newValue) {
            super(target, sessionId, userId, isLocal);
            this.property = property;
            this.oldValue = oldValue;
            this.newValue = newValue;
        }

        @Override
        public String toString() {
            return "ValueChangedEvent [target=" + getTarget() + ", property=" + property
                    + ", newValue=" + newValue + ", oldValue=" + oldValue + "]";
        }
    }
}
