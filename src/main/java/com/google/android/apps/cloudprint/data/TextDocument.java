/*
 * A Document whose content is a string held in memory and handed out as a fresh byte stream on
 * each request. When parceling, the superclass writes its state first and the string is appended
 * after it, and the parcel constructor reads the parts back in that same order.
 */
package com.google.android.apps.cloudprint.data;

import android.content.ContentResolver;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.apps.cloudprint.exceptions.CloudPrintFileNotFoundException;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * {@link Document} which stores a string as its content.
 */
public class TextDocument extends Document {

    public static final Parcelable.Creator<TextDocument> CREATOR
            = new Parcelable.Creator<TextDocument>() {

        public TextDocument createFromParcel(Parcel in) {
            return new TextDocument(in);
        }

        public TextDocument[] newArray(int size) {
            return new TextDocument[size];
        }
    };

    private final String content;

    /**
     * super(in) must run first because the superclass's fields come before the string in the
     * parcel.
     */
    private TextDocument(Parcel in) {
        super(in);
        content = in.readString();
    }

    /**
     * @param contentType MIME type of the text. "text/plain" if null was submitted
     */
    public TextDocument(String title, String contentType, String content) {
        // Example: new TextDocument("t", null, "hi") gets the type text/plain.
        super(title, contentType != null ? contentType : "text/plain");

        this.content = content;
    }

    @Override
    public InputStream getContent(ContentResolver contentResolver)
            throws CloudPrintFileNotFoundException {

        // A null string raises the same exception type that UriDocument uses for a missing Uri,
        // rather than yielding an empty stream.
        if (content == null) {
            throw new CloudPrintFileNotFoundException("Document's content was not set.");
        }

        // Uses the platform default charset, and a new stream is built on every call, so the
        // content can be read more than once.
        return new ByteArrayInputStream(content.getBytes());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);

        parcel.writeString(content);
    }
}
