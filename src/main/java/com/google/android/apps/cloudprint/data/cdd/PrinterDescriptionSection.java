/*
 * Groups the per-capability sections of the "printer" object of a Cloud Device Description. Each
 * field is filled under its @Key name and stays null when the description does not list that
 * capability. Every getter can therefore return null, and callers must check for it before relying
 * on the defaults inside the section classes.
 */
package com.google.android.apps.cloudprint.data.cdd;

import com.google.api.client.util.Key;

import java.util.List;

/**
 * Implementation of the Printer section from a Cloud Device Description.
 */
public class PrinterDescriptionSection {

    @Key("color")
    private Color color;

    @Key("duplex")
    private Duplex duplex;

    @Key("page_orientation")
    private PageOrientation pageOrientation;

    @Key("copies")
    private Copies copies;

    @Key("collate")
    private Collate collate;

    @Key("margins")
    private Margins margins;

    @Key("dpi")
    private Dpi dpi;

    @Key("fit_to_page")
    private FitToPage fitToPage;

    /**
     * Keys are the snake_case JSON names; if a key does not match the input, the field is simply
     * left null with no error.
     */
    @Key("media_size")
    private MediaSize mediaSize;

    @Key("reverse_order")
    private ReverseOrder reverseOrder;

    @Key("pwg_raster_config")
    private PwgRasterConfig pwgRasterConfig;

    @Key("supported_content_type")
    private List<ContentType> supportedContentTypes;

    public Color getColor() {
        return color;
    }

    public Duplex getDuplex() {
        return duplex;
    }

    public PageOrientation getPageOrientation() {
        return pageOrientation;
    }

    public Collate getCollate() {
        return collate;
    }

    public Copies getCopies() {
        return copies;
    }

    public Margins getMargins() {
        return margins;
    }

    public Dpi getDpi() {
        return dpi;
    }

    public FitToPage getFitToPage() {
        return fitToPage;
    }

    public MediaSize getMediaSize() {
        return mediaSize;
    }

    public ReverseOrder getReverseOrder() {
        return reverseOrder;
    }

    public PwgRasterConfig getPwgRasterConfig() {
        return pwgRasterConfig;
    }

    /**
     * True when the printer lists the given MIME type among its supported content types.
     */
    public boolean supportsContentType(String contentType) {
        if (supportedContentTypes != null) {
            for (ContentType supported : supportedContentTypes) {
                if (contentType.equals(supported.contentType)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * One entry of the supported content types.
     */
    public static class ContentType {
        @Key("content_type")
        private String contentType;
    }
}
