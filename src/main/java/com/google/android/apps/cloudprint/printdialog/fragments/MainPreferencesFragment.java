/*
 * Builds the settings screen from an XML preference resource, then removes categories based on
 * platform version, resource flags and a launch argument. While the fragment is resumed, it
 * listens for account changes; both onResume and each update rebuild the account list through
 * setupAccountPreferences. Tapping an account opens its own preferences fragment on the back
 * stack. The add-account entry launches the system account chooser, and navigation entries start
 * the launcher activity with account and destination extras.
 */
package com.google.android.apps.cloudprint.printdialog.fragments;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.OnAccountsUpdateListener;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.data.AccountProvider;
import com.google.android.apps.cloudprint.data.NavigationItem;
import com.google.android.apps.cloudprint.printdialog.CloudPrintLauncherActivity;
import com.google.android.apps.cloudprint.printdialog.intents.IntentParameterExtractor;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

/**
 * <code>PreferenceFragment</code> for application settings
 */
public class MainPreferencesFragment extends AbstractPreferencesFragment
    implements OnAccountsUpdateListener {

  private AccountProvider accountProvider;
  /**
   * Stays null when the account category is removed in onCreate; setupAccountPreferences then does
   * nothing.
   */
  private PreferenceCategory accountsCategory;
  private Preference.OnPreferenceClickListener onAccountClickListener;
  private Preference.OnPreferenceClickListener onAddAccountClickListener;
  private Preference detachedAddAccountPreference;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    accountProvider = new AccountProvider(getActivity());
    onAccountClickListener = new OnAccountClickListener();
    onAddAccountClickListener = new OnAddAccountClickListener();

    addPreferencesFromResource(R.xml.main_preferences);
    // The account category is removed only when both conditions hold: on KitKat or later it is
    // always kept, and below KitKat it is kept if the virtual print queue is enabled.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT
        && !getResources().getBoolean(R.bool.virtual_print_queue_enabled)) {
      removeCategory(R.string.pref_category_account_settings_key);
    } else {
      accountsCategory = getCategory(R.string.pref_category_account_settings_key);
    }
    setupGeneralPreferences();
    setupNavigationPreferences();
  }

  @Override
  public void onResume() {
    super.onResume();
    setupAccountPreferences();
    // Passing false means no immediate callback, which is why the list is rebuilt explicitly just
    // before. A null handler delivers updates on the main thread.
    AccountManager.get(getActivity()).addOnAccountsUpdatedListener(this, null, false);
    getActivity().getActionBar().setSubtitle(null);
  }

  @Override
  public void onPause() {
    // Removed in onPause to match the registration in onResume, so no updates arrive while paused.
    AccountManager.get(getActivity()).removeOnAccountsUpdatedListener(this);
    super.onPause();
  }

  @Override
  public void onAccountsUpdated(Account[] accounts) {
    setupAccountPreferences();
  }

  @Override
  protected CharSequence getTitle() {
    return getResources().getText(R.string.preferences);
  }

  private void setupGeneralPreferences() {
    if (!getResources().getBoolean(R.bool.virtual_print_queue_enabled)) {
      removeCategory(R.string.pref_category_general_settings_key);
    }
  }

  private void setupNavigationPreferences() {
    // Only a TRUE result hides the manage category; any other result keeps it and wires its
    // entries.
    if (IntentParameterExtractor.extractBoolean(getArguments(),
        "com.google.android.apps.cloudprint.parameter.settingsHideManage") == Boolean.TRUE) {
      removeCategory(R.string.pref_category_manage_settings_key);
    } else {
      configureNavigationPreference(R.string.pref_print_jobs_key, NavigationItem.PRINT_QUEUE);

      // The printer-manager entry is wired only when the resource flag allows it; otherwise it is
      // removed from the manage category.
      if (getResources().getBoolean(R.bool.printer_management_enabled)) {
        configureNavigationPreference(R.string.pref_printer_manager_key,
                      NavigationItem.PRINTER_MANAGEMENT);
      } else {
        removePreferenceFromCategory(R.string.pref_printer_manager_key,
                       R.string.pref_category_manage_settings_key);
      }
    }
  }

  private void configureNavigationPreference(int preferenceResourceId,
      NavigationItem navigationItem) {
    Preference preference = findPreference(getResources().getString(preferenceResourceId));
    // A preference missing from the XML is skipped without error.
    if (preference != null) {
      preference.setOnPreferenceClickListener(new OnNavigationPreferenceClickListener(navigationItem
      ));
    }
  }

  private void setupAccountPreferences() {
    if (accountsCategory != null) {
      Preference addAccountPreference =
          findPreference(getResources().getString(R.string.pref_add_user_account_key));
      List<Account> accounts = accountProvider.getAvailableAccounts();
      // With at least one account, the add-account entry and all other entries are removed, and
      // one entry per account is added in list order. For example, two accounts get orders 0 and
      // 1. With no accounts, the add-account entry gets its click listener, and is put back in
      // place of the account entries if it was removed earlier.
      if (accounts != null && !accounts.isEmpty()) {
        if (addAccountPreference != null) {
          addAccountPreference.setOnPreferenceChangeListener(null);
          accountsCategory.removePreference(addAccountPreference);
          detachedAddAccountPreference = addAccountPreference;
        }
        accountsCategory.removeAll();
        for (int i = 0; i < accounts.size(); i++) {
          Account account = accounts.get(i);

          Preference preference = new Preference(getActivity());
          // The account name is the key, so the click handler can look the account up again by
          // name.
          preference.setKey(account.name);
          preference.setTitle(account.name);
          preference.setOrder(i);
          preference.setOnPreferenceClickListener(onAccountClickListener);

          accountsCategory.addPreference(preference);
        }
      } else if (addAccountPreference != null) {
        addAccountPreference.setOnPreferenceClickListener(onAddAccountClickListener);
      } else if (detachedAddAccountPreference != null) {
        accountsCategory.removeAll();
        accountsCategory.addPreference(detachedAddAccountPreference);
        detachedAddAccountPreference.setOnPreferenceClickListener(onAddAccountClickListener);
      }
    }
  }

  /**
   * Account Preference click handler which chooses account.
   */
  private class OnAccountClickListener implements Preference.OnPreferenceClickListener {
    @Override
    public boolean onPreferenceClick(Preference preference) {
      // The account is looked up again because it may have disappeared since the list was built;
      // if it is gone, the click is consumed and nothing opens.
      Account account = accountProvider.getAvailableAccountByName(preference.getKey());
      if (account != null) {
        // The settings screen is replaced and the transaction is added to the back stack as
        // "main", so Back, or an account page whose account is gone, returns to it.
        getFragmentManager().beginTransaction()
            .replace(android.R.id.content, AccountPreferencesFragment.newInstance(account))
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .addToBackStack("main")
            .commit();
      }
      // Returning true marks the click as handled.
      return true;
    }
  }

  /**
   * Add Account Preference click handler which launches Add account dialog.
   */
  private class OnAddAccountClickListener implements Preference.OnPreferenceClickListener {
    @Override
    public boolean onPreferenceClick(Preference preference) {
      final String[] allowableAccountTypes = new String[] {"com.google"};
      final ArrayList<Account> allowableAccountPredicate = Lists.newArrayList((Account) null);
      final String authTokenType = "oauth2:https://www.googleapis.com/auth/cloudprint";
      // Restricts the chooser to the listed account type, always shows the picker, and requests
      // the given auth token type for a newly added account.
      final Intent addAccountIntent = AccountManager.newChooseAccountIntent(
          null, allowableAccountPredicate, allowableAccountTypes, true, null, authTokenType,
          null, null
      );
      startActivity(addAccountIntent);
      return true;
    }
  }

  /**
   * Makes transition to requested fragment from navigation settings.
   */
  private class OnNavigationPreferenceClickListener implements Preference.OnPreferenceClickListener {
    private final NavigationItem navigationItem;

    private OnNavigationPreferenceClickListener(NavigationItem navigationItem) {
      this.navigationItem = navigationItem;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
      Bundle extras = new Bundle();
      // Returns the last selected account or the first active one; when it is null, the account
      // extra is left out and only the destination and force-update flag are sent.
      Account account = accountProvider.restoreLastSelectedAccountOrSaveFirstActiveAccount();
      if (account != null) {
        IntentParameterExtractor.putAccount(extras, account);
      }
      IntentParameterExtractor.putNavigationItem(extras, navigationItem);
      IntentParameterExtractor.putForceUpdate(extras, false);
      Intent intent = new Intent(getActivity(), CloudPrintLauncherActivity.class);
      intent.putExtras(extras);
      startActivity(intent);
      return true;
    }
  }
}
