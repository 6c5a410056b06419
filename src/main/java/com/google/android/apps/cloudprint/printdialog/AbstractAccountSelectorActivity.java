/*
 * Shows which account the screen works for in the action bar and lets the user switch accounts
 * when more than one is available. onCreate restores the active account from saved state or the
 * launch extras, then builds the action bar. In single-user mode it shows a fixed title and the
 * account name; otherwise it shows a list navigation menu fed by a people client. onStart and
 * onStop connect and disconnect that client. Once connected, the client loads owners, fills the
 * list and selects the active account. Picking an entry resolves the account and saves it to
 * preferences, then calls the subclass's onAccountChanged, but only when the account differs.
 */
package com.google.android.apps.cloudprint.printdialog;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.data.AccountProvider;
import com.google.android.apps.cloudprint.printdialog.intents.IntentParameterExtractor;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.data.DataBuffer;
import com.google.android.gms.people.PeopleClient;
import com.google.android.gms.people.model.Owner;
import com.google.android.gms.people.model.OwnerBuffer;
import com.google.android.gms.people.ownerslisthelper.OwnersAvatarManager;
import com.google.android.gms.people.ownerslisthelper.OwnersSpinnerAdapter;
import com.google.android.gms.people.ownerslisthelper.ViewHolderItem;
import com.google.android.gms.people.ownerslisthelper.ViewHolderItemCreator;

/**
 * A common parent activity for selecting accounts, extending {@link AbstractCloudPrintActivity}
 * and adding a method to initialize the ActionBar.
 */
public abstract class AbstractAccountSelectorActivity extends AbstractCloudPrintActivity {

  public static final String TAG = AbstractAccountSelectorActivity.class.getCanonicalName();
  /**
   * Created only in list mode by initializeActionBar and null in single-user mode, which is why
   * the lifecycle methods check it for null.
   */
  private PeopleClient peopleClient;
  /**
   * Empty until onOwnersLoaded hands it the owner buffer; item positions map directly to
   * navigation positions.
   */
  private OwnersSpinnerAdapter accountsAdapter;
  private AccountProvider accountProvider;
  /**
   * Set from the launch extras; when true it forces single-user mode even if several accounts
   * exist.
   */
  private boolean disableAccountSelection;
  /**
   * Saved state wins over the launch extras, so a recreated activity keeps the account the user
   * switched to; subclasses read it through getActiveAccount.
   */
  private Account activeAccount;

  protected Account getActiveAccount() {
    return activeAccount;
  }

  @Override
  @SuppressLint("InlinedApi")
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_container);

    accountProvider = new AccountProvider(this.getApplicationContext());
    // Get initial values for accounts, etc.
    if (savedInstanceState != null) {
      activeAccount = IntentParameterExtractor.extractGoogleAccount(savedInstanceState);
    } else {
      activeAccount = IntentParameterExtractor.extractGoogleAccount(this.getIntent().getExtras());
    }
    // Always read from the intent, because onSaveInstanceState stores only the account; a null
    // result from the extractor leaves selection enabled.
    disableAccountSelection = IntentParameterExtractor
      .extractDisableAccountSelection(this.getIntent().getExtras())
      == Boolean.TRUE;
    // Must run after activeAccount and disableAccountSelection are set, since both decide the
    // action bar mode and its contents.
    this.initializeActionBar();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Connects only when a client exists and is neither connected nor mid-connection, so repeated
    // onStart calls do not start a second attempt.
    if (peopleClient != null && !peopleClient.isConnected() && !peopleClient.isConnecting()) {
      peopleClient.connect();
    }
  }

  @Override
  protected void onStop() {
    // Disconnects before the parent's onStop; onStart reconnects the same client later.
    if (peopleClient != null && (peopleClient.isConnected() || peopleClient.isConnecting())) {
      peopleClient.disconnect();
    }
    super.onStop();
  }

  @Override
  protected void onSaveInstanceState(Bundle savedState) {
    super.onSaveInstanceState(savedState);

    // Only the account is stored; onCreate reads it back before falling back to the intent.
    IntentParameterExtractor.putAccount(savedState, activeAccount);
  }

  /**
   * String resource shown as the action bar title in single-user mode.
   */
  protected abstract int getTitleStringResourceId();

  /**
   * Override to return true to display a home button in the action bar.
   *
   * @return true if the home button should be displayed, false else.
   */
  protected boolean isActionBarHomeButtonEnabled() {
    return false;
  }

  /**
   * Called after a new account has been stored in activeAccount and preferences; reselecting the
   * current account does not trigger it.
   */
  protected abstract void onAccountChanged();

  private void updateSelectedAccount(Account newAccount) {
    // The equality check keeps the list's own selection from re-saving and re-notifying, e.g. when
    // onOwnersLoaded selects the already active account.
    if (!newAccount.equals(activeAccount)) {
      activeAccount = newAccount;
      accountProvider.saveSelectedAccountToPreferences(activeAccount);
      onAccountChanged();
    }
  }

  /**
   * Single-user when selection is disabled or exactly one account exists; with zero or two or more
   * accounts and selection allowed, list mode is used.
   */
  private boolean isSingleUserMode() {
    return disableAccountSelection
      || accountProvider.getAvailableAccounts().size() == 1;
  }

  private static final int TITLE_RESOURCE_ID = R.id.title;
  private static final int SUBTITLE_RESOURCE_ID = R.id.subtitle;

  /**
   * Searches the custom view, so it works only after setCustomView in single-user mode.
   */
  private View findActionBarViewById(final int id) {
    return this.getSupportActionBar().getCustomView().findViewById(id);
  }

  @SuppressLint("InlinedApi")
  private void initializeActionBar() {
    // setup the action bar for account selection
    final ActionBar actionBar = this.getSupportActionBar();
    actionBar.setDisplayShowTitleEnabled(false);
    actionBar.setHomeButtonEnabled(isActionBarHomeButtonEnabled());
    actionBar.setNavigationMode(isSingleUserMode()
      ? ActionBar.NAVIGATION_MODE_STANDARD
      : ActionBar.NAVIGATION_MODE_LIST);
    // Queries the available accounts again, so this agrees with the navigation mode chosen above.
    if (isSingleUserMode()) {
      // add a view to the action bar
      actionBar.setDisplayShowCustomEnabled(true);
      actionBar.setCustomView(getLayoutInflater().inflate(R.layout.action_bar_account,
        null));

      // populate the views we care about
      TextView title = (TextView) this.findActionBarViewById(TITLE_RESOURCE_ID);
      title.setText(this.getTitleStringResourceId());
      TextView printerId = (TextView) this.findActionBarViewById(SUBTITLE_RESOURCE_ID);
      // Needs activeAccount already set by onCreate.
      printerId.setText(activeAccount.name);
    } else {
      PeopleClientCallbacks peopleClientCallbacks = new PeopleClientCallbacks();
      // One callbacks object serves as connection, failure and owners-loaded listener; connecting
      // is left to onStart.
      peopleClient = new PeopleClient(this,
        peopleClientCallbacks,
        peopleClientCallbacks,
        149);
      final OwnersAvatarManager avatarLoader = new OwnersAvatarManager(this, peopleClient);

      accountsAdapter = new OwnersSpinnerAdapter(this,
        avatarLoader,
        getResources().getString(R.string.app_name),
        R.layout.account_spinner_print_preview_header,
        R.layout.account_dual_print_preview,
        new AccountViewHolderCreator(),
        null);
      actionBar.setListNavigationCallbacks(accountsAdapter,
        new ActionBar.OnNavigationListener() {
          @Override
          public boolean onNavigationItemSelected(int position, long id) {
            // Maps the chosen owner back to an Account by its account name.
            Account newSelectedAccount = new AccountProvider(AbstractAccountSelectorActivity.this)
              .getAvailableAccountByName(((Owner) accountsAdapter.getItem(position))
                .getAccountName());
            updateSelectedAccount(newSelectedAccount);


            // Returning true marks the selection as handled.
            return true;
          }
        });

    }
  }

  private class PeopleClientCallbacks implements GooglePlayServicesClient.ConnectionCallbacks,
    GooglePlayServicesClient.OnConnectionFailedListener, PeopleClient.OnOwnersLoadedListener {

    @Override
    public void onConnected(Bundle bundle) {
      // The owners arrive asynchronously in onOwnersLoaded.
      peopleClient.loadOwners(this, false);
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
      Log.e(TAG, "People client connection failed");
      // A failed connection ends the activity rather than leaving an empty account list.
      finish();
    }

    @Override
    public void onOwnersLoaded(ConnectionResult connectionResult,
      OwnerBuffer ownerBuffer) {
      // After replacing the data, selects the row whose account name matches the active account,
      // e.g. with owners a, b, c and active b, row 1; if none matches, the selection is left
      // unchanged.
      accountsAdapter.setBuffer((DataBuffer) ownerBuffer);
      for (int i = 0; i < accountsAdapter.getCount(); ++i) {
        Owner owner = (Owner) accountsAdapter.getItem(i);
        if (owner.getAccountName().equals(activeAccount.name)) {
          getSupportActionBar().setSelectedNavigationItem(i);
          break;
        }
      }
    }
  }

  private static class AccountViewHolderCreator implements ViewHolderItemCreator {
    @Override
    public ViewHolderItem createViewHolderItem(View view, boolean isHeaderView) {
      return new AccountViewHolder(view);
    }

    public static class AccountViewHolder extends ViewHolderItem {
      public AccountViewHolder(View convertView) {
        // Binds the inherited holder fields by id; findViewById returns null for any id the row
        // layout lacks.
        accountDisplayName = (TextView) convertView.findViewById(R.id.account_display_name);
        avatar = (ImageView) convertView.findViewById(R.id.avatar);
        address = (TextView) convertView.findViewById(R.id.account_address);
        appName = (TextView) convertView.findViewById(R.id.app_name);
        clickableArea = convertView.findViewById(R.id.clickablearea);
      }
    }
  }
}
