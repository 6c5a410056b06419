/*
 * Writes and reads OfflineSuggestion as a safe-parcel object with five numbered fields: 1 version
 * code, 2 id, 3 title, 4 body, 5 browse URL. OfflineSuggestion.writeToParcel calls
 * writeOfflineSuggestion, and createFromParcel calls parseOfflineSuggestion. GoogleHelpCreator
 * passes OfflineSuggestion.CREATOR to createTypedList when it reads GoogleHelp's field 18, so each
 * list element is parsed here.
 */
package com.google.android.gms.googlehelp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class OfflineSuggestionCreator implements Parcelable.Creator<OfflineSuggestion> {
    public OfflineSuggestionCreator() {
    }

    static void writeOfflineSuggestion(OfflineSuggestion offlineSuggestion, Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, offlineSuggestion.versionCode);
        SafeParcelWriter.writeString(out, 2, offlineSuggestion.id, false);
        SafeParcelWriter.writeString(out, 3, offlineSuggestion.title, false);
        SafeParcelWriter.writeString(out, 4, offlineSuggestion.body, false);
        SafeParcelWriter.writeString(out, 5, offlineSuggestion.browseUrl, false);
        SafeParcelWriter.finishObjectHeader(out, header);
    }

    /**
     * Each known id fills one local value, and unknown ids are skipped. A missing id leaves its
     * value null, or 0 for versionCode. For example, a parcel holding only fields 1 and 2 yields a
     * suggestion whose title, body and browseUrl are null.
     */
    public OfflineSuggestion parseOfflineSuggestion(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        String browseUrl = null;
        String body = null;
        String title = null;
        String id = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    id = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    title = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    body = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    browseUrl = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Landing exactly on end shows the fields stopped at the object's boundary. If the
        // position went past end, the method throws ParseException below instead.
        if (parcel.dataPosition() == end) {
            return new OfflineSuggestion(versionCode, id, title, body, browseUrl);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }

    public OfflineSuggestion[] newOfflineSuggestionArray(int size) {
        return new OfflineSuggestion[size];
    }

    @Override
    public OfflineSuggestion createFromParcel(Parcel parcel) {
        return parseOfflineSuggestion(parcel);
    }

    @Override
    public OfflineSuggestion[] newArray(int size) {
        return newOfflineSuggestionArray(size);
    }
}
