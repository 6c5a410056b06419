package com.google.android.apps.cloudprint.data.printframework;

import android.accounts.Account;

/**
 * Provides preference keys for each Google account in Accounts pane. 
 */
public class AccountPreferenceKey {

  /**
   * Returns preference key for an account. The key has '@' as its first char, followed by two
   * chars derived from the account name hashCode. Each of them takes 3 bits of the hashCode
   * (masked with & 7) and is offset by ASCII code 97 ('a'), producing a char in [a, h] range.
   */
  public static String getPreferenceKey(Account account) {
    // Only the low six bits of the hash are used, so there are just 64 distinct keys and different
    // account names can share one. The mask keeps each part in 0..7 even when the hash is
    // negative.
    char keyPart1 = (char) (97 + (account.name.hashCode() & 7));
    // The shift is arithmetic, but the mask after it still limits the result to 0..7, so this part
    // is also always in [a, h].
    char keyPart2 = (char) (97 + (account.name.hashCode() >> 3 & 7));
    char[] key = { '@', keyPart1, keyPart2 };
    return new String(key);
  }

  /**
   * Matches every key built by getPreferenceKey, because they all begin with '@'.
   */
  public static String getPreferenceKeyPattern() {
    return "^@.*";
  }

}
