/*
 * Turns a Printer into the strings, flags and icons the print dialog shows: its JSON form,
 * public-sharing checks and share URL, quota and owner text, offline-age text, type label and
 * icon. All methods are static and stateless, and the only shared state is the constant set of
 * special-purpose types. The public check and the URL builder both scan the printer's access
 * entries for the first PUBLIC entry. The type label is resolved from the resource id that
 * getPrinterTypeResourceId picks. Text is looked up in the caller's Resources, so it follows the
 * device locale.
 */
package com.google.android.apps.cloudprint.printdialog.adapters;

import android.accounts.Account;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.base.Constants;
import com.google.android.apps.cloudprint.base.DateMath;
import com.google.android.apps.cloudprint.base.JsonConversion;
import com.google.android.apps.cloudprint.data.AclEntry;
import com.google.android.apps.cloudprint.data.ColorableDrawable;
import com.google.android.apps.cloudprint.data.Printer;
import com.google.android.apps.cloudprint.exceptions.CloudPrintParsingException;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.Sets;

import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Static Helper methods for {@code Printer} object display.
 */
public class PrinterDisplayHelper {
    /**
     * Log tag, the fully qualified class name; used when getPrinterIcon meets an unknown type.
     */
    private static final String TAG = PrinterDisplayHelper.class.getCanonicalName();

    /**
     * Types treated as special purpose by isSpecialPurposePrinter; these same three types also get
     * their own labels and icons below.
     */
    private static final Set<Printer.PrinterType> SPECIAL_PURPOSE_PRINTERS =
            Sets.newHashSet(
                    Printer.PrinterType.DOCS,
                    Printer.PrinterType.DRIVE,
                    Printer.PrinterType.FEDEX);

    /**
     * @return a JSON representation of the provided {@code Printer} object.
     */
    public static String getPrinterJsonString(Printer printer) {
        // The empty string is the result both for a null printer and for a failed serialization,
        // so the return value alone does not tell these cases apart.
        String printerJson = "";
        if (printer == null) {
            return printerJson;
        }

        JsonConversion conversionHelper = new JsonConversion();
        try {
            // If serialize throws, the exception is swallowed and the empty string set above is
            // returned.
            printerJson = conversionHelper.serialize(printer);
        } catch (CloudPrintParsingException e) { /* Not expected */}

        return printerJson;
    }

    public static boolean isSpecialPurposePrinter(Printer printer) {
        // Unlike isPrinterPublic, a null printer throws NullPointerException here; a null type is
        // simply not in the set.
        return SPECIAL_PURPOSE_PRINTERS.contains(printer.getPrinterType());

    }

    public static boolean isPrinterPublic(Printer printer) {
        // Null-safe wrapper: a null printer counts as not public, and the list overload does the
        // scan.
        return printer != null && isPrinterPublic(printer.getAccessEntries());
    }

    /**
     * @return true if the list of AccessEntries contains a public entry, false otherwise.
     */
    public static boolean isPrinterPublic(List<AclEntry> accessEntries) {
        // A null list counts as having no public entry; the first PUBLIC entry ends the scan, so
        // duplicates make no difference.
        if (accessEntries != null) {
            for (AclEntry entry : accessEntries) {
                if (entry.getType() == AclEntry.AclType.PUBLIC) {
                    return true;
                }
            }
        }

        return false;
    }

    public static String getPublicUrl(Printer printer) {
        // A null printer yields null, the same result as a printer with no public entry.
        return printer == null ? null : getPublicUrl(printer.getId(), printer.getAccessEntries());
    }

    /**
     * @return URL to the public version of the printer if possible, null otherwise.
     */
    public static String getPublicUrl(String printerId, List<AclEntry> accessEntries) {
        // Both a non-empty id and a non-null list are required; otherwise no URL is built and null
        // is returned.
        if (!Strings.isNullOrEmpty(printerId) && accessEntries != null) {
            for (AclEntry entry : accessEntries) {
                if (entry.getType() == AclEntry.AclType.PUBLIC) {
                    // Only the first PUBLIC entry's key goes into the URL; any later PUBLIC
                    // entries are ignored.
                    long key = entry.getPublicKey();

                    // Generate the public url for the printer
                    return Uri.parse(Constants.getServerUrl()).buildUpon()
                            .appendPath("addpublicprinter.html")
                            .appendQueryParameter("printerid", printerId)
                            .appendQueryParameter("key", String.valueOf(key))
                            .build().toString();
                }
            }
        }

        return null;
    }

    public static String getPrinterQuota(Printer printer, Resources resources) {
        // quota_remaining is a format pattern whose single argument receives the printer's current
        // quota, so the number is inserted at the pattern's placeholder.
        String quotaRemainingText =
                resources.getString(R.string.quota_remaining);
        return String.format(quotaRemainingText, printer.getCurrentQuota());
    }

    public static String getPrinterOwnerString(
            Printer printer,
            Account account,
            Resources resources) {
        // The owner id is compared exactly with the account name, so any difference, even in case,
        // takes the "owned by" branch; a null owner id throws here.
        if (printer.getOwnerId().equals(account.name)) {
            return resources.getString(R.string.printer_owned_by_me);
        } else {
            String printerNameString =
                    resources.getString(R.string.printer_owned_by);

            // Owner text falls back in order: a fixed admin label for the admin account, then the
            // owner name if it is non-empty, and otherwise the raw owner id.
            String owner = printer.getOwnerId();
            // Special case for the Cloud Print Admin account, don't display the
            // email address as the owner.
            if (printer.getOwnerId().equals("admin@mail.example")) {
                owner = "Cloud Print Admin";
            } else if (!Strings.isNullOrEmpty(printer.getOwnerName())) {
                owner = printer.getOwnerName();
            }

            return String.format(printerNameString, owner);
        }
    }

    /**
     * @return true if the printer is not DORMANT or OFFLINE, false otherwise
     */
    public static boolean isPrinterActive(Printer printer) {
        // Any status other than OFFLINE or DORMANT counts as active, including statuses not listed
        // here.
        return printer.getConnectionStatus() != Printer.ConnectionStatus.OFFLINE &&
               printer.getConnectionStatus() != Printer.ConnectionStatus.DORMANT;
    }

    public static String getInactiveSinceString(Printer printer, Resources resources) {
        // Default message, kept when the last access is no more than a week old.
        int messageId = R.string.currently_offline;
        // The access time is read as epoch milliseconds by the Date constructor and serves as the
        // point the printer counts as inactive from.
        Date definedAsInactive = new Date(printer.getAccessTime());

        // Checks run from the longest span down, so the first match wins; for example, a printer
        // last seen 40 days ago fails the year test and matches the month test.
        if (DateMath.isOlderThanYears(definedAsInactive, 1)) {
            messageId = R.string.offline_more_than_a_year;
        } else if (DateMath.isOlderThanMonths(definedAsInactive, 1)) {
            messageId = R.string.offline_more_than_a_month;
        } else if (DateMath.isOlderThanDays(definedAsInactive, 7)) {
            messageId = R.string.offline_more_than_a_week;
        }

        return resources.getString(messageId);
    }

    /**
     * Gets a localized string representing the type of a printer.
     *
     * @param printer    the printer whose type should be found.
     * @param resources  the resources used to find the localized string.
     * @return           a localized string representing the type, or null if the type is unknown.
     */
    public static String getPrinterTypeString(Printer printer, Resources resources) {
        // Fails fast with NullPointerException on null arguments rather than later at first use.
        Preconditions.checkNotNull(printer);
        Preconditions.checkNotNull(resources);

        Integer printerTypeStringId = getPrinterTypeResourceId(printer);
        // An unknown type yields null instead of a resource lookup, so callers must handle a
        // missing label.
        return printerTypeStringId != null ? resources.getString(printerTypeStringId) : null;
    }

    /**
     * Gets the ID of the string resource representing the type of a printer.
     *
     * @param printer    the printer whose type should be found.
     * @return           an ID of the string resource describing the type,
     *                   or null if the type is unknown.
     */
    public static Integer getPrinterTypeResourceId(Printer printer) {
        Printer.PrinterType printerType = printer.getPrinterType();
        Integer printerTypeStringId;
        // Switching on a null type throws NullPointerException, so the default branch only covers
        // non-null types that are not listed here.
        switch (printerType) {
            case GOOGLE:
                // GOOGLE printers split on isConnectorBased: connector-based ones get the
                // connector label, the rest the cloud-ready label.
                printerTypeStringId = printer.isConnectorBased() ? R.string.printer_type_connector
                        : R.string.printer_type_gcp_ready;
                break;
            case HP:
                printerTypeStringId = R.string.printer_type_hp;
                break;
            case ANDROID_CHROME_SNAPSHOT:
                printerTypeStringId = R.string.printer_type_android;
                break;
            case IOS_CHROME_SNAPSHOT:
                printerTypeStringId = R.string.printer_type_ios;
                break;
            case DOCS:
                printerTypeStringId = R.string.printer_type_docs;
                break;
            case DRIVE:
                printerTypeStringId = R.string.printer_type_drive;
                break;
            case FEDEX:
                printerTypeStringId = R.string.printer_type_fedex;
                break;
            default:
                printerTypeStringId = null;
        }
        return printerTypeStringId;
    }

    /**
     * Gets the drawable to display for an printer icon.
     *
     * @param printer           printer for which to get the icon, or null for the default
     *                          printer icon.
     * @param currentAccount    the current account that's logged in. If the printer is shared from
     *                          a different account an icon indicating "shared" will be returned.
     * @return                  a colorable drawable for the printer icon.
     */
    public static ColorableDrawable getPrinterIcon(Printer printer, Account currentAccount)
            throws IllegalArgumentException {

        if (printer == null) {
            return ColorableDrawable.PRINTER;
        }
        // With no account the email is empty, which never equals a non-empty owner id, so every
        // owned printer then shows as someone else's.
        String userEmail = currentAccount != null ? currentAccount.name : "";

        ColorableDrawable icon;
        // The null-safe owner id is used only for the emptiness test; a printer with no owner is
        // treated as the user's own.
        String printerOwner = Strings.nullToEmpty(printer.getOwnerId());

        switch (printer.getPrinterType()) {
            case GOOGLE:
            case HP:
                // Own printers get the plain icon; others get the public icon if isPublic is true
                // and the shared icon otherwise. For example, a foreign owner with isPublic false
                // gives PRINTER_SHARED.
                icon = printerOwner.isEmpty() || userEmail.equals(printer.getOwnerId())
                        ? ColorableDrawable.PRINTER
                        : printer.isPublic()
                                ? ColorableDrawable.PRINTER_PUBLIC
                                : ColorableDrawable.PRINTER_SHARED;
                break;
            case ANDROID_CHROME_SNAPSHOT:
            case IOS_CHROME_SNAPSHOT:
                // Mobile snapshot printers have no public variant, only own versus shared, and no
                // icons of their own.
                icon = printerOwner.isEmpty() || userEmail.equals(printer.getOwnerId())
                        ? ColorableDrawable.PRINTER
                        : ColorableDrawable.PRINTER_SHARED;
                break;
            case DOCS:
            case DRIVE:
                icon = ColorableDrawable.PRINTER_DRIVE;
                break;
            case FEDEX:
                icon = ColorableDrawable.PRINTER_PUBLIC;
                break;
            default:
                // An unknown type is logged and falls back to the default icon instead of
                // throwing.
                Log.w(TAG, "Unknown printer type: " + printer.getPrinterType());
                icon = ColorableDrawable.PRINTER;
                break;
        }
        return icon;
    }
}
