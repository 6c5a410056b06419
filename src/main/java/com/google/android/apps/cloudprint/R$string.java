package com.google.android.apps.cloudprint;

/**
 * Holds int IDs of the app's string resources, read with Context.getString or Resources.getString,
 * whose getString(int, Object...) form fills any placeholders the resource declares. Name prefixes
 * group them: cdd_, delete_printer_, deprecation_, document_, failure_, pref_, printer_, status_
 * and title_. Each is a plain int constant, so passing one to an API that expects another resource
 * type compiles without error and only fails or misbehaves at run time.
 */
public final class R$string {
    public static final int accept = 2131558427;
    public static final int acl_printer_access_level_private_subtitle = 2131558433;
    public static final int acl_printer_access_level_private_title = 2131558434;
    public static final int acl_printer_access_level_public_subtitle = 2131558435;
    public static final int acl_printer_access_level_public_title = 2131558436;
    public static final int acl_public_share_note = 2131558437;
    public static final int acl_role_description_manager = 2131558438;
    public static final int acl_role_description_none = 2131558439;
    public static final int acl_role_description_owner = 2131558440;
    public static final int acl_role_description_user = 2131558441;
    public static final int add_people_hint = 2131558444;
    public static final int add_people_title = 2131558445;
    public static final int add_printer = 2131558446;
    public static final int adding_printer = 2131558448;
    public static final int app_name = 2131558449;
    public static final int apply = 2131558450;
    public static final int cancel = 2131558453;
    public static final int cdd_collate = 2131558454;
    public static final int cdd_color = 2131558455;
    public static final int cdd_copies = 2131558456;
    public static final int cdd_dpi = 2131558457;
    public static final int cdd_duplex = 2131558458;
    public static final int cdd_fit_to_page = 2131558459;
    /**
     * cdd_media_size (2131558461) and cdd_option_media_size (2131558484) are distinct strings
     * despite the shared words; check which one a caller needs.
     */
    public static final int cdd_media_size = 2131558461;
    public static final int cdd_option_color_auto = 2131558462;
    public static final int cdd_option_color_color = 2131558463;
    public static final int cdd_option_color_monochrome = 2131558464;
    /**
     * cdd_option_dpi_double (2131558465) and cdd_option_dpi_single (2131558467) are two apart, not
     * one, so one dpi label must not be derived from the other by adding 1.
     */
    public static final int cdd_option_dpi_double = 2131558465;
    public static final int cdd_option_dpi_single = 2131558467;
    public static final int cdd_option_duplex_long_edge = 2131558469;
    public static final int cdd_option_duplex_off = 2131558470;
    public static final int cdd_option_duplex_short_edge = 2131558471;
    /**
     * The five fit_to_page option strings run 2131558472 to 2131558476 as fill, fit, grow, none,
     * shrink, which is name order; mapping a list of options onto them by offset from
     * cdd_option_fit_to_page_fill would tie labels to the alphabet.
     */
    public static final int cdd_option_fit_to_page_fill = 2131558472;
    public static final int cdd_option_fit_to_page_fit = 2131558473;
    public static final int cdd_option_fit_to_page_grow = 2131558474;
    public static final int cdd_option_fit_to_page_none = 2131558475;
    public static final int cdd_option_fit_to_page_shrink = 2131558476;
    public static final int cdd_option_media_size = 2131558484;
    /**
     * auto, landscape and portrait are consecutive (2131558485 to 2131558487) for the same reason:
     * the order is alphabetical, not a ranking.
     */
    public static final int cdd_option_orientation_auto = 2131558485;
    public static final int cdd_option_orientation_landscape = 2131558486;
    public static final int cdd_option_orientation_portrait = 2131558487;
    public static final int cdd_page_orientation = 2131558488;
    public static final int cdd_reverse = 2131558490;
    public static final int close = 2131558491;
    public static final int cloud_warning = 2131558492;
    public static final int content_description_navigation_drawer_close = 2131558523;
    public static final int content_description_navigation_drawer_open = 2131558524;
    public static final int could_not_resolve_content_type = 2131558530;
    public static final int could_not_start = 2131558531;
    public static final int could_not_start_unknown_intent = 2131558532;
    public static final int currently_offline = 2131558533;
    public static final int decline = 2131558534;
    public static final int default_document_title = 2131558535;
    public static final int delete = 2131558536;
    /**
     * Five delete_printer_msg IDs exist, the plain one and the _own_cloud, _own_connector, _public
     * and _shared_directly forms; they are separate strings, and choosing among them is up to the
     * caller.
     */
    public static final int delete_printer_msg = 2131558538;
    public static final int delete_printer_msg_own_cloud = 2131558539;
    public static final int delete_printer_msg_own_connector = 2131558540;
    public static final int delete_printer_msg_public = 2131558541;
    public static final int delete_printer_msg_shared_directly = 2131558542;
    public static final int delete_printer_title = 2131558543;
    /**
     * The deprecation_ strings come in banner and notification sets, each with a not_available and
     * a warning entry; they are distinct IDs, so editing the banner text leaves the notification
     * text unchanged.
     */
    public static final int deprecation_banner_not_available = 2131558544;
    public static final int deprecation_banner_warning = 2131558545;
    public static final int deprecation_learn_more = 2131558546;
    public static final int deprecation_notification_not_available = 2131558547;
    public static final int deprecation_notification_title = 2131558548;
    public static final int deprecation_notification_warning = 2131558549;
    public static final int document_sending = 2131558550;
    public static final int document_sending_title = 2131558551;
    public static final int document_submit_failed = 2131558552;
    public static final int document_submit_failed_title = 2131558553;
    /**
     * Singular and _multiple titles, plus document_submit_success_and_failed_title, are separate
     * IDs; nothing here ties them together, so the caller decides which one a count of documents
     * selects.
     */
    public static final int document_submit_failed_title_multiple = 2131558554;
    public static final int document_submit_success_and_failed_title = 2131558555;
    public static final int document_submitted = 2131558556;
    public static final int document_submitted_title = 2131558557;
    public static final int document_submitted_title_multiple = 2131558558;
    public static final int document_will_upload_in_background = 2131558559;
    public static final int failure_msg_could_not_connect = 2131558561;
    public static final int failure_msg_could_not_create_http_request = 2131558562;
    public static final int failure_msg_could_not_execute_http_request = 2131558564;
    public static final int failure_msg_could_not_parse = 2131558565;
    public static final int failure_msg_file_not_found = 2131558566;
    /**
     * The _format strings here (printer_delete, printer_share, printer_share_with, printer_update)
     * are read with getString(int, Object...); if the resource holds %s-style placeholders,
     * passing too few arguments makes the formatting throw MissingFormatArgumentException.
     */
    public static final int failure_msg_format_printer_delete = 2131558567;
    public static final int failure_msg_format_printer_share = 2131558568;
    public static final int failure_msg_format_printer_share_with = 2131558569;
    public static final int failure_msg_format_printer_update = 2131558570;
    /**
     * failure_msg_insufficient_memory (2131558571) and failure_msg_out_of_memory (2131558573) are
     * two different strings, not aliases.
     */
    public static final int failure_msg_insufficient_memory = 2131558571;
    public static final int failure_msg_internal_error = 2131558572;
    public static final int failure_msg_out_of_memory = 2131558573;
    public static final int failure_msg_print_document_conversion = 2131558574;
    public static final int failure_msg_printer_lookup = 2131558575;
    public static final int failure_msg_printer_missing = 2131558576;
    public static final int failure_msg_privet_register_pending_user_action = 2131558577;
    public static final int failure_msg_unexpected_number_of_printers = 2131558580;
    public static final int failure_request_msg = 2131558581;
    public static final int failure_server_failed_response = 2131558582;
    public static final int gcp_add_account = 2131558585;
    public static final int help_and_feedback = 2131558586;
    public static final int invitation_invited_by = 2131558588;
    public static final int invitation_will_be_processed_in_background = 2131558590;
    public static final int job_section_held = 2131558593;
    public static final int job_section_other = 2131558594;
    public static final int local_discovery_off_message = 2131558597;
    /**
     * local_printer_display_name_format, printer_added_format, printer_last_job_format and
     * quota_limited_template follow the same rule as the failure_ formats: the arguments passed
     * must match the placeholders in the resource.
     */
    public static final int local_printer_display_name_format = 2131558598;
    public static final int manage_acl_permission = 2131558600;
    public static final int menu_hint_search_printers = 2131558601;
    public static final int no_accounts_message = 2131558602;
    public static final int no_advanced_options_message_title = 2131558603;
    public static final int no_devices_to_add = 2131558604;
    public static final int notification_channel_default = 2131558605;
    /**
     * month (2131558606), week (2131558607) and year (2131558608) sort alphabetically, so their
     * numbers do not follow the length of time; pick the string by comparing durations, not IDs.
     */
    public static final int offline_more_than_a_month = 2131558606;
    public static final int offline_more_than_a_week = 2131558607;
    public static final int offline_more_than_a_year = 2131558608;
    public static final int ok = 2131558609;
    /**
     * page_1 and page_2 are consecutive (2131558610, 2131558611), but pairs like the dpi labels
     * are not, so no string ID should be computed by offset.
     */
    public static final int page_1 = 2131558610;
    public static final int page_2 = 2131558611;
    public static final int please_confirm_registration_on_device = 2131558615;
    public static final int pref_account_settings_title = 2131558619;
    /**
     * Names ending in _key are ordinary string IDs; the int must be turned into text with
     * getString before it can be compared with a preference's key string.
     */
    public static final int pref_add_user_account_key = 2131558621;
    public static final int pref_category_account_settings_key = 2131558623;
    public static final int pref_category_manage_settings_key = 2131558626;
    public static final int pref_open_source = 2131558629;
    public static final int pref_print_jobs_key = 2131558631;
    public static final int pref_printer_manager_key = 2131558632;
    public static final int pref_printer_visibility_title = 2131558633;
    public static final int pref_privacy_policy = 2131558634;
    public static final int pref_terms_of_service = 2131558636;
    public static final int preferences = 2131558639;
    public static final int print_job_deleted = 2131558643;
    public static final int print_job_deleted_multiple = 2131558644;
    public static final int print_queue_empty = 2131558645;
    public static final int printer_added_format = 2131558647;
    public static final int printer_available_to_everyone = 2131558648;
    /**
     * The twelve printer_detail_title_ strings run from 2131558649 to 2131558661 with 2131558660
     * skipped between supported_content_types and update_time, so counting up from the first entry
     * goes wrong at the last one.
     */
    public static final int printer_detail_title_firmware_update_url = 2131558649;
    public static final int printer_detail_title_firmware_version = 2131558650;
    public static final int printer_detail_title_gcp_version = 2131558651;
    public static final int printer_detail_title_manufacturer = 2131558652;
    public static final int printer_detail_title_model = 2131558653;
    public static final int printer_detail_title_printer_id = 2131558654;
    public static final int printer_detail_title_printer_type = 2131558655;
    public static final int printer_detail_title_proxy = 2131558656;
    public static final int printer_detail_title_registered_time = 2131558657;
    public static final int printer_detail_title_serial_number = 2131558658;
    public static final int printer_detail_title_supported_content_types = 2131558659;
    public static final int printer_detail_title_update_time = 2131558661;
    public static final int printer_last_job_format = 2131558665;
    public static final int printer_list_empty = 2131558666;
    public static final int printer_list_search_no_matches = 2131558668;
    public static final int printer_owned_by = 2131558669;
    public static final int printer_owned_by_me = 2131558670;
    /**
     * printer_status_offline_msg and printer_status_online_msg are adjacent IDs (2131558671,
     * 2131558672); the online or offline choice is made by the caller.
     */
    public static final int printer_status_offline_msg = 2131558671;
    public static final int printer_status_online_msg = 2131558672;
    public static final int printer_support_url_at = 2131558673;
    public static final int printer_type_connector = 2131558674;
    public static final int printer_type_docs = 2131558675;
    public static final int printer_type_drive = 2131558676;
    public static final int printer_type_gcp_ready = 2131558677;
    public static final int printer_type_hp = 2131558678;
    /**
     * entry_all, entry_none and entry_recent are 2131558679 to 2131558681 and the matching
     * summaries 2131558682 to 2131558684; each summary happens to sit three above its entry, but
     * nothing here guarantees that, so look each one up by name.
     */
    public static final int printers_shown_entry_all = 2131558679;
    public static final int printers_shown_entry_none = 2131558680;
    public static final int printers_shown_entry_recent = 2131558681;
    public static final int printers_shown_summary_all = 2131558682;
    public static final int printers_shown_summary_none = 2131558683;
    public static final int printers_shown_summary_recent = 2131558684;
    public static final int privet_device_address = 2131558685;
    public static final int privet_registration_failure = 2131558686;
    public static final int privet_registration_success = 2131558687;
    public static final int quota_limited_template = 2131558689;
    public static final int quota_remaining = 2131558690;
    public static final int quota_unlimited = 2131558691;
    public static final int rename = 2131558694;
    public static final int rename_printer_hint = 2131558695;
    public static final int rename_printer_title = 2131558696;
    public static final int save = 2131558697;
    public static final int select_file = 2131558700;
    public static final int sharing_toast = 2131558703;
    /**
     * The status_ IDs run done 2131558707, error 708, expired 709, held 710, in_progress 711,
     * queued 712, then submitted 714, skipping 713; mapping a job state to a label by offset from
     * status_done breaks at submitted.
     */
    public static final int status_done = 2131558707;
    public static final int status_error = 2131558708;
    public static final int status_expired = 2131558709;
    public static final int status_held = 2131558710;
    public static final int status_in_progress = 2131558711;
    public static final int status_queued = 2131558712;
    public static final int status_submitted = 2131558714;
    public static final int subtitle_print_preview_multiple_documents = 2131558715;
    public static final int success_msg = 2131558716;
    public static final int title_add_printer = 2131558717;
    public static final int title_advanced_print_options = 2131558718;
    /**
     * title_manage_printer (2131558720) and title_manage_printers (2131558721) differ only by a
     * trailing s, so a typo picks the other title without any compile error.
     */
    public static final int title_manage_printer = 2131558720;
    public static final int title_manage_printers = 2131558721;
    public static final int title_print_jobs = 2131558722;
    public static final int title_print_preview = 2131558723;
    public static final int title_printers = 2131558724;
    public static final int unknown_printer = 2131558726;
    public static final int updating_toast = 2131558727;
}
