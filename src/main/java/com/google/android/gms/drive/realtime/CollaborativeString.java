/*
 * Defines two event types for a collaborative string, one for deleted text and one for inserted
 * text. Both have the same shape: each pairs the affected text with an int index and passes the
 * session, user, local flag and target up to CollaborativeObjectEvent.
 */
package com.google.android.gms.drive.realtime;

/**
 * A collaborative string that can be used as a {@link CharSequence}.
 */
public interface CollaborativeString extends CollaborativeObject, Appendable, CharSequence {
    class TextDeletedEvent extends CollaborativeObjectEvent {
        private final String text;
        private final int index;

        public TextDeletedEvent(String sessionId, String userId, boolean isLocal,
                CollaborativeString target, String text, int index) {
            super(target, sessionId, userId, isLocal);
            this.text = text;
            this.index = index;
        }

        /**
         * The text and index can be read only through this string, and the session, user and local
         * flag are left out of it; TextInsertedEvent does the same.
         */
        @Override
        public String toString() {
            return "TextDeletedEvent [target=" + getTarget() + ", text=" + text + ", index="
                    + index + "]";
        }
    }

    class TextInsertedEvent extends CollaborativeObjectEvent {
        private final String text;
        private final int index;

        public TextInsertedEvent(String sessionId, String userId, boolean isLocal,
                CollaborativeString target, String text, int index) {
            super(target, sessionId, userId, isLocal);
            this.text = text;
            this.index = index;
        }

        @Override
        public String toString() {
            return "TextInsertedEvent [target=" + getTarget() + ", text=" + text + ", index="
                    + index + "]";
        }
    }
}
