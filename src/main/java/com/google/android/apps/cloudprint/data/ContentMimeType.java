/*
 * Maps MIME type strings to the file icon shown for them, each constant holding a type string and
 * a ColorableDrawable. Several types share an icon: the Google Docs and OpenXML word types both
 * use FILE_DOCUMENT, and HTML and URL text both use FILE_WEB_PAGE, while the ms-word, ms-excel and
 * ms-powerpoint types get their own icons.
 */
package com.google.android.apps.cloudprint.data;

public enum ContentMimeType {
    CONTENT_APPLICATION_MS_WORD(
            "application/ms-word",
            ColorableDrawable.FILE_WORD),
    CONTENT_APPLICATION_MS_EXCEL(
            "application/vnd.ms-excel",
            ColorableDrawable.FILE_EXCEL),
    CONTENT_APPLICATION_MS_POWERPOINT(
            "application/vnd.ms-powerpoint",
            ColorableDrawable.FILE_POWERPOINT),
    CONTENT_APPLICATION_GOOGLE_DOCS(
            "application/vnd.google-apps.document",
            ColorableDrawable.FILE_DOCUMENT),
    CONTENT_APPLICATION_OPENXML_WORD(
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            ColorableDrawable.FILE_DOCUMENT),
    CONTENT_APPLICATION_OPENXML_EXCEL(
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            ColorableDrawable.FILE_SPREADSHEET),
    CONTENT_APPLICATION_OPENXML_POWERPOINT(
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            ColorableDrawable.FILE_PRESENTATION),
    CONTENT_APPLICATION_PDF(
            "application/pdf",
            ColorableDrawable.FILE_PDF),
    /**
     * Holds only the top-level type with its slash, not a full type like the other constants.
     */
    CONTENT_IMAGE(
            "image/",
            ColorableDrawable.FILE_IMAGE),
    CONTENT_TEXT_PLAIN(
            "text/plain",
            ColorableDrawable.FILE_TEXT),
    CONTENT_TEXT_HTML(
            "text/html",
            ColorableDrawable.FILE_WEB_PAGE),
    CONTENT_TEXT_URL(
            "text/url",
            ColorableDrawable.FILE_WEB_PAGE),
    /**
     * Catch-all constant paired with the default file icon.
     */
    CONTENT_DEFAULT("",
            ColorableDrawable.FILE_DEFAULT);

    /**
     * Stored exactly as given; no case normalisation is applied.
     */
    private final String type;
    private final ColorableDrawable drawable;

    ContentMimeType(String type, ColorableDrawable drawable) {
        this.type = type;
        this.drawable = drawable;
    }

    public ColorableDrawable getDrawable() {
        return drawable;
    }

    public String getType() {
        return type;
    }
}
