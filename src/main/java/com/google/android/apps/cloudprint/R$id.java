/*
 * Holds int IDs that name views and menu items declared in the app's layout and menu resources;
 * findViewById looks views up by them and MenuItem.getItemId returns them. As constant variables
 * they can serve as case labels in a switch on a clicked item's ID. Several names recur in other R
 * classes with other numbers, and because every one is a plain int, the compiler accepts the wrong
 * class's constant, so the class in front of the name must be checked by hand.
 */
package com.google.android.apps.cloudprint;

public final class R$id {
    public static final int access_level = 2131165190;
    public static final int access_level_icon = 2131165191;
    public static final int access_list = 2131165192;
    public static final int account_address = 2131165227;
    public static final int account_display_name = 2131165228;
    public static final int account_icon = 2131165229;
    public static final int account_label = 2131165230;
    public static final int account_name = 2131165233;
    public static final int advanced_options = 2131165263;
    /**
     * app_name here is 2131165267, a view ID; the text lives under R$string.app_name, 2131558449,
     * and only that value works with getString.
     */
    public static final int app_name = 2131165267;
    public static final int avatar = 2131165270;
    public static final int button_apply_advanced_options = 2131165279;
    public static final int capability_name = 2131165282;
    /**
     * cloud_warning, help_and_feedback, preferences and rename also exist in R$string with
     * different numbers; for example cloud_warning is 2131165292 here but 2131558492 there.
     */
    public static final int cloud_warning = 2131165292;
    public static final int content_layout = 2131165296;
    /**
     * delete (2131165305) and menu_delete (2131165376) are separate IDs, as are print (2131165404)
     * and menu_print (2131165377); a check against one never matches a view or item carrying the
     * other.
     */
    public static final int delete = 2131165305;
    public static final int document_icon = 2131165309;
    public static final int document_preview = 2131165310;
    public static final int drawer_layout = 2131165312;
    public static final int empty_state_image = 2131165315;
    public static final int empty_state_subtitle = 2131165316;
    public static final int empty_state_title = 2131165317;
    public static final int empty_view = 2131165318;
    public static final int expand_icon = 2131165322;
    public static final int expandable_header = 2131165323;
    public static final int expandable_view = 2131165324;
    public static final int firmware_update_url = 2131165329;
    public static final int firmware_version = 2131165330;
    /**
     * Shares its name with R$layout.fragment_container (2131361848); this value is a view ID for
     * findViewById or a FragmentTransaction container, the other a layout ID for inflate.
     */
    public static final int fragment_container = 2131165332;
    public static final int gcp_version = 2131165334;
    public static final int help_and_feedback = 2131165336;
    public static final int icon = 2131165340;
    public static final int info_icon = 2131165347;
    public static final int is_selected = 2131165348;
    public static final int last_update = 2131165351;
    public static final int learn_more = 2131165352;
    public static final int left_drawer = 2131165355;
    public static final int limited_layout = 2131165363;
    /**
     * limited_radio_button_view, unlimited_radio_button_view and radio_button_view are three
     * distinct IDs (2131165364, 2131165505, 2131165427); findViewById returns null for any of them
     * not declared in the searched view tree.
     */
    public static final int limited_radio_button_view = 2131165364;
    public static final int load_fragment = 2131165369;
    public static final int load_notification = 2131165370;
    public static final int manufacturer = 2131165373;
    public static final int menu_delete = 2131165376;
    public static final int menu_print = 2131165377;
    public static final int menu_refresh = 2131165378;
    public static final int menu_search = 2131165379;
    public static final int model = 2131165382;
    public static final int navigation_item_icon = 2131165386;
    public static final int number_picker = 2131165393;
    public static final int preferences = 2131165403;
    public static final int print = 2131165404;
    public static final int printer_description = 2131165405;
    public static final int printer_details_advanced_layout = 2131165406;
    public static final int printer_details_layout = 2131165407;
    public static final int printer_icon = 2131165408;
    public static final int printer_id = 2131165409;
    public static final int printer_info_fragment = 2131165410;
    public static final int printer_label = 2131165412;
    public static final int printer_name = 2131165413;
    public static final int printer_name_button = 2131165414;
    public static final int printer_offline_status = 2131165415;
    public static final int printer_owner = 2131165416;
    public static final int printer_quota = 2131165417;
    public static final int printer_status = 2131165418;
    public static final int printer_support_url = 2131165419;
    public static final int printer_type = 2131165420;
    public static final int progress_view = 2131165423;
    public static final int proxy = 2131165424;
    public static final int quota_text = 2131165425;
    public static final int radio_button_view = 2131165427;
    /**
     * The view ID is register_time while the similar string is
     * printer_detail_title_registered_time, so a lookup that builds one name from the other by
     * adding a prefix misses this pair.
     */
    public static final int register_time = 2131165428;
    public static final int rename = 2131165429;
    /**
     * select_capability and select_single_capability are 2131165448 and 2131165450, two distinct
     * views despite the shared words.
     */
    public static final int select_capability = 2131165448;
    public static final int select_single_capability = 2131165450;
    public static final int semantic_capabilities = 2131165452;
    public static final int sender_label = 2131165454;
    public static final int sender_name = 2131165455;
    public static final int serial_number = 2131165456;
    public static final int share = 2131165457;
    public static final int share_public_url = 2131165458;
    public static final int status = 2131165473;
    public static final int submission_time = 2131165476;
    public static final int subtitle = 2131165478;
    public static final int supported_content_types = 2131165479;
    public static final int swipe_refresh_widget = 2131165480;
    public static final int title = 2131165496;
    public static final int toolbar = 2131165499;
    public static final int unlimited_layout = 2131165504;
    public static final int unlimited_radio_button_view = 2131165505;
    public static final int update_time = 2131165507;
    public static final int value = 2131165509;
    public static final int who_has_access_layout = 2131165515;
}
