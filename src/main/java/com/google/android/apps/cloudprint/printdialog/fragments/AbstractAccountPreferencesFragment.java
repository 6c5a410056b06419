package com.google.android.apps.cloudprint.printdialog.fragments;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.OnAccountsUpdateListener;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;

import com.google.android.apps.cloudprint.data.AccountProvider;
import com.google.android.apps.cloudprint.printdialog.intents.IntentParameterExtractor;

/**
 * Abstract class used for fragment's which use the account property.
 */
public abstract class AbstractAccountPreferencesFragment extends AbstractPreferencesFragment
    implements OnAccountsUpdateListener {
  private static final String TAG = AbstractAccountPreferencesFragment.class.getCanonicalName();

  protected Account account;

  private AccountManager accountManager;
  private AccountProvider accountProvider;

  /**
   * Matches back stack entries by name, so the main page must be pushed under the name "main" for
   * the pop below to find it.
   */
  private boolean backStackContainsMain() {
    for (int i = 0; i < getFragmentManager().getBackStackEntryCount(); ++i) {
      FragmentManager.BackStackEntry backStackEntry = getFragmentManager().getBackStackEntryAt(i);
      if ("main".equals(backStackEntry.getName())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Add the account data to the bundle and add that bundle to the provided fragment.
   *
   * @param fragment  The fragment to add the bundle to.
   * @param account   The account that will be put in the bundle for the fragment.
   * @return          The fragment that was provided.
   */
  protected static <T extends AbstractAccountPreferencesFragment> T putAccount(
      T fragment,
      Account account) {
    Bundle bundle = new Bundle();
    IntentParameterExtractor.putAccount(bundle, account);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Will verify that the properties on this fragment contain valid values. This must be called in
   * order or those properties are unreliable.
   * If they are not verifiable then either pop the back stack to the main page or show the main
   * page.
   */
  private void verifyAccountOrGoBack() {
    // An account that is no longer on the device counts as invalid, the same as a missing one.
    if (account == null || !accountProvider.getAvailableAccounts().contains(account)) {
      if (backStackContainsMain()) {
        // POP_BACK_STACK_INCLUSIVE also pops the "main" entry itself, returning to the state
        // before it was pushed.
        getFragmentManager().popBackStack(
            "main",
            FragmentManager.POP_BACK_STACK_INCLUSIVE);
      } else {
        Log.w(TAG, "MainPreferencesFragment not on back stack.");
        // Move the user back to the main page instead of leaving them on the "bad account" page.
        getFragmentManager()
            .beginTransaction()
            .replace(android.R.id.content, new MainPreferencesFragment())
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
            .commit();
      }
    }
  }

  @Override
  protected CharSequence getSubtitle() {
    // No account gives a null subtitle, which shows no subtitle at all.
    return account == null ? null : account.name;
  }

  @Override
  public void onAccountsUpdated(Account[] accounts) {
    verifyAccountOrGoBack();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    account = IntentParameterExtractor.extractGoogleAccount(getArguments());
    accountProvider = new AccountProvider(getActivity());
    accountManager = AccountManager.get(getActivity());

    // Checked at creation as well as on account updates, so a fragment re-created for a removed
    // account leaves at once.
    verifyAccountOrGoBack();
  }

  @Override
  public void onPause() {
    // Paired with the registration in onResume, so account updates are only handled while resumed.
    accountManager.removeOnAccountsUpdatedListener(this);
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // A null handler delivers callbacks on the main thread; false skips an immediate callback,
    // since onCreate already verified.
    accountManager.addOnAccountsUpdatedListener(this, null, false);
  }

  @Override
  public void onSaveInstanceState(Bundle bundle) {
    IntentParameterExtractor.putAccount(bundle, account);
    super.onSaveInstanceState(bundle);
  }
}
