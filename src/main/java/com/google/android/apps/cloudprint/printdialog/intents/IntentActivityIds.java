/*
 * Names activity ids whose numeric value is each constant's ordinal, so reordering renumbers them.
 */
package com.google.android.apps.cloudprint.printdialog.intents;

public enum IntentActivityIds {
    FILE_SELECT,
    AUTHENTICATION,
    PRINT_QUEUE,
    PRINTER_PICKER,
    PRINT_PREVIEW;

    public int getActivityId() {
        return ordinal();
    }
}
