/*
 * Serializes GoogleHelp into a Parcel and rebuilds it using numbered safe-parcel fields.
 * GoogleHelp.writeToParcel calls writeGoogleHelp, which writes eighteen field ids inside one
 * object header. createFromParcel calls parseGoogleHelp, which walks those fields up to the
 * header's end and passes every value to GoogleHelp's package-private full constructor. Writer and
 * reader share nothing but the id numbering, so a field's id must match in both methods. The order
 * in which fields are written does not matter, because the reader picks each field by its id.
 */
package com.google.android.gms.googlehelp;

import android.accounts.Account;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.googlehelp.internal.common.OverflowMenuItem;

import java.util.ArrayList;

public class GoogleHelpCreator implements Parcelable.Creator<GoogleHelp> {
    public GoogleHelpCreator() {
    }

    /**
     * The value returned by beginObjectHeader is handed back to finishObjectHeader after the last
     * field, so every field write has to sit between those two calls.
     */
    static void writeGoogleHelp(GoogleHelp googleHelp, Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, googleHelp.versionCode);
        SafeParcelWriter.writeString(out, 2, googleHelp.helpCenterContext, false);
        SafeParcelWriter.writeParcelable(out, 3, googleHelp.account, flags, false);
        SafeParcelWriter.writeBundle(out, 4, googleHelp.psdBundle, false);
        SafeParcelWriter.writeBoolean(out, 5, googleHelp.searchEnabled);
        SafeParcelWriter.writeBoolean(out, 6, googleHelp.metricsReportingEnabled);
        SafeParcelWriter.writeStringList(out, 7, googleHelp.supportPhoneNumbers, false);
        SafeParcelWriter.writeString(out, 8, googleHelp.sendToEmailAddress, false);
        SafeParcelWriter.writeString(out, 9, googleHelp.emailSubject, false);
        SafeParcelWriter.writeBundle(out, 10, googleHelp.feedbackPsdBundle, false);
        SafeParcelWriter.writeParcelable(out, 11, googleHelp.screenshot, flags, false);
        SafeParcelWriter.writeBoolean(out, 12, googleHelp.supportContentApiAuthEnabled);
        SafeParcelWriter.writeString(out, 13, googleHelp.apiKey, false);
        SafeParcelWriter.writeString(out, 14, googleHelp.apiDebugOption, false);
        SafeParcelWriter.writeParcelable(out, 15, googleHelp.fallbackSupportUri, flags, false);
        // Field 17 is written before field 16. parseGoogleHelp switches on the id and not on the
        // position, so this order still parses correctly.
        SafeParcelWriter.writeInt(out, 17, googleHelp.helpActivityTheme);
        SafeParcelWriter.writeTypedList(out, 16, googleHelp.overflowMenuItems, false);
        SafeParcelWriter.writeTypedList(out, 18, googleHelp.offlineSuggestions, false);
        SafeParcelWriter.finishObjectHeader(out, header);
    }

    /**
     * The constructor arguments start as 0, false or null. A field missing from the parcel keeps
     * that start value. So a parcel without field 5 gives searchEnabled false, while the public
     * String constructor of GoogleHelp sets it true. Missing list fields 7, 16 and 18 come back as
     * null rather than as the empty lists that constructor creates.
     */
    public GoogleHelp parseGoogleHelp(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        String helpCenterContext = null;
        Account account = null;
        Bundle psdBundle = null;
        boolean searchEnabled = false;
        boolean metricsReportingEnabled = false;
        ArrayList<String> supportPhoneNumbers = null;
        String sendToEmailAddress = null;
        String emailSubject = null;
        Bundle feedbackPsdBundle = null;
        Bitmap screenshot = null;
        boolean supportContentApiAuthEnabled = false;
        String apiKey = null;
        String apiDebugOption = null;
        Uri fallbackSupportUri = null;
        ArrayList<OverflowMenuItem> overflowMenuItems = null;
        int theme = 0;
        ArrayList<OfflineSuggestion> offlineSuggestions = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // The id is taken from each field header. Ids outside 1 to 18 go to the default branch
            // and are skipped, so a parcel with extra fields can still be read.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    helpCenterContext = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    break;
                case 4:
                    psdBundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 5:
                    searchEnabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    metricsReportingEnabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    supportPhoneNumbers = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 8:
                    sendToEmailAddress = SafeParcelReader.createString(parcel, header);
                    break;
                case 9:
                    emailSubject = SafeParcelReader.createString(parcel, header);
                    break;
                case 10:
                    feedbackPsdBundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 11:
                    screenshot = SafeParcelReader.createParcelable(parcel, header, Bitmap.CREATOR);
                    break;
                case 12:
                    supportContentApiAuthEnabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 13:
                    apiKey = SafeParcelReader.createString(parcel, header);
                    break;
                case 14:
                    apiDebugOption = SafeParcelReader.createString(parcel, header);
                    break;
                case 15:
                    fallbackSupportUri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 16:
                    overflowMenuItems = SafeParcelReader.createTypedList(parcel, header, OverflowMenuItem.CREATOR);
                    break;
                case 17:
                    theme = SafeParcelReader.readInt(parcel, header);
                    break;
                case 18:
                    offlineSuggestions = SafeParcelReader.createTypedList(parcel, header, OfflineSuggestion.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // The loop stops as soon as the position reaches or passes end. Only an exact match builds
        // the object. For example, with end 200, a last field that leaves the position at 204
        // falls through to the exception instead.
        if (parcel.dataPosition() == end) {
            return new GoogleHelp(versionCode, helpCenterContext, account, psdBundle, searchEnabled, metricsReportingEnabled,
                    supportPhoneNumbers, sendToEmailAddress, emailSubject, feedbackPsdBundle, screenshot,
                    supportContentApiAuthEnabled, apiKey, apiDebugOption, fallbackSupportUri, overflowMenuItems, theme,
                    offlineSuggestions);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }

    /**
     * Returns an array of the requested length with every slot null; newArray delegates here.
     */
    public GoogleHelp[] newGoogleHelpArray(int size) {
        return new GoogleHelp[size];
    }

    @Override
    public GoogleHelp createFromParcel(Parcel parcel) {
        return parseGoogleHelp(parcel);
    }

    @Override
    public GoogleHelp[] newArray(int size) {
        return newGoogleHelpArray(size);
    }
}
