/*
 * Holds one part of a multipart body: its title, its content type and an input stream with its
 * data.
 */
package com.google.android.apps.cloudprint.net;

import java.io.InputStream;

/**
 * One entry of http multipart content. Immutable data container.
 */
public class MultipartEntry {

    private final String title;
    private final String contentType;
    /**
     * Only the reference is final; the stream is shared with whoever created the entry and
     * advances as it is read.
     */
    private final InputStream content;

    public MultipartEntry(String title, String contentType, InputStream content) {
        this.title = title;
        this.contentType = contentType;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContentType() {
        return contentType;
    }

    public InputStream getContent() {
        return content;
    }
}
