package com.google.android.gms.googlehelp;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.googlehelp.internal.common.OverflowMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The data model, which contains all the inputs for building a help intent.
 */
public final class GoogleHelp implements SafeParcelable {
    static final String EXTRA_GOOGLE_HELP = "EXTRA_GOOGLE_HELP";
    public static final Parcelable.Creator<GoogleHelp> CREATOR = new GoogleHelpCreator();
    /**
     * Size limit in bytes (256 × 1024) for a screenshot, measured as row bytes times height. A
     * 1080×1920 image at 4 bytes per pixel (8,294,400 bytes) is halved three times to 135×240
     * (129,600 bytes).
     */
    private static final long MAX_SCREENSHOT_BITMAP_SIZE = 262144;
    /**
     * Written as field 1 of the parcel and passed back into the constructor when read.
     */
    final int versionCode;
    String apiDebugOption;
    String apiKey;
    Account account;
    Bitmap screenshot;
    Bundle feedbackPsdBundle;
    Bundle psdBundle;
    String emailSubject;
    Uri fallbackSupportUri;
    String helpCenterContext;
    int helpActivityTheme;
    List<OfflineSuggestion> offlineSuggestions;
    List<OverflowMenuItem> overflowMenuItems;
    boolean supportContentApiAuthEnabled;
    List<String> supportPhoneNumbers;
    String sendToEmailAddress;
    boolean searchEnabled;
    boolean metricsReportingEnabled;

    GoogleHelp(int versionCode,
               String helpCenterContext,
               Account googleAccount,
               Bundle psdBundle,
               boolean searchEnabled,
               boolean metricsReportingEnabled,
               List<String> supportPhoneNumbers,
               String sendToEmailAddress,
               String emailSubject,
               Bundle feedbackPsdBundle,
               Bitmap screenshot,
               boolean supportContentApiAuthEnabled,
               String apiKey,
               String apiDebugOption,
               Uri fallbackSupportUri,
               List<OverflowMenuItem> overflowMenuItems,
               int helpActivityTheme,
               List<OfflineSuggestion> offlineSuggestions) {
        this.versionCode = versionCode;
        this.helpCenterContext = helpCenterContext;
        this.account = googleAccount;
        this.psdBundle = psdBundle;
        this.searchEnabled = searchEnabled;
        this.metricsReportingEnabled = metricsReportingEnabled;
        this.supportPhoneNumbers = supportPhoneNumbers;
        this.sendToEmailAddress = sendToEmailAddress;
        this.emailSubject = emailSubject;
        this.feedbackPsdBundle = feedbackPsdBundle;
        this.screenshot = screenshot;
        this.supportContentApiAuthEnabled = supportContentApiAuthEnabled;
        this.apiKey = apiKey;
        this.apiDebugOption = apiDebugOption;
        this.fallbackSupportUri = fallbackSupportUri;
        this.overflowMenuItems = overflowMenuItems;
        this.helpActivityTheme = helpActivityTheme;
        this.offlineSuggestions = offlineSuggestions;
    }

    /**
     * Creates an empty GoogleHelp data model object with the passed help context and default settings.
     *
     * @param helpcenterContext The help center context.
     */
    public GoogleHelp(String helpcenterContext) {
        // Version 1, with search and metrics reporting on. The lists start empty so items can be
        // appended without a null check. An instance read from a parcel that lacks a list field
        // holds null there instead.
        this(1,
                helpcenterContext,
                null,
                null,
                true,
                true,
                new ArrayList<String>(),
                null,
                null,
                null,
                null,
                false,
                null,
                null,
                null,
                new ArrayList<OverflowMenuItem>(),
                0,
                new ArrayList<OfflineSuggestion>());
    }

    /**
     * Halves the bitmap's dimensions until it takes less than {@link #MAX_SCREENSHOT_BITMAP_SIZE} bytes.
     */
    static Bitmap shrinkBitmap(Bitmap bitmap) {
        // A null bitmap is returned unchanged, so setScreenshot(null) clears the screenshot.
        if (bitmap != null) {
            Bitmap nextImage = bitmap;
            int height = bitmap.getHeight();
            int size = nextImage.getRowBytes() * height;
            // Each pass halves both sides with an integer shift, so odd sizes round down. A bitmap
            // already under the limit is returned as the same object, unscaled.
            while (size >= MAX_SCREENSHOT_BITMAP_SIZE) {
                nextImage = Bitmap.createScaledBitmap(nextImage, nextImage.getWidth() >> 1, nextImage.getHeight() >> 1, true);
                size = nextImage.getRowBytes() * nextImage.getHeight();
            }
            bitmap = nextImage;
        }
        return bitmap;
    }

    /**
     * Gets the drawing cache of the Activity's root view. Returns null if it cannot be obtained.
     */
    public static Bitmap getScreenshot(Activity activity) {
        Bitmap drawingCache = null;
        try {
            View decorView = activity.getWindow().getDecorView();
            // The drawing cache stays enabled on the root view after this call.
            decorView.getRootView().setDrawingCacheEnabled(true);
            drawingCache = decorView.getRootView().getDrawingCache();
            return drawingCache;
        } catch (Exception ignore) {
            return drawingCache;
        }
    }

    /**
     * Adds an {@link OverflowMenuItem} to the Overflow menu items.
     * @param id ID of the menu item.
     * @param title Title of the menu item.
     * @param intent Intent for the menu item.
     * @return the same GoogleHelp instance
     */
    public GoogleHelp addAdditionalOverflowMenuItem(int id, String title, Intent intent) {
        // Items are kept in insertion order and are not checked for duplicate IDs.
        this.overflowMenuItems.add(new OverflowMenuItem(id, title, intent));
        return this;
    }

    /**
     * Builds an Intent that can be launched to display help content.
     *
     * @param context Context
     */
    public Intent buildHelpIntent(Context context) {
        // The explicit action plus setPackage restricts the intent to the Play services package.
        // The receiver reads this object back under EXTRA_GOOGLE_HELP.
        return new Intent("com.google.android.gms.googlehelp.HELP").setPackage("com.google.android.gms")
                .putExtra(EXTRA_GOOGLE_HELP, this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sets the fallback support URI.
     *
     * @param fallbackSupportUri Fall back support URI.
     * @return the same {@link GoogleHelp} instance.
     */
    public GoogleHelp setFallbackSupportUri(Uri fallbackSupportUri) {
        this.fallbackSupportUri = fallbackSupportUri;
        return this;
    }

    /**
     * Sets the Google {@link Account}.
     *
     * @param googleAccount A Google {@link Account}.
     * @return the same GoogleHelp instance.
     */
    public GoogleHelp setGoogleAccount(Account googleAccount) {
        this.account = googleAccount;
        return this;
    }

    /**
     * Sets the screenshot, scaled down if it is too large.
     *
     * @param screenshot Screenshot image
     * @return the same GoogleHelp instance
     */
    public GoogleHelp setScreenshot(Bitmap screenshot) {
        // Only this setter shrinks the image. Bitmaps passed to the package-private constructor or
        // read from a parcel keep their size.
        this.screenshot = shrinkBitmap(screenshot);
        return this;
    }

    /**
     * Sets the theme for the help activity.
     * @param helpActivityTheme The theme for the activity.
     * @return the same GoogleHelp instance
     */
    public GoogleHelp setTheme(int helpActivityTheme) {
        this.helpActivityTheme = helpActivityTheme;
        return this;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        GoogleHelpCreator.writeGoogleHelp(this, out, flags);
    }

}
