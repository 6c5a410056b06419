/*
 * Holds int IDs of layout resources; LayoutInflater.inflate and Activity.setContentView take them
 * to build view trees whose child views are then found with R$id constants.
 */
package com.google.android.apps.cloudprint;

public final class R$layout {
    public static final int account_dual_print_preview = 2131361822;
    public static final int account_spinner_print_preview_header = 2131361824;
    public static final int acl_entry = 2131361826;
    public static final int acl_list = 2131361827;
    public static final int acl_printer_access_level_entry = 2131361828;
    public static final int acl_printer_access_level_select_entry = 2131361829;
    public static final int acl_quota_entry = 2131361830;
    public static final int acl_share_entry = 2131361831;
    public static final int action_bar_account = 2131361832;
    public static final int action_bar_switch = 2131361835;
    public static final int advanced_print_options = 2131361837;
    /**
     * cdd_boolean, cdd_numeric, cdd_select and cdd_single run 2131361839 to 2131361842 in name
     * order, so a chooser should name each layout directly; adding an index to cdd_boolean ties
     * behavior to alphabetical order.
     */
    public static final int cdd_boolean = 2131361839;
    public static final int cdd_numeric = 2131361840;
    public static final int cdd_select = 2131361841;
    public static final int cdd_single = 2131361842;
    public static final int cloud_print_navigation_layout = 2131361843;
    public static final int database_list_fragment = 2131361845;
    public static final int deprecation_banner = 2131361846;
    /**
     * empty_state is a layout ID; the R$id constants empty_state_image, empty_state_subtitle,
     * empty_state_title and empty_view are view IDs, and findViewById finds them only in a tree
     * that declares them.
     */
    public static final int empty_state = 2131361847;
    /**
     * Not the same number as R$id.fragment_container (2131165332); pass this one to inflate and
     * the other to findViewById.
     */
    public static final int fragment_container = 2131361848;
    public static final int gcp_account_item_view = 2131361849;
    public static final int load_notification_fragment = 2131361858;
    /**
     * navigation_item, navigation_item_separator, navigation_item_settings and
     * navigation_items_recycler_view are four separate layouts despite the shared stem.
     */
    public static final int navigation_item = 2131361861;
    public static final int navigation_item_separator = 2131361862;
    public static final int navigation_item_settings = 2131361863;
    public static final int navigation_items_recycler_view = 2131361864;
    public static final int print_job = 2131361881;
    public static final int print_preview = 2131361882;
    public static final int printer = 2131361883;
    public static final int printer_details = 2131361884;
    public static final int printer_details_advanced = 2131361885;
    public static final int printer_extended_info = 2131361886;
    public static final int printer_manager = 2131361887;
    public static final int quota_dialog = 2131361890;
    public static final int registration_confirmation = 2131361891;
    public static final int simple_section_heading = 2131361898;
    public static final int two_row_with_icon_layout = 2131361901;
}
