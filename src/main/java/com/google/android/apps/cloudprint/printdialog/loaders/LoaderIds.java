/*
 * Loader ids; the base loader maps getId() back through these ordinals.
 */
package com.google.android.apps.cloudprint.printdialog.loaders;

/**
 * The Loader Ids.
 */
public enum LoaderIds {
    PRINTER_DB_CURSOR,
    PRINTER_LOOKUP,
    PRINTER_LIST,
    PRINTER_LIST_RECENT,
    PRINTER_UPDATE
}
