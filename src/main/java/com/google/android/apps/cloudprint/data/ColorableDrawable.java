/*
 * Binds each icon to a drawable resource, a color resource and an opacity resource, and resolves
 * them against a caller-supplied Resources on demand. Constants given only two ids get the opaque
 * opacity dimension through the shorter constructor, while most navigation, action and printer
 * icons share the grey color with its matching opacity. Nothing is cached: the enum holds only ids
 * and every getter call goes back to Resources.
 */
package com.google.android.apps.cloudprint.data;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.google.android.apps.cloudprint.R;

/**
 * Enum of different colorable drawables.
 * <p/>
 * Drawable, color and opacity are resolved using a {@link Resources}.
 */
public enum ColorableDrawable {

    /**
     * Uses the transparent platform color and, through the two-argument constructor, the opaque
     * opacity.
     */
    APP_ICON(
            R.drawable.ic_main,
            android.R.color.transparent),

    /*
         * File types
         */
    FILE_DOCUMENT(
            R.drawable.ic_filetype_document,
            R.color.file_document),
    /**
     * File-type icons each carry their own color and keep the default opaque opacity.
     */
    FILE_SPREADSHEET(
            R.drawable.ic_filetype_spreadsheet,
            R.color.file_spreadsheet),
    FILE_PRESENTATION(
            R.drawable.ic_filetype_presentation,
            R.color.file_presentation),
    FILE_WORD(
            R.drawable.ic_filetype_word,
            R.color.file_word),
    FILE_EXCEL(
            R.drawable.ic_filetype_excel,
            R.color.file_excel),
    FILE_POWERPOINT(
            R.drawable.ic_filetype_powerpoint,
            R.color.file_powerpoint),
    FILE_PDF(
            R.drawable.ic_filetype_pdf,
            R.color.file_pdf),
    FILE_IMAGE(
            R.drawable.ic_filetype_image,
            R.color.file_image),
    FILE_TEXT(
            R.drawable.ic_filetype_text_plain,
            R.color.file_text),
    FILE_WEB_PAGE(
            R.drawable.ic_filetype_sites,
            R.color.file_web_page),
    /**
     * The fallback file icon reuses the document color rather than a color of its own.
     */
    FILE_DEFAULT(
            R.drawable.ic_filetype_default,
            R.color.file_document),
    /**
     * From here most constants pass the grey color together with its opacity dimension through the
     * three-argument constructor.
     */
    IC_NAV_PRINT_QUEUE(
            R.drawable.ic_print_queue,
            R.color.icon_grey,
            R.dimen.opacity_icon_grey),
    IC_NAV_PRINTER_MANAGE(
            R.drawable.ic_printer_manage,
            R.color.icon_grey,
            R.dimen.opacity_icon_grey),
    IC_NAV_ADD_PRINTER(
            R.drawable.ic_printer_add,
            R.color.icon_grey,
            R.dimen.opacity_icon_grey),
    IC_SETTINGS(
            R.drawable.ic_action_settings,
            R.color.icon_grey,
            R.dimen.opacity_icon_grey),
    IC_HELP(
            R.drawable.ic_action_help,
            R.color.icon_grey,
            R.dimen.opacity_icon_grey),
    IC_ABOUT(
            R.drawable.ic_action_about,
            R.color.icon_grey,
            R.dimen.opacity_icon_grey),
    IC_ARROW_DOWN(
            R.drawable.ic_action_expand,
            R.color.icon_grey,
            R.dimen.opacity_icon_grey),
    IC_ARROW_UP(
            R.drawable.ic_action_collapse,
            R.color.icon_grey,
            R.dimen.opacity_icon_grey),
    IC_DATA_USAGE(
            R.drawable.ic_action_data_usage,
            R.color.icon_grey,
            R.dimen.opacity_icon_grey),
    IC_PERSON(
            R.drawable.ic_action_person,
            R.color.icon_grey,
            R.dimen.opacity_icon_grey),
    IC_PERSON_ADD(
            R.drawable.ic_person_add,
            R.color.icon_grey,
            R.dimen.opacity_icon_grey),
    IC_ACCESS_ANYONE_WITH_LINK(
            R.drawable.ic_anyone_with_link,
            R.color.icon_grey,
            R.dimen.opacity_icon_grey),
    IC_ACCESS_PRIVATE(
            R.drawable.ic_private,
            R.color.icon_grey,
            R.dimen.opacity_icon_grey),
    /*
         * Printers
         */
    PRINTER(
            R.drawable.ic_printer,
            R.color.icon_grey,
            R.dimen.opacity_icon_grey),
    /**
     * Unlike the other printer icons, this one uses the transparent color and the default opaque
     * opacity.
     */
    PRINTER_DRIVE(
            R.drawable.ic_printer_drive,
            android.R.color.transparent),
    PRINTER_LOCAL(
            R.drawable.ic_printer_local,
            R.color.icon_grey,
            R.dimen.opacity_icon_grey),
    PRINTER_PUBLIC(
            R.drawable.ic_printer_public,
            R.color.icon_grey,
            R.dimen.opacity_icon_grey),
    PRINTER_SHARED(
            R.drawable.ic_printer_shared,
            R.color.icon_grey,
            R.dimen.opacity_icon_grey);

    /**
     * Resource ids only; they are resolved in the getters, not when the enum is initialised.
     */
    private final int resourceId;
    private final int colorResourceId;
    private final int opacityResourceId;

    /**
     * Delegates with R.dimen.opacity_opaque as the opacity resource.
     */
    ColorableDrawable(int icon, int color) {
        this(icon, color, R.dimen.opacity_opaque);
    }

    ColorableDrawable(int icon, int color, int opacityResourceId) {
        this.resourceId = icon;
        this.colorResourceId = color;
        this.opacityResourceId = opacityResourceId;
    }

    /**
     * Uses the theme-less Resources overload, returning a packed color int.
     */
    public int getColor(Resources resources) {
        return resources.getColor(colorResourceId);
    }

    public Drawable getDrawable(Resources resources) {
        return resources.getDrawable(resourceId);
    }

    /**
     * Resolves references (third argument true) so an opacity that points at another resource
     * still yields its final value, then reads that value with TypedValue.getFloat.
     */
    public float getOpacity(Resources resources) {
        TypedValue tv = new TypedValue();
        resources.getValue(opacityResourceId, tv, true);
        return tv.getFloat();
    }


}
