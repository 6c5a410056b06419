package com.google.android.apps.cloudprint.data.printframework;

import android.accounts.Account;

import com.google.android.apps.cloudprint.data.AccountProvider;
import com.google.common.base.Preconditions;

import java.util.Locale;

/**
 * A utility class for retrieving information from a system local Id.
 */
public class SystemLocalId {

  /**
   * This method parses the provided account and returns the associated account or null if none was
   * found.
   *
   * @param accountProvider Account provider
   *
   * @param printerId System local printerId.
   * @return Account associated with the provided systemLocalId
   */
  public static Account getAccount(AccountProvider accountProvider, String printerId) {
    // Accepted ids look like "4|acctprinter1": the digits before the first '|' give the account
    // name length, so this yields account "acct".
    Preconditions.checkNotNull(printerId);

    // The limit of 2 splits only at the first '|', so a '|' inside the account name or printer id
    // stays in the second part.
    String[] printerCombinedIds = printerId.split("\\|", 2);
    if (printerCombinedIds.length < 2) {
      return null;
    }

    try {
      Account associatedAccount = null;

      int accountNameLength = Integer.parseInt(printerCombinedIds[0]);
      // A zero length (local printers, "0|...") or a negative one gives null without a lookup.
      if (accountNameLength > 0) {
        String accountName = printerCombinedIds[1].substring(0, accountNameLength);
        associatedAccount = accountProvider.getAvailableAccountByName(accountName);
      }
      return associatedAccount;
    } catch (NumberFormatException e) {
      return null;
    } catch (IndexOutOfBoundsException e) {
      return null;
    }
  }

  /**
   * This method parses the provided systemLocalId and returns the associated printerId or null
   * if the printerId could not be parsed.
   *
   * @param systemLocalId
   * @return Id of the printer associated with the provided systemLocalId
   */
  public static String getPrinterId(String systemLocalId) {
    Preconditions.checkNotNull(systemLocalId);

    // The same parse as getAccount: "4|acctprinter1" gives "printer1", and "0|lp" gives "lp".
    String[] printerCombinedIds = systemLocalId.split("\\|", 2);
    if (printerCombinedIds.length < 2) {
      return null;
    }

    try {
      int accountNameLength = Integer.parseInt(printerCombinedIds[0]);
      // A length of 0 returns everything after the '|'. A negative length returns null.
      return accountNameLength >= 0
          ? printerCombinedIds[1].substring(accountNameLength) : null;
    } catch (NumberFormatException e) {
      return null;
    } catch (IndexOutOfBoundsException e) {
      return null;
    }
  }

  /**
   * Creates the system localId for a printer.
   */
  public static String getSystemLocalIdForCloudPrinters(String accountName, String cloudPrinterId) {
    // An empty account name yields "0|" plus the id, which isLocalPrinter then reports as local.
    Preconditions.checkNotNull(accountName);
    Preconditions.checkNotNull(cloudPrinterId);

    // Cloud printers system local id= '[accountName_length]|[account_name][printer_id]'
    return String.format(Locale.US, "%d|%s%s", accountName.length(), accountName, cloudPrinterId);
  }

  /**
   * Creates the system localId for a local printer.
   */
  public static String getSystemLocalIdForLocalPrinters(String localPrinterId) {
    // Must keep the "0|" prefix, because getAccount, getPrinterId and isLocalPrinter all rely on
    // it.
    Preconditions.checkNotNull(localPrinterId);

    // Local printers system local id= '0|[printer_id]'
    return String.format("%s%s", "0|", localPrinterId);
  }

  /**
   * Returns true iff the providedId indicates a local printer, false otherwise.
   *
   * It is assumed the providedId is a system local id as returned by the
   * {@link SystemLocalId#getSystemLocalIdForLocalPrinters(String)} method.
   * If anyone modifies the systemLocalIds formatters, this method needs to be updated.
   *
   * @param printerId Id to be parsed.
   * @return True if the printer was a local printer.
   */
  public static boolean isLocalPrinter(String printerId) {
    // Throws on null. Any id whose length prefix is exactly 0 counts as local.
    return printerId.startsWith("0|");
  }
}
