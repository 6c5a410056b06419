package com.google.android.apps.cloudprint.printdialog.fragments;

import android.accounts.Account;
import android.app.backup.BackupManager;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.util.Log;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.data.printframework.AccountPreferenceKey;
import com.google.android.apps.cloudprint.data.printframework.AccountPreferenceValues;

/**
 * Per-account printer settings fragment.  Shows preferences for a single account.
 */
public class AccountPreferencesFragment extends AbstractAccountPreferencesFragment {
  private static final String TAG = AccountPreferencesFragment.class.getCanonicalName();

  public static AccountPreferencesFragment newInstance(Account account) {
    return putAccount(new AccountPreferencesFragment(), account);
  }

  /**
   * Attach required {@link ListPreference} preferences.
   *
   * Key of the {@link ListPreference} is derived from the account by
   * {@link AccountPreferenceKey#getPreferenceKey}.
   */
  private void setupPreferences() {
    // Setup account specific display preference.
    ListPreference usageDisplayPreference = new ListPreference(getActivity());

    // Order of the settings.
    int currentOrder = 0;

    // Key is derived per account, so each account's choice is stored separately in the shared
    // preference file.
    usageDisplayPreference.setKey(AccountPreferenceKey.getPreferenceKey(account));
    usageDisplayPreference.setTitle(
        getResources().getText(R.string.pref_printer_visibility_title));

    usageDisplayPreference.setEntries(AccountPreferenceValues.getAllEntries(getActivity()));
    usageDisplayPreference.setEntryValues(AccountPreferenceValues.getAllPreferenceValues());
    // The default applies only while no value is stored for this key.
    usageDisplayPreference.setDefaultValue(AccountPreferenceValues.getDefault().getValue());
    // The first preference gets order 0, and the next would get 1.
    usageDisplayPreference.setOrder(currentOrder++);
    usageDisplayPreference.setPersistent(true);
    usageDisplayPreference.setOnPreferenceChangeListener(
        new OnAccountPreferenceChangeListener());
    // Attaching the preference loads its persisted value, so getValue below must come after this.
    getPreferenceScreen().addPreference(usageDisplayPreference);

    // Update summary text for account settings on launch so it matches
    // the stored value, if set, or the default value.
    String summaryForValue =
        AccountPreferenceValues.getSummaryForValue(getActivity(), usageDisplayPreference.getValue());
    // Falls back to the default summary when no stored value matches a known entry.
    usageDisplayPreference.setSummary(summaryForValue == null ?
        AccountPreferenceValues.getDefault().getSummary(getActivity()) : summaryForValue);
  }

  @Override
  protected CharSequence getTitle() {
    return getResources().getText(R.string.pref_account_settings_title);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Inflating the XML first creates the preference screen that setupPreferences adds to.
    addPreferencesFromResource(R.xml.account_preferences);
    setupPreferences();
  }

  private class OnAccountPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
      if (!(preference instanceof ListPreference)) {
        Log.e(TAG, "An instance of AccountPreferenceOnChangeListener was set " +
            "as the preference change listener for a non-ListPreference preference.");
        // Returning true still lets the framework store the new value.
        return true;  // Don't need to do any change on non-ListPreferences.
      }

      ListPreference preferenceList = (ListPreference) preference;

      // Update summary text for account settings to match chosen value.
      preferenceList.setSummary(
          AccountPreferenceValues.getSummaryForValue(getActivity(), (String) newValue));

      // Explicitly set value so that the BackupManager can report a change.
      Log.i(TAG,
          String.format("Requesting backup for changed value for account %s from %s to %s.",
              preferenceList.getKey(), preferenceList.getValue(), newValue));
      // Stores the value before notifying, so the backup sees the new value; the framework then
      // sets the same value again.
      preferenceList.setValue((String) newValue);
      new BackupManager(getActivity()).dataChanged();
      return true;
    }
  }
}
