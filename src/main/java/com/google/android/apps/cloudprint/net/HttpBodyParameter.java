/*
 * Holds one named part of an HTTP request body: a title, a content type and an input stream, all
 * set once in the constructor and returned unchanged by the getters.
 */
package com.google.android.apps.cloudprint.net;

import java.io.InputStream;

/**
 * A part of an HTTP body request.
 */
public class HttpBodyParameter {
    private final String title;
    private final String contentType;
    /**
     * The stream is stored as passed in and never read here, so every call to getContent returns
     * the same stream object.
     */
    private final InputStream content;

    public HttpBodyParameter(String title, String contentType,
            InputStream content) {
        this.title = title;
        this.contentType = contentType;
        this.content = content;
    }

    public InputStream getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }

    public String getTitle() {
        return title;
    }
}
