/*
 * Top-level object that the Google API client fills through its @Key fields: a version string and
 * the printer capability section. Either field stays null when the input lacks that key.
 */
package com.google.android.apps.cloudprint.data.cdd;

import com.google.api.client.util.Key;

/**
 * Container for a Cloud Device Description. This is a JS-like map of whatever capabilities the
 * printer supports.
 */
public class CloudDeviceDescription {

    @Key("version")
    private String version;

    @Key("printer")
    private PrinterDescriptionSection printer;

    public String getVersion() {
        return version;
    }

    public PrinterDescriptionSection getPrinter() {
        return printer;
    }
}
