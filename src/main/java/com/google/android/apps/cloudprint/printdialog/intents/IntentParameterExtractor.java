/*
 * Static helpers that write values into an Android Bundle under fixed string keys and read them
 * back, so one screen can pack arguments and another can unpack them. Each put method pairs with
 * an extract method through the same key, and a value only round-trips if both use that exact key.
 * Most extract methods return null instead of throwing when the bundle is null or the key is
 * absent. The boolean readers are the exception: they give false for a missing key. The
 * shared-document path turns a share Intent into a Document: a stream extra becomes a UriDocument
 * and a text extra becomes a TextDocument. The stream case resolves content type and title through
 * chains of ContentResolver and file-extension fallbacks.
 */
package com.google.android.apps.cloudprint.printdialog.intents;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.OpenableColumns;
import android.util.Patterns;
import android.webkit.MimeTypeMap;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.data.Document;
import com.google.android.apps.cloudprint.data.NavigationItem;
import com.google.android.apps.cloudprint.data.PrintJob;
import com.google.android.apps.cloudprint.data.TextDocument;
import com.google.android.apps.cloudprint.data.UriDocument;
import com.google.android.apps.cloudprint.data.cjt.CloudJobTicket;
import com.google.android.apps.cloudprint.data.privet.PrivetDevice;
import com.google.android.apps.cloudprint.exceptions.CloudPrintIntentException;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IntentParameterExtractor {

    /**
     * extract a non-parcelable class name
     *
     * @param bundle
     * @return null if not found
     */
    public static Class<?> extractClassName(Bundle bundle) {
        // Reads the name stored by putClassName. An empty string is treated like an absent key.
        String className = extractString(bundle, "com.google.android.apps.cloudprint.parameter.classname");
        if (Strings.isNullOrEmpty(className)) {
            return null;
        }
        try {
            // Class.forName initializes the loaded class, so its static initializers run on the
            // first extraction.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // An unloadable name gives the same null as a missing one, so callers cannot tell the
            // two apart.
            return null;
        }
    }

    /**
     * Reads one column of the first row that the resolver returns for a content URI, and gives
     * null in every failure case.
     */
    private static String extractColumnValueFromContentCursor(Uri uri, ContentResolver cr,
                                                              String columnName) {
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        Cursor cursor = null;
        try {
            // A null cursor makes the next line throw, and the catch below turns that into a null
            // result. The same happens when the column is absent, because getColumnIndexOrThrow
            // throws.
            cursor = cr.query(uri, null, null, null, null);
            int columnIndex = cursor.getColumnIndexOrThrow(columnName);
            // An empty result set falls through to the final null.
            if (cursor.moveToFirst()) {
                return cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            // Query failed or the column is missing.
        } finally {
            // The cursor is closed on every path, including returns from inside the try.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String extractContentTypeFromFileUri(Uri fileUri) {
        if (!"file".equalsIgnoreCase(fileUri.getScheme())) {
            return null;
        }
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(fileUri.toString());
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
    }

    /**
     * The resolver's own type is tried first. The two fallbacks are gated by scheme (file: for the
     * extension, content: for the mime_type column), so at most one of them can succeed for a
     * given URI.
     */
    private static String extractContentTypeFromUri(Uri uri, ContentResolver cr) {
        String type = cr.getType(uri);
        if (type == null) {
            // Try to use the file extension as a hint for content type.
            type = extractContentTypeFromFileUri(uri);
        }
        if (type == null) {
            // Cannot determine the content type from file extension, consult
            // the content resolver.
            type = extractColumnValueFromContentCursor(uri, cr, "mime_type");
        }
        return type;
    }

    public static Document extractDocument(Bundle bundle) {
        return extractParcelable(bundle, "com.google.android.apps.cloudprint.parameter.document");
    }

    /**
     * Returns null when there is no stream extra. It throws CloudPrintIntentException when no
     * content type can be found.
     */
    private static Document extractDocumentFromExtraStream(Intent intent,
                                                           ContentResolver cr, Resources res) throws CloudPrintIntentException {
        Bundle bundle = intent.getExtras();
        String contentType;
        String documentTitle;
        Uri uri = (Uri) extractParcelable(bundle, Intent.EXTRA_STREAM);
        if (uri == null) {
            return null;
        }
        String uriStr = Strings.nullToEmpty(uri.toString());
        // Check to see if the uri is a downloads uri. If it is, check for the
        // file uri and go for it directly if possible.
        if ("content".equals(uri.getScheme()) && "downloads".equals(uri.getAuthority())) {
            String filePath = extractColumnValueFromContentCursor(uri, cr, "_data");
            if (filePath == null) {
                throw new CloudPrintIntentException(
                        res.getString(R.string.could_not_resolve_content_type));
            }
            uri = Uri.fromFile(new File(filePath));
        }
        // For a rewritten downloads URI, the resolver type is tried first and then the file
        // extension.
        contentType = extractContentTypeFromUri(uri, cr);
        if (contentType == null) {
            // We failed to retrieve the content type from the uri. Attempt to
            // use the intent type as a last ditch attempt.
            contentType = intent.getType();
        }
        // An empty intent type is rejected the same way as a missing one.
        if (Strings.isNullOrEmpty(contentType)) {
            throw new CloudPrintIntentException(
                    res.getString(R.string.could_not_resolve_content_type));
        }
        // Title order is EXTRA_TITLE, then the file name or display name, then the default string.
        // Empty values are skipped at each step.
        documentTitle = extractString(bundle, Intent.EXTRA_TITLE);
        if (Strings.isNullOrEmpty(documentTitle)) {
            documentTitle = extractFileNameFromUri(uri, cr);
        }
        if (Strings.isNullOrEmpty(documentTitle)) {
            documentTitle = res.getString(R.string.default_document_title);
        }
        return new UriDocument(documentTitle, contentType, uri);
    }

    /**
     * Returns null when there is no text extra. The text itself becomes the document content.
     */
    private static Document extractDocumentFromExtraText(Intent intent, Resources res) {
        Bundle bundle = intent.getExtras();
        String content = extractString(bundle, Intent.EXTRA_TEXT);
        if (content == null) {
            return null;
        }
        String title = extractString(bundle, Intent.EXTRA_TITLE);
        String type = intent.getType();
        // Text that matches the web-URL pattern overrides whatever type the intent declared.
        if (Patterns.WEB_URL.matcher(content).matches()) {
            type = "url";
        }
        // Only a null title is replaced here; an empty EXTRA_TITLE is kept as it is. A URL uses
        // itself as its title.
        if (title == null) {
            if ("url".equals(type)) {
                title = content;
            } else {
                title = res.getString(R.string.default_document_title);
            }
        }
        return new TextDocument(title, type, content);
    }

    /**
     * The enum is looked up by exact, case-sensitive constant name, as written by
     * putNavigationItem via name().
     */
    public static <T extends Enum<T>> T extractEnumValue(Bundle bundle, Class<T> clazz, String parameter) {
        if (bundle != null) {
            try {
                // A missing key gives a null name, which makes valueOf throw NullPointerException.
                // An unknown name throws IllegalArgumentException. Both become null.
                return Enum.valueOf(clazz, extractString(bundle, parameter));
            } catch (IllegalArgumentException e) {
                return null;
            } catch (NullPointerException e) {
                return null;
            }
        }
        return null;
    }

    private static String extractFileNameFromFileUri(Uri uri) {
        if (!"file".equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        return uri.getLastPathSegment();
    }

    /**
     * A file URI gives its last path segment and a content URI gives its DISPLAY_NAME column. Any
     * other scheme, or a failed query, gives null.
     */
    private static String extractFileNameFromUri(Uri uri, ContentResolver cr) {
        String fileName = extractFileNameFromFileUri(uri);
        if (fileName == null) {
            fileName = extractColumnValueFromContentCursor(uri, cr, OpenableColumns.DISPLAY_NAME);
        }
        return fileName;
    }

    public static NavigationItem extractNavigationItem(Bundle bundle) {
        return extractEnumValue(bundle, NavigationItem.class,
                "com.google.android.apps.cloudprint.parameter.navigationItem");
    }

    public static Boolean extractForceUpdate(Bundle bundle) {
        return extractBoolean(bundle, "com.google.android.apps.cloudprint.parameter.forceupdate");
    }

    public static Boolean extractHideOnTheGo(Bundle bundle) {
        return extractBoolean(bundle, "com.google.android.apps.cloudprint.parameter.hideOnTheGo");
    }

    public static Boolean extractOnTheGoLearnMore(Bundle bundle) {
        return extractBoolean(bundle, "com.google.android.apps.cloudprint.parameter.onTheGoLearnMore");
    }

    public static Boolean extractOnTheGoEnable(Bundle bundle) {
        return extractBoolean(bundle, "com.google.android.apps.cloudprint.parameter.onTheGoEnable");
    }

    public static Boolean extractDisableAccountSelection(Bundle bundle) {
        return extractBoolean(bundle, "com.google.android.apps.cloudprint.parameter.disableaccountselection");
    }

    /**
     * The result is null only for a null bundle. A missing key reads as false, so absent and false
     * look the same.
     */
    public static Boolean extractBoolean(Bundle bundle, String key) {
        return bundle != null ? bundle.getBoolean(key, false) : null;
    }

    /**
     * T is inferred from the caller's assignment and is not checked here. A stored value of
     * another type fails with ClassCastException where the result is assigned.
     */
    public static <T extends Parcelable> T extractParcelable(Bundle bundle, String key) {
        if (bundle != null) {
            if (bundle.containsKey(key)) {
                return bundle.getParcelable(key);
            }
        }
        return null;
    }

    public static <T extends Parcelable> ArrayList<T> extractParcelableArrayList(Bundle bundle,
                                                                                 String key) {
        if (bundle != null) {
            if (bundle.containsKey(key)) {
                return bundle.getParcelableArrayList(key);
            }
        }
        return null;
    }

    public static String extractString(Bundle bundle, String key) {
        if (bundle != null) {
            if (bundle.containsKey(key)) {
                return bundle.getString(key);
            }
        }
        return null;
    }

    public static PrivetDevice extractPrivetDevice(Bundle bundle) {
        return extractParcelable(bundle, "com.google.android.apps.cloudprint.parameter.privetdevice");
    }

    public static CloudJobTicket extractTicket(Bundle bundle) {
        return extractParcelable(bundle, "com.google.android.apps.cloudprint.parameter.ticket");
    }

    public static ArrayList<PrintJob> extractPrintJobs(Bundle bundle) {
        return extractParcelableArrayList(bundle, "com.google.android.apps.cloudprint.parameter.printjobs");
    }

    /**
     * getStringArrayList yields null when the key is missing.
     */
    public static List<String> extractRecentOwners(Bundle bundle) {
        return bundle != null
                ? bundle.getStringArrayList("com.google.android.apps.cloudprint.parameter.recentAccounts")
                : null;
    }

    public static Account extractGoogleAccount(Bundle bundle) {
        Account account = extractParcelable(bundle, "com.google.android.apps.cloudprint.parameter.account");
        if (account == null) {
            return null;
        }
        // Accounts of any other type are discarded as if absent.
        if (!account.type.equals("com.google")) {
            return null;
        }
        return account;
    }

    /**
     * Returns the instance from the given list whose name matches, not the copy in the bundle. The
     * first name match wins, and a null result means no match or no Google account stored. The
     * list must be non-null whenever the bundle holds a Google account.
     */
    public static Account extractGoogleAccount(Bundle bundle, List<Account> accounts) {
        Account account = extractGoogleAccount(bundle);
        if (account == null) {
            return null;
        }
        for (Account candidate : accounts) {
            if (candidate.name.equals(account.name)) {
                return candidate;
            }
        }
        return null;
    }

    public static String extractPrinterId(Bundle bundle) {
        return extractString(bundle, "com.google.android.apps.cloudprint.parameter.printerid");
    }

    /**
     * Extracts a {@link Document} suitable for cloud print from the extras of a shared
     * {@link Intent}. The content type and title are obtained from the content provider,
     * the intent type and the extra title.
     *
     * @param intent from which a document should be extracted
     * @param cr     a content resolver to help determine the content type of the document from
     *               {@link Uri}
     * @param res    resources to provide the default title string from.
     */
    public static Document extractSharedDocument(Intent intent,
                                                 ContentResolver cr, Resources res) throws CloudPrintIntentException {
        // res is not checked, although both document paths read strings from it.
        Preconditions.checkNotNull(intent);
        Preconditions.checkNotNull(cr);
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return null;
        }
        // When both extras are present, the stream takes priority and the text is ignored.
        if (bundle.containsKey(Intent.EXTRA_STREAM)) {
            return extractDocumentFromExtraStream(intent, cr, res);
        } else if (bundle.containsKey(Intent.EXTRA_TEXT)) {
            return extractDocumentFromExtraText(intent, res);
        } else {
            return null;
        }
    }

    /**
     * Every put method writes straight into the bundle, so the bundle must be non-null.
     */
    public static void putAccount(Bundle bundle, Account account) {
        bundle.putParcelable("com.google.android.apps.cloudprint.parameter.account", account);
    }

    public static void putClassName(Bundle bundle, Class<?> clazz) {
        // Only the fully qualified name is stored, and extractClassName loads it back with
        // Class.forName.
        bundle.putString("com.google.android.apps.cloudprint.parameter.classname", clazz.getName());
    }

    public static void putHideOnTheGo(Bundle bundle, boolean hideOnTheGo) {
        bundle.putBoolean("com.google.android.apps.cloudprint.parameter.hideOnTheGo", hideOnTheGo);
    }

    public static void putOnTheGoLearnMore(Bundle bundle, boolean learnMore) {
        bundle.putBoolean("com.google.android.apps.cloudprint.parameter.onTheGoLearnMore", learnMore);
    }

    public static void putOnTheGoEnable(Bundle bundle, boolean enable) {
        bundle.putBoolean("com.google.android.apps.cloudprint.parameter.onTheGoEnable", enable);
    }

    public static void putDisableAccountSelection(Bundle bundle, boolean disableAccountSelection) {
        bundle.putBoolean("com.google.android.apps.cloudprint.parameter.disableaccountselection",
                disableAccountSelection);
    }

    public static void putDocument(Bundle bundle, Document document) {
        bundle.putParcelable("com.google.android.apps.cloudprint.parameter.document", document);
    }

    public static void putForceUpdate(Bundle bundle, boolean forceUpdate) {
        bundle.putBoolean("com.google.android.apps.cloudprint.parameter.forceupdate", forceUpdate);
    }

    /**
     * A null item writes nothing, so any earlier value under the key stays and is what
     * extractNavigationItem returns.
     */
    public static void putNavigationItem(Bundle bundle, NavigationItem item) {
        if (item != null) {
            bundle.putString("com.google.android.apps.cloudprint.parameter.navigationItem",
                    item.name());
        }
    }

    /**
     * putParcelableArrayList takes an ArrayList, so any List is copied into a new one. A null list
     * is stored as null.
     */
    public static void putPrintJobs(Bundle bundle, List<PrintJob> printJobs) {
        ArrayList<PrintJob> myPrintJobs;
        if (printJobs != null) {
            myPrintJobs = new ArrayList<>(printJobs);
        } else {
            myPrintJobs = null;
        }
        bundle.putParcelableArrayList("com.google.android.apps.cloudprint.parameter.printjobs",
                myPrintJobs);
    }

    public static void putPrinterId(Bundle bundle, String printerId) {
        bundle.putString("com.google.android.apps.cloudprint.parameter.printerid", printerId);
    }

    public static void putPrivetDevice(Bundle bundle, PrivetDevice device) {
        bundle.putParcelable("com.google.android.apps.cloudprint.parameter.privetdevice", device);
    }

    public static void putRecentOwners(Bundle bundle,
                                       ArrayList<String> recentOwners) {
        bundle.putStringArrayList("com.google.android.apps.cloudprint.parameter.recentAccounts",
                recentOwners);
    }

    public static void putTicket(Bundle bundle, CloudJobTicket ticket) {
        bundle.putParcelable("com.google.android.apps.cloudprint.parameter.ticket", ticket);
    }

}
