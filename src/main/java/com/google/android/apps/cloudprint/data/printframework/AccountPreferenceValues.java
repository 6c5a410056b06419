package com.google.android.apps.cloudprint.data.printframework;

import android.content.Context;

import com.google.android.apps.cloudprint.R;

/**
 * List of account options.
 */
public enum AccountPreferenceValues {

  /**
   * Declaration order sets the order of getAllEntries and getAllPreferenceValues. The two arrays
   * line up by index, so reordering constants changes both lists together.
   */
  ALL("All", R.string.printers_shown_entry_all, R.string.printers_shown_summary_all),
  RECENT("Recent", R.string.printers_shown_entry_recent, R.string.printers_shown_summary_recent),
  NONE("None", R.string.printers_shown_entry_none, R.string.printers_shown_summary_none);

  /**
   * This string is what gets persisted. Renaming it makes values saved earlier unmatched in
   * getSummaryForValue.
   */
  private final String value;
  private final int entryResourceID;
  private final int summaryResourceID;

  private AccountPreferenceValues(String value,
                                  int entryResourceID,
                                  int summaryResourceID) {
    this.value = value;
    this.entryResourceID = entryResourceID;
    this.summaryResourceID = summaryResourceID;
  }
  /**
   * Returns all possible account options entries.
   */
  public static String[] getAllEntries(Context context) {
    AccountPreferenceValues[] values = AccountPreferenceValues.values();
    String[] entries = new String[values.length];

    for (int i = 0; i < values.length; i++) {
      entries[i] = context.getResources().getString(values[i].entryResourceID);
    }
    return entries;
  }

  /**
   * Returns all possible account options values.
   * These are strings that are stored in preferences based on user's choice.
   */
  public static String[] getAllPreferenceValues() {
    AccountPreferenceValues[] values = AccountPreferenceValues.values();
    String[] result = new String[values.length];

    for (int i = 0; i < values.length; i++) {
      result[i] = values[i].value;
    }
    return result;
  }

  /**
   * Returns default account options value.
   * This default value is used for accounts that are used for the first time.
   */
  public static AccountPreferenceValues getDefault() {
    return ALL;
  }

  /**
   * Return summary (human readable string) for given account option value.
   * @param value name of the account options value saved in preference file
   * @return human readable summary or null if there is no corresponding value
   */
  public static String getSummaryForValue(Context context, String value) {
    AccountPreferenceValues[] values = AccountPreferenceValues.values();
    for (int i = 0; i < values.length; i++) {
      if (values[i].value.equals(value)) {
        return values[i].getSummary(context);
      }
    }
    return null;
  }

  /**
   * Returns string representation of the account option.
   * Value is stored in preference file.
   */
  public String getValue() {
    return value;
  }

  public String getSummary(Context context) {
    return context.getResources().getString(summaryResourceID);
  }
}
