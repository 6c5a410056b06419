/*
 * Answers per-account permission questions about a printer. Every check first requires both the
 * account and the printer to be non-null and returns false otherwise. Deletion and sharing also
 * fall back to isOwner, which accepts either the printer's own owner flag or a match between the
 * account name and the printer's owner id.
 */
package com.google.android.apps.cloudprint.data;

import android.accounts.Account;

import com.google.android.apps.cloudprint.printdialog.adapters.PrinterDisplayHelper;

/**
 * Helper functions for printer-related tasks.
 */
public class PrinterUtils {

    /**
     * Return true if this printer can be deleted from this account.
     */
    public static boolean canDelete(Account account, Printer printer) {
        // Besides a deletable or owned printer, one that is shared directly or public can also be
        // deleted.
        return checkAccountAndPrinter(account, printer)
                && (printer.canDelete() || printer.isSharedDirectly() || printer.isPublic()
                    || isOwner(account, printer));
    }

    /**
     * Return true if this printer can be shared.
     */
    public static boolean canShare(Account account, Printer printer) {
        return checkAccountAndPrinter(account, printer)
                && (printer.canShare() || isOwner(account, printer));
    }

    /**
     * Return true if this printer can be renamed.
     */
    public static boolean canRename(Account account, Printer printer) {
        // Only the special-purpose check from PrinterDisplayHelper decides this; ownership is not
        // consulted.
        return checkAccountAndPrinter(account, printer)
                && !PrinterDisplayHelper.isSpecialPurposePrinter(printer);
    }

    /**
     * Return true if the printer is owned by the given account.
     */
    public static boolean isOwner(Account account, Printer printer) {
        // Example: an account whose name equals getOwnerId() counts as owner even when
        // printer.isOwner() is false.
        return checkAccountAndPrinter(account, printer)
                && (printer.isOwner() || account.name.equals(printer.getOwnerId()));
    }

    private static boolean checkAccountAndPrinter(Account account, Printer printer) {
        return account != null && printer != null;
    }
}
