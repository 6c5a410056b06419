/*
 * Holds int IDs of color resources, grouped by the name prefixes color_primary, file_, paper_,
 * swipe_refresh_ and text_color_. Each value is a resource ID, not an ARGB color, so it must go
 * through Resources.getColor or ContextCompat.getColor first; passing the ID itself where a color
 * int is expected compiles but paints a wrong color.
 */
package com.google.android.apps.cloudprint;

public final class R$color {
    public static final int accent_color = 2130968601;
    public static final int color_primary = 2130968626;
    public static final int color_primary_dark = 2130968627;
    /**
     * The file_ suffixes do not all match the ic_filetype_ drawables: file_text sits beside
     * ic_filetype_text_plain and file_web_page has no same-named icon, so code pairing the two
     * cannot just swap prefixes.
     */
    public static final int file_document = 2130968658;
    public static final int file_excel = 2130968659;
    public static final int file_image = 2130968660;
    public static final int file_pdf = 2130968661;
    public static final int file_powerpoint = 2130968662;
    public static final int file_presentation = 2130968663;
    public static final int file_spreadsheet = 2130968664;
    public static final int file_text = 2130968665;
    public static final int file_web_page = 2130968666;
    public static final int file_word = 2130968667;
    public static final int icon_grey = 2130968678;
    public static final int opaque_orange = 2130968701;
    public static final int opaque_red = 2130968702;
    public static final int paper_back = 2130968704;
    public static final int paper_back_shadow = 2130968705;
    public static final int paper_back_text = 2130968706;
    public static final int paper_content_blue = 2130968707;
    public static final int paper_content_dark_grey = 2130968708;
    public static final int paper_content_green = 2130968709;
    public static final int paper_content_grey = 2130968710;
    public static final int paper_content_yellow = 2130968711;
    public static final int paper_front = 2130968712;
    public static final int paper_front_shadow = 2130968713;
    public static final int paper_front_text = 2130968714;
    /**
     * The four refresh colors have consecutive IDs, 2130968733 to 2130968736, but should still be
     * listed by name rather than by adding an offset to swipe_refresh_color1.
     */
    public static final int swipe_refresh_color1 = 2130968733;
    public static final int swipe_refresh_color2 = 2130968734;
    public static final int swipe_refresh_color3 = 2130968735;
    public static final int swipe_refresh_color4 = 2130968736;
    public static final int text_color_black_54 = 2130968743;
    public static final int text_color_black_87 = 2130968744;
    public static final int text_color_secondary = 2130968748;
}
