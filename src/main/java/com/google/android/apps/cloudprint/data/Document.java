/*
 * Abstract base for printable documents: it keeps a title and content type, turning null into
 * empty strings in the main constructor, and subclasses supply the content stream and append their
 * own parcel fields. Parcelling relies on order: writeToParcel writes title then type and the
 * Parcel constructor reads them back in that order, so a subclass must call super first on both
 * sides.
 */
package com.google.android.apps.cloudprint.data;

import android.content.ContentResolver;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.apps.cloudprint.exceptions.CloudPrintFileNotFoundException;
import com.google.common.base.Strings;

import java.io.InputStream;

/**
 * A document with a title and content type whose content can be read
 * through a {@link ContentResolver}.
 */
public abstract class Document implements Parcelable {
    protected static final String TAG = Document.class.getCanonicalName();

    private final String title;
    private final String contentType;

    protected Document(String title, String contentType) {
        this.title = Strings.nullToEmpty(title);
        this.contentType = Strings.nullToEmpty(contentType);
    }

    protected Document(Parcel parcel) {
        title = parcel.readString();
        contentType = parcel.readString();
    }

    public abstract InputStream getContent(ContentResolver resolver)
            throws CloudPrintFileNotFoundException;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContentType() {
        return contentType;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(title);
        parcel.writeString(contentType);
    }
}
