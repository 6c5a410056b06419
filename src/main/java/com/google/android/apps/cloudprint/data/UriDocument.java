/*
 * A Document whose content lives behind a Uri and is opened through the given ContentResolver only
 * when getContent is called. Parceling mirrors TextDocument: the superclass state goes first, then
 * the Uri is written as a nested Parcelable and read back with Uri's class loader.
 */
package com.google.android.apps.cloudprint.data;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.apps.cloudprint.exceptions.CloudPrintFileNotFoundException;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Document representation on top of {@link android.net.Uri}.
 */
public class UriDocument extends Document {

    public static final Parcelable.Creator<UriDocument> CREATOR
            = new Parcelable.Creator<UriDocument>() {

        public UriDocument createFromParcel(Parcel in) {
            return new UriDocument(in);
        }

        public UriDocument[] newArray(int size) {
            return new UriDocument[size];
        }
    };

    private final Uri content;

    private UriDocument(Parcel in) {
        super(in);
        // Uri's class loader is passed so that the nested Parcelable can be recreated.
        content = in.readParcelable(Uri.class.getClassLoader());
    }

    public UriDocument(String title, String contentType, Uri content) {
        super(title, contentType);

        this.content = content;
    }

    @Override
    public InputStream getContent(ContentResolver contentResolver)
            throws CloudPrintFileNotFoundException {

        // A missing Uri fails with the same exception type as one that cannot be opened.
        if (content == null) {
            throw new CloudPrintFileNotFoundException("Document's content was not set.");
        }

        // The stream is returned open, and this method never closes it; closing it is left to the
        // caller.
        try {
            return contentResolver.openInputStream(content);
        } catch (FileNotFoundException e) {
            // The FileNotFoundException is wrapped so that callers handle one exception type for
            // both failure cases.
            throw new CloudPrintFileNotFoundException(e);
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);

        // Must come after super.writeToParcel to match the read order in the parcel constructor.
        parcel.writeParcelable(content, flags);
    }
}
