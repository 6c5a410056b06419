package com.google.android.apps.cloudprint.data;

/**
 * The entries of the navigation drawer. An item is stored in intents and bundles by its name().
 */
public enum NavigationItem {
    PRINT_QUEUE,
    PRINTER_MANAGEMENT,
    ADD_PRINTER,
    SEPARATOR,
    SETTINGS,
    HELP_AND_FEEDBACK;

    /**
     * True for the items shown in the settings part of the drawer, below the separator.
     */
    public boolean isSettingsItem() {
        return this == SETTINGS || this == HELP_AND_FEEDBACK;
    }
}
