package com.google.android.apps.cloudprint;

/**
 * Holds int IDs of menu resources for MenuInflater.inflate; the items it creates are then matched
 * by their R$id values, such as menu_delete, not by the menu resource ID.
 */
public final class R$menu {
    public static final int acl_manager_menu = 2131427328;
    public static final int add_device_menu = 2131427329;
    public static final int cloud_print_menu = 2131427330;
    public static final int cloud_print_navigation_drawer_menu = 2131427331;
    public static final int print_preview_menu = 2131427332;
    public static final int print_queue_context_menu = 2131427333;
    public static final int print_queue_menu = 2131427334;
    public static final int printer_manager_menu = 2131427335;
    public static final int printer_picker_menu = 2131427336;
}
