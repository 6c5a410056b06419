package com.google.android.apps.cloudprint;

/**
 * Holds int IDs of text style resources, applied with TextView.setTextAppearance or as a style
 * attribute.
 */
public final class R$style {
    public static final int TextAppearanceDrawer = 2131624222;
    public static final int TextAppearanceDrawerSelected = 2131624223;
    public static final int TextAppearanceSmall = 2131624229;
    public static final int TextAppearanceSmallWarning = 2131624230;
}
