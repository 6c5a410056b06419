package com.google.android.apps.cloudprint.utils;

import android.content.res.Resources;
import android.widget.ImageView;

import com.google.android.apps.cloudprint.data.ColorableDrawable;
import com.google.common.base.Preconditions;

/**
 * Utilities for working with {@code ImageView}s.
 */
public class ImageViewUtils {
    /**
     * Sets the image, alpha, and colours on an image view.
     */
    public static void setImage(Resources resources, ImageView view, ColorableDrawable drawable) {
        // All three arguments must be non-null; the checks fail before any property of the view is
        // changed.
        Preconditions.checkNotNull(resources);
        Preconditions.checkNotNull(view);
        Preconditions.checkNotNull(drawable);

        view.setImageDrawable(drawable.getDrawable(resources));
        view.setColorFilter(drawable.getColor(resources));
        // Image, colour filter and alpha are all taken from the same drawable, so the view never
        // mixes values from two sources.
        view.setAlpha(drawable.getOpacity(resources));
    }
}
