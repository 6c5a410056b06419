/*
 * Holds int IDs of dimension resources, resolved to sizes through Resources.getDimension or
 * getDimensionPixelSize.
 */
package com.google.android.apps.cloudprint;

public final class R$dimen {
    public static final int Padding = 2131034142;
    public static final int opacity_icon_grey = 2131034292;
    public static final int opacity_opaque = 2131034293;
}
