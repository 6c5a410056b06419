/*
 * Holds int IDs of drawable resources, grouped by the name prefixes ic_action_, ic_empty_state_,
 * ic_filetype_ and ic_printer, for calls such as ImageView.setImageResource and
 * ContextCompat.getDrawable.
 */
package com.google.android.apps.cloudprint;

public final class R$drawable {
    public static final int ic_action_about = 2131099783;
    public static final int ic_action_collapse = 2131099785;
    public static final int ic_action_data_usage = 2131099786;
    public static final int ic_action_expand = 2131099788;
    public static final int ic_action_help = 2131099789;
    public static final int ic_action_person = 2131099790;
    public static final int ic_action_settings = 2131099793;
    public static final int ic_anyone_with_link = 2131099795;
    public static final int ic_drawer_shadow = 2131099799;
    /**
     * The five ic_empty_state_ IDs, 2131099800 to 2131099804, are drawables only; the empty_state
     * layout and the R$id empty_state_ views share the stem but are other resource types with
     * other numbers.
     */
    public static final int ic_empty_state_add_printer = 2131099800;
    public static final int ic_empty_state_adding_printer = 2131099801;
    public static final int ic_empty_state_print_queue = 2131099802;
    public static final int ic_empty_state_printer_list = 2131099803;
    public static final int ic_empty_state_search = 2131099804;
    /**
     * The eleven ic_filetype_ IDs run without gaps from 2131099805 to 2131099815 in name order, so
     * a file-kind lookup should name each drawable rather than index from ic_filetype_default.
     */
    public static final int ic_filetype_default = 2131099805;
    public static final int ic_filetype_document = 2131099806;
    public static final int ic_filetype_excel = 2131099807;
    public static final int ic_filetype_image = 2131099808;
    public static final int ic_filetype_pdf = 2131099809;
    public static final int ic_filetype_powerpoint = 2131099810;
    public static final int ic_filetype_presentation = 2131099811;
    public static final int ic_filetype_sites = 2131099812;
    public static final int ic_filetype_spreadsheet = 2131099813;
    public static final int ic_filetype_text_plain = 2131099814;
    public static final int ic_filetype_word = 2131099815;
    public static final int ic_main = 2131099817;
    /**
     * A drawable ID like this is the form that NotificationCompat.Builder.setSmallIcon(int)
     * accepts.
     */
    public static final int ic_notification_printer = 2131099823;
    public static final int ic_person_add = 2131099826;
    public static final int ic_print_queue = 2131099828;
    /**
     * ic_printer and its six suffixed forms, _add, _drive, _local, _manage, _public and _shared,
     * take the consecutive IDs 2131099829 to 2131099835.
     */
    public static final int ic_printer = 2131099829;
    public static final int ic_printer_add = 2131099830;
    public static final int ic_printer_drive = 2131099831;
    public static final int ic_printer_local = 2131099832;
    public static final int ic_printer_manage = 2131099833;
    public static final int ic_printer_public = 2131099834;
    public static final int ic_printer_shared = 2131099835;
    public static final int ic_private = 2131099836;
    public static final int logo_placeholder = 2131099839;
}
