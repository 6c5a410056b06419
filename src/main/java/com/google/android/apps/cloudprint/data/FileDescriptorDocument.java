/*
 * Document whose content comes from an already open ParcelFileDescriptor rather than through the
 * ContentResolver, which getContent ignores. The descriptor travels with the document when
 * parcelled, appended after the base class fields.
 */
package com.google.android.apps.cloudprint.data;

import android.content.ContentResolver;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.apps.cloudprint.exceptions.CloudPrintFileNotFoundException;

import java.io.FileInputStream;
import java.io.InputStream;

public class FileDescriptorDocument extends Document {
    private final ParcelFileDescriptor fileDescriptor;

    public FileDescriptorDocument(String title, String contentType,
            ParcelFileDescriptor fileDescriptor) {
        super(title, contentType);
        this.fileDescriptor = fileDescriptor;
    }

    /**
     * Reads the base fields first through super, then the descriptor, mirroring writeToParcel.
     */
    private FileDescriptorDocument(Parcel parcel) {
        super(parcel);
        fileDescriptor = parcel.readParcelable(ParcelFileDescriptor.class.getClassLoader());
    }

    @Override
    public InputStream getContent(ContentResolver resolver) throws CloudPrintFileNotFoundException {
        // Null arises if the document was built with a null descriptor or unparcelled from one;
        // callers get the checked exception instead of a NullPointerException.
        if (fileDescriptor == null) {
            throw new CloudPrintFileNotFoundException("File descriptor is null");
        }

        // Each call wraps the same underlying descriptor in a new stream rather than reopening the
        // file.
        return new FileInputStream(fileDescriptor.getFileDescriptor());

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(fileDescriptor, flags);
    }

    public static final Parcelable.Creator<FileDescriptorDocument> CREATOR =
            new Parcelable.Creator<FileDescriptorDocument>() {
                @Override
                public FileDescriptorDocument createFromParcel(Parcel source) {
                    return new FileDescriptorDocument(source);
                }

                @Override
                public FileDescriptorDocument[] newArray(int size) {
                    return new FileDescriptorDocument[size];
                }
            };

}
