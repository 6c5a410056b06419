/*
 * Hosts a navigation drawer whose entries come from a subclass and whose panel is an account
 * switcher filled from the People service. onCreate restores or reads the active account and
 * selected entry, builds the toolbar and drawer, then calls selectItem. selectItem is the one path
 * that records a selection, highlights it, closes the drawer, sets the title and asks the subclass
 * to openView. Two service clients are built during drawer setup, connected in onStart and
 * disconnected in onStop. When the People client connects it loads owners for the switcher, and
 * picking a different owner there stores the new account and reopens the current entry with force.
 */
package com.google.android.apps.cloudprint.printdialog;

import android.accounts.Account;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.data.AccountProvider;
import com.google.android.apps.cloudprint.data.NavigationItem;
import com.google.android.apps.cloudprint.data.OwnerManager;
import com.google.android.apps.cloudprint.printdialog.adapters.AbstractGcpAdapter;
import com.google.android.apps.cloudprint.printdialog.adapters.AdapterItemClickListener;
import com.google.android.apps.cloudprint.printdialog.adapters.NavigationRecyclerViewAdapter;
import com.google.android.apps.cloudprint.printdialog.intents.IntentParameterExtractor;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.people.People;
import com.google.android.gms.people.PeopleClient;
import com.google.android.gms.people.accountswitcherview.AccountSwitcherView;
import com.google.android.gms.people.accountswitcherview.OwnersListAdapter;
import com.google.android.gms.people.model.Owner;
import com.google.android.gms.people.model.OwnerBuffer;

import java.util.List;

/**
 * A super class for the main navigation view.
 */
public abstract class AbstractCloudPrintNavigationActivity extends AbstractCloudPrintActivity {
    /**
     * Tag for the debug and error log lines written by the connection callbacks below.
     */
    private static final String TAG = AbstractCloudPrintNavigationActivity.class
            .getCanonicalName();

    /**
     * The currently selected navigation item.
     */
    private NavigationItem navigationItem;

    /** The currently active account. */
    private Account activeAccount;

    /** The DrawerLayout used for the navigation drawer. */
    private DrawerLayout drawerLayout;

    /** The ActionBarDrawerToggle used for the navigation drawer. */
    private ActionBarDrawerToggle drawerToggle;

    /** The recyclerview used for the navigation drawer. */
    private RecyclerView drawerRecycle;

    /** The adapter used for the items in the navigation drawer. */
    private NavigationRecyclerViewAdapter navigationRecycleViewAdapter;

    /** Provides the accounts available on the device. */
    private AccountProvider accountProvider;

    /** The AccountSwitcherView. */
    private AccountSwitcherView accountSwitcherView;

    /** Stores and notifies classes of account changes. */
    private OwnerManager ownerManager;

    /** The google api client. */
    private GoogleApiClient googleApiClient;

    /** The people client. */
    private PeopleClient peopleClient;

    /** The toolbar used for the navigation bar. */
    private Toolbar toolbar;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The pass the configuration change to the drawer toggle to pick up any changes in the
        // orientation
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes presses of the toolbar's home button to open or close the drawer;
        // every other menu item falls through to the superclass.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * @return If the Drawer is currently open.
     */
    public boolean isDrawerOpen() {
        // The null check covers calls made before initializeNavigationDrawer assigns drawerLayout;
        // left_drawer is the same view that initializeAccountSelector uses as the account
        // switcher.
        return (drawerLayout != null) && drawerLayout.isDrawerOpen(findViewById(R.id.left_drawer));
    }

    protected Account getActiveAccount() {
        // Holds the account read in onCreate, replaced by onAccountSelected whenever the user
        // switches to a different owner in the drawer.
        return activeAccount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById below, including the toolbar, drawer and
        // switcher lookups.
        setContentView(R.layout.cloud_print_navigation_layout);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Apply the toolbar to the activity
        setSupportActionBar(toolbar);

        // The owner manager must exist before restoreState runs on recreation, and the provider
        // before any account lookup.
        ownerManager = new OwnerManager();
        accountProvider = new AccountProvider(AbstractCloudPrintNavigationActivity.this);

        // On a first launch the account comes from the intent; on recreation the bundle written by
        // onSaveInstanceState wins, so an account switched in the drawer survives a rotation
        // instead of reverting to the launch account.
        if (savedInstanceState == null) {
            activeAccount = IntentParameterExtractor.extractGoogleAccount(getIntent().getExtras());
        } else {
            ownerManager.restoreState(savedInstanceState);
            activeAccount = IntentParameterExtractor.extractGoogleAccount(savedInstanceState);
            // Restoring the field here makes selectItem below see the saved entry as already
            // selected, so with force false it skips openView on recreation.
            navigationItem = IntentParameterExtractor.extractNavigationItem(savedInstanceState);
        }

        // Both setup steps must run before selectItem, which relies on the adapter, recycler view,
        // drawer layout and switcher they create.
        initializeActionBar();
        initializeNavigationDrawer();

        NavigationItem itemToSelect = IntentParameterExtractor.extractNavigationItem(
                (savedInstanceState == null) ? getIntent().getExtras() : savedInstanceState);

        // Without an entry in the intent or saved state the print queue is shown.
        if (itemToSelect == null) {
            itemToSelect = NavigationItem.PRINT_QUEUE;
        }

        // Example: on a first launch navigationItem is still null, so selecting PRINT_QUEUE opens
        // it; after a rotation both are PRINT_QUEUE and nothing is reopened.
        selectItem(itemToSelect, false);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Connecting only when neither connected nor connecting keeps repeated onStart calls from
        // issuing a second connect.
        if (peopleClient != null && !peopleClient.isConnected() && !peopleClient.isConnecting()) {
            peopleClient.connect();
        }

        if (googleApiClient != null && !googleApiClient.isConnected() && !googleApiClient
                .isConnecting()) {
            googleApiClient.connect();
        }
    }

    @Override
    protected void onStop() {
        // Mirrors onStart: a client that is connected or still connecting is shut down.
        if (peopleClient != null && (peopleClient.isConnected() || peopleClient.isConnecting())) {
            peopleClient.disconnect();
        }

        if (googleApiClient != null && (googleApiClient.isConnected() || googleApiClient
                .isConnecting())) {
            googleApiClient.disconnect();
        }

        // Unlike the clients this call is unconditional, which relies on onCreate having already
        // assigned accountSwitcherView.
        accountSwitcherView.disconnect();

        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same three pieces onCreate reads back, so a key change in
        // IntentParameterExtractor or OwnerManager must keep saving and restoring in step.
        IntentParameterExtractor.putAccount(outState, activeAccount);
        ownerManager.saveState(outState);
        IntentParameterExtractor.putNavigationItem(outState, navigationItem);

    }

    /**
     * Configures the action bar
     */
    private void initializeActionBar() {
        // Show the home button so it can toggle the navigation drawer.
        final ActionBar actionBar = getSupportActionBar();
        // Together these let the home button appear and deliver the clicks that
        // onOptionsItemSelected hands to drawerToggle.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    /**
     * Initialize the navigation drawer widgets and their listeners.
     */
    private void initializeNavigationDrawer() {

        // Initialize navigation drawer.
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // set a custom shadow that overlays the main content when the drawer opens
        drawerLayout.setDrawerShadow(R.drawable.ic_drawer_shadow, Gravity.START);

        // Inflated with no parent; it is never added to the layout here, only handed to the
        // account switcher in initializeAccountSelector.
        drawerRecycle = (RecyclerView) LayoutInflater.from(this).inflate(
                R.layout.navigation_items_recycler_view, null);

        // getNavigationItems is called once here, so the drawer's entry list is fixed for the life
        // of the activity.
        navigationRecycleViewAdapter = new NavigationRecyclerViewAdapter(getNavigationItems(),
                AbstractCloudPrintNavigationActivity.this,
                new AdapterItemClickListener<NavigationItem>() {

                    @Override
                    public void onItemClick(AbstractGcpAdapter<NavigationItem> adapter,
                            int position) {
                        NavigationItem navigationItem = adapter.getItem(position);

                        // Separator rows are ignored; real rows go through selectItem without
                        // force, so tapping the current entry only closes the drawer and refreshes
                        // the highlight.
                        if (!navigationItem.equals(NavigationItem.SEPARATOR)) {
                            selectItem(navigationItem, false);
                        }
                    }
                });

        // Lets the list skip relayout of its own size when selectItem calls notifyDataSetChanged.
        drawerRecycle.setHasFixedSize(true);

        drawerRecycle.setLayoutManager(new LinearLayoutManager(this));
        drawerRecycle.setAdapter(navigationRecycleViewAdapter);

        // Must follow the adapter setup, because the finished list is passed to the switcher as
        // its navigation content.
        initializeAccountSelector(drawerRecycle);

        // ActionBarDrawerToggle ties together the the proper interactions
        // between the sliding drawer and the action bar app icon
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.content_description_navigation_drawer_open,
                R.string.content_description_navigation_drawer_close) {
            @Override
            public void onDrawerClosed(View view) {
                supportInvalidateOptionsMenu(); // creates call to
                // onPrepareOptionsMenu()
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                supportInvalidateOptionsMenu(); // creates call to
                // onPrepareOptionsMenu()
            }
        };
        drawerLayout.setDrawerListener(drawerToggle);
    }

    /**
     * Initializes the account selector using the given recycler view
     */
    private void initializeAccountSelector(View recyclerView) {

        // One object serves as connection listener, failure listener and owners-loaded listener
        // for the People client.
        PeopleClientCallbacks clientCallbacks = new PeopleClientCallbacks();

        // 149 is the client application id used for the People API
        peopleClient = new PeopleClient(this, clientCallbacks, clientCallbacks, 149);

        // This object also answers the switcher's account-selected, add-account and
        // manage-accounts events.
        GoogleApiClientCallbacks googleApiClientCallbacks = new GoogleApiClientCallbacks();

        People.PeopleOptions1p peopleOptions1p = new People.PeopleOptions1p.Builder()
                .setClientApplicationId(149).build();
        // The People API is added with the same client application id as above, and
        // useDefaultAccount lets the client connect without naming an account.
        googleApiClient = new GoogleApiClient.Builder(this).addApi(People.API_1P, peopleOptions1p)
                .addConnectionCallbacks(googleApiClientCallbacks)
                .addOnConnectionFailedListener(googleApiClientCallbacks).useDefaultAccount()
                .build();

        // The drawer panel itself is the switcher, which is why isDrawerOpen and selectItem look
        // up left_drawer to test and close the drawer.
        accountSwitcherView = (AccountSwitcherView) findViewById(R.id.left_drawer);

        accountSwitcherView.setAccountListLayout(R.layout.gcp_account_item_view,
                new AccountViewHolderCreator(), null);

        // Handing the list to setNavigation is the only route the inflated recycler view has into
        // the drawer.
        accountSwitcherView.setNavigation(recyclerView);
        accountSwitcherView.setAccountSelectedListener(googleApiClientCallbacks);
        accountSwitcherView.setAddAccountListener(googleApiClientCallbacks);
        accountSwitcherView.setManageAccountsListener(googleApiClientCallbacks);

        // The switcher is given googleApiClient, while its account list is filled from
        // peopleClient results in onOwnersLoaded.
        accountSwitcherView.setClient(googleApiClient);
        accountSwitcherView.showAddAccount(true);
        accountSwitcherView.showManageAccounts(true);
    }

    /**
     * Returns true if account selection is disabled or there is only one account.
     */
    private boolean isSingleUserMode() {
        // Only the launching intent's extras are consulted, not the saved state.
        boolean isAccountSelectionDisabled = (IntentParameterExtractor
                .extractDisableAccountSelection(getIntent().getExtras()) == Boolean.TRUE);

        List<Account> accountList = accountProvider.getAvailableAccounts();

        // An empty account list counts as multi-user, so owners are loaded for all accounts.
        return isAccountSelectionDisabled || (accountList.size() == 1);
    }

    private static class AccountViewHolderCreator
            implements OwnersListAdapter.ViewHolderItemCreator {

        private static class AccountViewHolder extends OwnersListAdapter.ViewHolderItem {

            public AccountViewHolder(View itemLayout) {
                // Binds the avatar and address views that the switcher's list adapter fills for
                // each owner row.
                avatar = (ImageView) itemLayout.findViewById(R.id.avatar);
                address = (TextView) itemLayout.findViewById(R.id.account_address);
            }
        }

        @Override
        public OwnersListAdapter.ViewHolderItem createViewHolderItem(View itemLayout,
                boolean viewWithCustomMainTitle) {
            // The custom-title flag is ignored; every row uses the same holder type.
            return new AccountViewHolder(itemLayout);
        }
    }

    private class GoogleApiClientCallbacks implements GoogleApiClient.ConnectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener,
            AccountSwitcherView.AccountSelectedListener, AccountSwitcherView.AddAccountListener,
            AccountSwitcherView.ManageAccountsListener {

        @Override
        public void onConnected(Bundle connectionHint) {
            Log.d(TAG, "Google Api Client connection status: " + googleApiClient.isConnected());
        }

        @Override
        public void onConnectionSuspended(int cause) {
            Log.d(TAG, "Connection suspended " + cause);
        }

        @Override
        public void onConnectionFailed(ConnectionResult result) {
            Log.d(TAG, "Connection failed " + result);
            // A failed connection ends the activity, since the switcher depends on this client.
            finish();
        }

        @Override
        public void onAddAccountSelected() {
            Intent intent = new Intent(Settings.ACTION_ADD_ACCOUNT);
            // Restricts the system add-account screen to Google accounts.
            intent.putExtra(Settings.EXTRA_ACCOUNT_TYPES, new String[] {"com.google"});
            // Needed because these settings screens are started as their own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        @Override
        public void onManageAccountsSelected() {
            Intent intent = new Intent(Settings.ACTION_SYNC_SETTINGS);
            intent.putExtra("settings", new String[] {"google"});
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        @Override
        public void onAccountSelected(Owner account) {
            // Maps the chosen People owner back to a device Account by its account name.
            Account newActiveAccount = accountProvider
                    .getAvailableAccountByName(account.getAccountName());

            // Example: switching from account A to B stores B and calls selectItem with force
            // true, so openView reruns for the same entry under the new account; choosing A again
            // does nothing.
            if (!activeAccount.equals(newActiveAccount)) {
                ownerManager.setActiveOwner(account);
                activeAccount = newActiveAccount;
                accountProvider.saveSelectedAccountToPreferences(activeAccount);
                // navigationItem never holds a settings item, so the last regular entry is the one
                // reopened.
                selectItem(navigationItem, true);
            }
        }
    }

    private class PeopleClientCallbacks implements GooglePlayServicesClient.ConnectionCallbacks,
            GooglePlayServicesClient.OnConnectionFailedListener,
            PeopleClient.OnOwnersLoadedListener {

        @Override
        public void onConnected(Bundle connectionHint) {
            if (isSingleUserMode()) {
                // Single-user mode loads only the active account's owner, so activeAccount must
                // already be set when the client connects.
                peopleClient.loadOwner(this, activeAccount.name, null);
            } else {
                peopleClient.loadOwners(this, false);
            }
        }

        @Override
        public void onDisconnected() {
        }

        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
            // If there is a connection failure, then pretty much nothing else is going to work;
            // besides showing the failure, finish
            Log.e(TAG, "People client connection failed");
            finish();
        }

        @Override
        public void onOwnersLoaded(ConnectionResult status, OwnerBuffer data) {
            // Both load calls above report here; the manager keeps the owners and marks the active
            // account's owner.
            ownerManager.setOwners(data, activeAccount);

            List<Owner> owners = ownerManager.getRecentOwners();

            // The first two recent owners fill the switcher's extra slots; with one owner the
            // second is null, and with none both are null.
            accountSwitcherView.setAccounts(owners, ownerManager.getActiveOwner(),
                    (!owners.isEmpty()) ? owners.get(0) : null,
                    (owners.size() > 1) ? owners.get(1) : null);
        }
    }

    private void setActionBarTitle(NavigationItem item) {
        ActionBar actionBar = getSupportActionBar();

        if (item != null) {
            // The title comes from the adapter's string id for the entry; a null field, which
            // happens when the first selection is a settings item, shows the app name.
            actionBar.setTitle(navigationRecycleViewAdapter.getTitleStringId(item));
        } else {
            actionBar.setTitle(R.string.app_name);
        }
    }

    /**
     * Select an item from the navigation drawer. If the item is already selected nothing will
     * happen unless 'forceOpenView' is set to true.
     * @param item             The item to select
     * @param forceOpenView    Should the view be opened even if the item is already selected
     */
    private void selectItem(NavigationItem item, boolean forceOpenView) {
        // If the selectedPosition view is updated then there is no need to replace anything, otherwise
        // expect a replacement of the selectedPosition content view
        boolean shouldOpenView = !(navigationItem == item) || forceOpenView;

        // Settings items are opened but not recorded, so the highlight and title stay on the
        // previous entry; shouldOpenView is computed first, so opening still happens whenever the
        // item differs.
        if (!item.isSettingsItem()) {
            navigationItem = item;
        }

        // The position is taken from the recorded field, not from item, so a settings selection
        // re-highlights the current regular entry.
        int selectedPosition = navigationRecycleViewAdapter.getPosition(navigationItem);

        // This is the same adapter instance as navigationRecycleViewAdapter, fetched back from the
        // view.
        NavigationRecyclerViewAdapter navigationRecyclerViewAdapter =
                (NavigationRecyclerViewAdapter) drawerRecycle.getAdapter();

        navigationRecyclerViewAdapter.setSelectedPosition(selectedPosition);

        // A full refresh redraws both the previously and the newly highlighted rows.
        navigationRecyclerViewAdapter.notifyDataSetChanged();

        // Close the drawer
        drawerLayout.closeDrawer(findViewById(R.id.left_drawer));
        setActionBarTitle(navigationItem);

        if (shouldOpenView) {
            openView(item);
            // The switcher's navigation mode is reset only when a view was actually opened.
            accountSwitcherView.setNavigationMode(0);
        }
    }

    /**
     * Called once during drawer setup; the returned order is the row order, and SEPARATOR entries
     * are ignored on click.
     */
    protected abstract List<NavigationItem> getNavigationItems();

    /**
     * Open a new entry of the navigation drawer.
     */
    protected abstract void openView(NavigationItem navigationItem);
}
