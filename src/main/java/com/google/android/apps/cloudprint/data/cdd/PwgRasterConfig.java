/*
 * PWG raster settings of a printer, read from the "pwg_raster_config" section: how the printer
 * expects the back side of a duplex sheet. An unknown or missing value gives the default.
 */
package com.google.android.apps.cloudprint.data.cdd;

import com.google.api.client.util.Key;
import com.google.cloudprint.capabilities.Printer;

/**
 * Implementation of a PWG raster config section from a Cloud Device Description.
 */
public class PwgRasterConfig {

    public static final Printer.PwgRasterConfig.DocumentSheetBack DEFAULT_DOCUMENT_SHEET_BACK =
            Printer.PwgRasterConfig.DocumentSheetBack.NORMAL;

    @Key("document_sheet_back")
    private String documentSheetBack = DEFAULT_DOCUMENT_SHEET_BACK.name();

    public Printer.PwgRasterConfig.DocumentSheetBack getDocumentSheetBack() {
        try {
            return Printer.PwgRasterConfig.DocumentSheetBack.valueOf(documentSheetBack);
        } catch (Exception ignored) {
        }
        return DEFAULT_DOCUMENT_SHEET_BACK;
    }
}
