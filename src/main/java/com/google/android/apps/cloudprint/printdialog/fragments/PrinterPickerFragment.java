/*
 * Shows the printers stored for the active account through a database cursor loader, and a search
 * view in the action bar narrows the list. Text typed or submitted in the search view goes to
 * createCursorWithFilter, and the loader callbacks build a PrinterTable query that puts nearby
 * printers first and then recently used ones. filterState carries the search text across pause,
 * menu rebuilds and recreation, so onCreateOptionsMenu can expand the search view again and refill
 * it. Between onResume and onPause a receiver listens for failed printer deletes and shows the
 * reason in a toast. A tapped printer is handed to the host activity's DevicePickerCallback.
 */
package com.google.android.apps.cloudprint.printdialog.fragments;

import android.accounts.Account;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.data.NearbyPrinter;
import com.google.android.apps.cloudprint.data.NearbyPrinterManager;
import com.google.android.apps.cloudprint.data.Printer;
import com.google.android.apps.cloudprint.net.requests.ResponseResultCode;
import com.google.android.apps.cloudprint.printdialog.adapters.AbstractGcpAdapter;
import com.google.android.apps.cloudprint.printdialog.adapters.AbstractGcpCursorAdapter;
import com.google.android.apps.cloudprint.printdialog.adapters.AdapterItemClickListener;
import com.google.android.apps.cloudprint.printdialog.adapters.PrinterCursorAdapter;
import com.google.android.apps.cloudprint.printdialog.database.DatabaseUpdateStrategy;
import com.google.android.apps.cloudprint.printdialog.database.converters.PrinterConverter;
import com.google.android.apps.cloudprint.printdialog.database.tables.PrinterTable;
import com.google.android.apps.cloudprint.printdialog.intents.IntentParameterExtractor;
import com.google.common.base.Strings;

import java.util.List;

/**
 * Lists the printers of the active account, with nearby and recently used printers first.
 * An empty state is shown when no printers are available.
 */
public class PrinterPickerFragment extends AbstractSyncableDatabaseRecyclerFragment {

    /**
     * Arguments key read by isManageMode; when it is true the adapter is built in manage mode, and
     * a missing key reads as false.
     */
    public static final String PRINTER_PICKER_IS_MANAGE_MODE_INTENT_KEY = PrinterPickerFragment.class.getCanonicalName() + ".manageMode";

    /**
     * Host activity, set in onAttach; it receives the printer chosen in the list.
     */
    private DevicePickerCallback callback;

    private static final String TAG = PrinterPickerFragment.class.getCanonicalName();

    private PrinterTable printerTable;
    private BroadcastReceiver printerDeleteBroadcastReceiver;
    private NearbyPrinterManager nearbyPrinterManager;

    // Search UI
    private SearchView searchView;
    private MenuItem searchMenuItem;
    /**
     * Search text kept while the menu or fragment is rebuilt; null means the search view should
     * stay collapsed.
     */
    private String filterState = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement DevicePickerCallback; any other activity makes attaching fail at
        // once with a ClassCastException that carries a clearer message.
        try {
            callback = (DevicePickerCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity the fragment is attached to must "
                    + "implement DevicePickerCallback");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These are assigned before super.onCreate so they are already set for anything the base
        // class's onCreate sets off; the loader callbacks read printerTable and
        // nearbyPrinterManager.
        this.printerTable = new PrinterTable();
        this.printerDeleteBroadcastReceiver = new PrinterDeleteRequestBroadcastReceiver();
        this.nearbyPrinterManager = new NearbyPrinterManager(getActivity());

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed and paired with the unregister in onPause, so
        // delete-failure toasts appear only while this list is in the foreground.
        getActivity().registerReceiver(printerDeleteBroadcastReceiver,
                new IntentFilter("com.google.android.apps.cloudprint.printerDeleteFailed"));
    }

    @Override
    public void onPause() {
        // The search text is read from the search view while it still exists, so a recreated menu
        // can restore it.
        this.filterState = getFilter();
        getActivity().unregisterReceiver(printerDeleteBroadcastReceiver);
        super.onPause();
    }

    @Override
    public void invalidateOptionsMenu() {
        // Rebuilding the menu replaces searchMenuItem and searchView, so the current text is
        // captured first; for example, a query of "lab" is saved, and onCreateOptionsMenu expands
        // the new view and resubmits "lab".
        this.filterState = getFilter();
        super.invalidateOptionsMenu();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Search action bar item
        this.searchMenuItem = menu.findItem(R.id.menu_search);
        this.searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setQueryHint(getString(R.string.menu_hint_search_printers));
        // Every keystroke and every submit reloads the list with the current text.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String filter) {
                createCursorWithFilter(filter);
                return true; // event handled
            }

            @Override
            public boolean onQueryTextChange(String filter) {
                createCursorWithFilter(filter);
                return true; // event handled
            }
        });
        MenuItemCompat.setOnActionExpandListener(this.searchMenuItem,
                new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                getSupportActionBar().setIcon(R.drawable.logo_placeholder);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                // Collapsing clears the saved text, so a later menu rebuild does not expand the
                // search again, and reloads the list with no filter.
                filterState = null;
                createCursorWithFilter(filterState);
                return true;
            }
        });

        // Keep search UI in the same state across Activity and Fragment recreations
        if (filterState != null) {
            // Passing true for submit fires onQueryTextSubmit, which reloads the list with the
            // restored text.
            this.searchMenuItem.expandActionView();
            this.searchView.setQuery(filterState, true /* submit */);
        }
    }

    @Override
    protected String getEmptyStateTitle() {
        final String emptyStateTitle;

        // A null filter (search collapsed) and an empty query both count as no search and get the
        // general empty message; any other text means the search matched nothing.
        if (Strings.isNullOrEmpty(getFilter())) {
            emptyStateTitle = getResources().getString(R.string.printer_list_empty);
        } else {
            emptyStateTitle = getResources().getString(R.string.printer_list_search_no_matches);
        }

        return emptyStateTitle;
    }

    @Override
    protected int getEmptyListDrawableId() {
        return R.drawable.ic_empty_state_printer_list;
    }

    @Override
    protected int getOptionsMenuResourceId() {
        return R.menu.printer_picker_menu;
    }

    @Override
    protected AbstractDatabaseRecyclerFragment.DatabaseCursorLoaderCallbacks createDatabaseCursorLoaderCallbacks() {
        return new PrinterListCursorLoaderCallbacks();
    }

    @Override
    protected AbstractGcpCursorAdapter<Printer> createCursorAdapter() {
        // The cursor starts as null and is supplied later by the loader; item clicks go to
        // PrinterClickListener.
        return new PrinterCursorAdapter(getActiveAccount(), getActivity(), null,
                PrinterConverter.getInstance(), isManageMode(), new PrinterClickListener());
    }

    @Override
    protected String getFilter() {
        final String filter;

        // Returns null while the search item is collapsed or before the menu exists; when the item
        // is expanded it returns the current text, which can be empty.
        if (searchMenuItem != null && searchMenuItem.isActionViewExpanded()) {
            filter = searchView.getQuery().toString();
        } else {
            filter = null;
        }

        return filter;
    }

    @Override
    protected DatabaseUpdateStrategy.ContentType getContentType() {
        return DatabaseUpdateStrategy.ContentType.PRINTERS;
    }

    private boolean isManageMode() {
        // Requires the fragment arguments to be set.
        return getArguments().getBoolean(PRINTER_PICKER_IS_MANAGE_MODE_INTENT_KEY, false);
    }

    private class PrinterListCursorLoaderCallbacks
            extends AbstractDatabaseRecyclerFragment.DatabaseCursorLoaderCallbacks {

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // Any search text arrives in the loader args under Intent.EXTRA_TEXT; with no args the
            // query has no search filter.
            String searchQuery = null;

            if (args != null) {
                searchQuery = args.getString(Intent.EXTRA_TEXT);
            }

            List<NearbyPrinter> nearbyPrinterList = nearbyPrinterManager.getNearbyPrinters();

            // Filters by account and search text, then sorts nearby printers ahead of the rest and
            // by recent use; the nearby list is fetched again each time a loader is created.
            PrinterTable.Query query = printerTable.query()
                    .withAccount(getActiveAccount())
                    .withSearchQuery(searchQuery)
                    .orderByNearbyPrinters(nearbyPrinterList)
                    .orderByRecent();

            // When the arguments ask to hide on-the-go printers, that printer type is left out of
            // the results.
            if (IntentParameterExtractor.extractHideOnTheGo(getArguments())) {
                query.withoutType(Printer.PrinterType.ON_THE_GO);
            }

            return query.getCursorLoader(getActivity());
        }
    }

    private class PrinterDeleteRequestBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.google.android.apps.cloudprint.printerDeleteFailed".equals(intent.getAction())) {
                Bundle extras = intent.getExtras();

                String printerId = IntentParameterExtractor.extractPrinterId(extras);
                Account account = IntentParameterExtractor.extractGoogleAccount(extras);
                ResponseResultCode responseResultCode = IntentParameterExtractor.extractEnumValue(
                        extras,
                        ResponseResultCode.class,
                        "com.google.android.apps.cloudprint.parameter.responseCode");

                // A broadcast that lacks the printer id, the result code or the account is only
                // logged.
                if (Strings.isNullOrEmpty(printerId) || responseResultCode == null || account == null) {
                    Log.w(TAG, "Delete broadcast is incomplete");
                } else {

                    // Failures for other accounts are ignored; for the active account, the result
                    // code's string becomes the reason that is filled into the failure message
                    // format.
                    if (account.equals(getActiveAccount())) {
                        String reason = getResources().getString(responseResultCode.getStringId());
                        String messageFormat = getResources().getString(R.string.failure_msg_format_printer_delete);
                        String message = String.format(messageFormat, reason);

                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    private class PrinterClickListener implements AdapterItemClickListener<Printer> {

        @Override
        public void onItemClick(AbstractGcpAdapter<Printer> adapter, int position) {
            Printer selectedPrinter = adapter.getItem(position);

            // callback is set only in onAttach, so the null check covers a click that arrives with
            // no host attached.
            if (callback != null) {
                callback.onPrinterSelected(selectedPrinter);
            }
        }
    }
}
