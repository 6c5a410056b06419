package com.google.android.apps.cloudprint.data.printframework;

import android.accounts.Account;

/**
 * Provides preference keys for each Google account in Accounts pane. 
 */
public class AccountPreferenceKey {

  /**
   * Returns preference key for an account: '@' followed by the whole account name, so each
   * account has a key of its own.
   */
  public static String getPreferenceKey(Account account) {
    return "@" + account.name;
  }

  /**
   * Matches every key built by getPreferenceKey, because they all begin with '@'.
   */
  public static String getPreferenceKeyPattern() {
    return "^@.*";
  }

}
