/*
 * Stand-in for Google Play services' OverflowMenuItem: an entry the help screen adds to its
 * overflow menu, an id, a title and the intent it starts.
 */
package com.google.android.gms.googlehelp.internal.common;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class OverflowMenuItem implements Parcelable {
    final int id;
    final String title;
    final Intent intent;

    public OverflowMenuItem(int id, String title, Intent intent) {
        this.id = id;
        this.title = title;
        this.intent = intent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(title);
        out.writeParcelable(intent, flags);
    }

    public static final Creator<OverflowMenuItem> CREATOR = new Creator<OverflowMenuItem>() {
        @Override
        public OverflowMenuItem createFromParcel(Parcel in) {
            return new OverflowMenuItem(in.readInt(), in.readString(),
                    in.<Intent>readParcelable(Intent.class.getClassLoader()));
        }

        @Override
        public OverflowMenuItem[] newArray(int size) {
            return new OverflowMenuItem[size];
        }
    };
}
