/*
 * Holds one offline suggestion's id, title, body and browse URL, plus a version code. All of these
 * are final and set only by the package-private constructor, so code outside the package gets
 * instances by reading a Parcel through CREATOR. writeToParcel delegates to
 * OfflineSuggestionCreator.
 */
package com.google.android.gms.googlehelp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * Data required for an offline suggestion.
 */
public final class OfflineSuggestion implements SafeParcelable {
    public static final Parcelable.Creator<OfflineSuggestion> CREATOR = new OfflineSuggestionCreator();
    /**
     * A URL to browse to.
     */
    final String browseUrl;
    /**
     * The suggestion's body.
     */
    final String body;
    /**
     * The suggestion's ID.
     */
    final String id;
    final int versionCode;
    /**
     * The suggestion's title.
     */
    final String title;

    /**
     * The argument order id, title, body, browseUrl matches field ids 2 to 5 in
     * OfflineSuggestionCreator.
     */
    OfflineSuggestion(int versionCode, String id, String title, String body, String browseUrl) {
        this.versionCode = versionCode;
        this.id = id;
        this.title = title;
        this.body = body;
        this.browseUrl = browseUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        OfflineSuggestionCreator.writeOfflineSuggestion(this, out, flags);
    }
}
