package com.google.android.gms.drive.realtime;

public interface Model {
    /**
     * Event fired when the undo or redo state changes.
     */
    class UndoRedoStateChangedEvent implements RealtimeEvent {
        private final boolean canUndo;
        private final boolean canRedo;

        /**
         * Both flags are fixed at construction, so a later state change needs a new event.
         */
        public UndoRedoStateChangedEvent(boolean canUndo, boolean canRedo) {
            this.canUndo = canUndo;
            this.canRedo = canRedo;
        }
    }
}
