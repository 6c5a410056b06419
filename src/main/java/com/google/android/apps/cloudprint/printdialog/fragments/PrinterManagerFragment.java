/*
 * Shows one cloud printer for one account and lets the user rename, delete or share it and change
 * its permissions, public access and quota. onCreate reads the printer id and account from the
 * fragment arguments. onResume restarts a database cursor loader keyed by them and registers a
 * receiver for failure broadcasts. The loader callback turns the first row into a Printer for
 * setPrinter, which refreshes the name button, the child fragments and the menu. Each dialog's
 * positive button reaches onClick, which starts a background service with a bundle holding the
 * account, the printer id and a diff or ACL entries; failures come back as broadcasts shown as
 * toasts.
 */
package com.google.android.apps.cloudprint.printdialog.fragments;

import android.accounts.Account;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.data.AclEntry;
import com.google.android.apps.cloudprint.data.Printer;
import com.google.android.apps.cloudprint.data.PrinterDiff;
import com.google.android.apps.cloudprint.data.PrinterUtils;
import com.google.common.base.Strings;
import com.google.android.apps.cloudprint.net.requests.ResponseResultCode;
import com.google.android.apps.cloudprint.printdialog.adapters.PrinterDisplayHelper;
import com.google.android.apps.cloudprint.printdialog.database.converters.PrinterConverter;
import com.google.android.apps.cloudprint.printdialog.database.tables.PrinterTable;
import com.google.android.apps.cloudprint.printdialog.dialogs.ChangePermissionDialog;
import com.google.android.apps.cloudprint.printdialog.dialogs.ChangePrinterAccessLevelDialog;
import com.google.android.apps.cloudprint.printdialog.dialogs.ChangeQuotaDialog;
import com.google.android.apps.cloudprint.printdialog.dialogs.DeleteConfirmationDialog;
import com.google.android.apps.cloudprint.printdialog.dialogs.RenamePrinterDialog;
import com.google.android.apps.cloudprint.printdialog.dialogs.ShareDialog;
import com.google.android.apps.cloudprint.printdialog.intents.IntentParameterExtractor;
import com.google.android.apps.cloudprint.printdialog.loaders.LoaderIds;
import com.google.android.apps.cloudprint.printdialog.services.DeletePrinterService;
import com.google.android.apps.cloudprint.printdialog.services.PrinterLookupService;
import com.google.android.apps.cloudprint.printdialog.services.PrinterUpdateService;
import com.google.android.apps.cloudprint.printdialog.services.SharePrinterService;

import java.util.ArrayList;
import java.util.List;

/**
 * Allows the user to manage a printer in the cloud.
 */
public class PrinterManagerFragment extends AbstractCloudPrintFragment
    implements DialogInterface.OnClickListener, AclManagerFragment.AclManagerCallback {

  /**
   * Tag for the warning logged when a failure broadcast lacks the printer id, account or response
   * code.
   */
  private static final String TAG = PrinterManagerFragment.class.getCanonicalName();

  /**
   * Together with printerId, identifies the printer for the loader, every service request and the
   * filtering of failure broadcasts.
   */
  private Account account;
  private String printerId;
  private DbPrinterLoaderCallbacks dbPrinterLoaderCallbacks;
  private BroadcastReceiver printerUpdateBroadcastReceiver;
  /**
   * Stays null until the loader delivers a row; setPrinter is the only place it is assigned.
   */
  private Printer printer;

  // The rename dialog.
  private RenamePrinterDialog renameDialog;

  // The delete dialog.
  private DeleteConfirmationDialog deleteConfirmationDialog;

  // The share dialog.
  private ShareDialog shareDialog;

  //  The quota change dialog.
  private ChangeQuotaDialog changeQuotaDialog;

  //  The permission change dialog.
  private ChangePermissionDialog changePermissionDialog;

  // The who has access dialog.
  private ChangePrinterAccessLevelDialog changeAccessLevelDialog;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this fragment.
    setHasOptionsMenu(true);
    printerId = IntentParameterExtractor.extractPrinterId(getArguments());
    account = IntentParameterExtractor.extractGoogleAccount(getArguments());
    dbPrinterLoaderCallbacks = new DbPrinterLoaderCallbacks();
    // A single receiver instance is kept so that the one unregisterReceiver in onPause matches
    // both registrations made in onResume.
    printerUpdateBroadcastReceiver = new PrinterUpdateRequestBroadcastReceiver();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager attaches the returned view to the
    // container itself.
    return inflater.inflate(R.layout.printer_manager, container, false);
  }

  @Override
  public void onViewCreated(View rootView, Bundle savedInstanceState) {
    super.onViewCreated(rootView, savedInstanceState);
    ((Button) rootView.findViewById(R.id.printer_name_button)).setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // onRename does nothing until a printer has been loaded.
            onRename();
          }
        });
    // Add fragments to sections
    // If we are being restored from a previous state,
    // Then don't bother recreating ourselves.
    if (savedInstanceState == null) {
      // On restore the child fragment manager brings these fragments back itself, and the getters
      // at the end of the class find them by container id; replacing them here would swap them for
      // fresh instances.
      getChildFragmentManager().beginTransaction()
          .replace(R.id.load_notification, new LoadNotificationFragment())
          .replace(R.id.printer_details_layout, new PrinterDetailsSimpleFragment())
          .replace(R.id.who_has_access_layout, new AclManagerFragment())
          .replace(R.id.printer_details_advanced_layout, new PrinterDetailsAdvancedFragment())
          .commit();
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.printer_manager_menu, menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Delete and rename fall through to the shared return true; home finishes the activity, and
    // any other item goes to the superclass.
    if (item.getItemId() == R.id.delete) {
      onDelete();
    } else if (item.getItemId() == R.id.rename) {
      onRename();
    } else if (item.getItemId() == android.R.id.home) {
      getActivity().finish();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
    return true;
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // setPrinter invalidates the menu, so these visibilities are recomputed once the printer has
    // loaded.
    MenuItem deleteItem = menu.findItem(R.id.delete);
    if (deleteItem != null) {
      deleteItem.setVisible(
          PrinterUtils.canDelete(account, printer));
    }
    MenuItem renameItem = menu.findItem(R.id.rename);
    if (renameItem != null) {
      renameItem.setVisible(
          PrinterUtils.canRename(account, printer));
    }
  }

  @Override
  public void onPause() {
    // Mirrors onResume: the receiver is removed and the cursor loader destroyed, so no broadcast
    // or cursor reaches the fragment while it is paused.
    getActivity().unregisterReceiver(printerUpdateBroadcastReceiver);
    getLoaderManager().destroyLoader(LoaderIds.PRINTER_DB_CURSOR.ordinal());
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();

    // The simple details fragment gets the account on each resume, before the printer load starts.
    getPrinterDetailsSimpleFragment().setAccount(account);
    loadPrinter();
    IntentFilter updateFailedFilter =
        new IntentFilter(PrinterUpdateRequestBroadcastReceiver.ACTION_PRINTER_UPDATE_FAILED);
    // The same receiver is registered twice with different filters; onReceive tells the two
    // actions apart by the intent action.
    getActivity().registerReceiver(printerUpdateBroadcastReceiver, updateFailedFilter);
    IntentFilter shareFailedFilter =
        new IntentFilter(PrinterUpdateRequestBroadcastReceiver.ACTION_PRINTER_SHARE_FAILED);
    getActivity().registerReceiver(printerUpdateBroadcastReceiver, shareFailedFilter);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Only the positive button acts; negative and neutral clicks, as well as cancels, change
    // nothing.
    if (which != DialogInterface.BUTTON_POSITIVE) {
      return;
    }
    // The dialog is identified by comparing it with each stored DialogFragment's dialog; a field
    // stays null until that kind of dialog is first opened, and only the first match acts.
    if (renameDialog != null && dialog == renameDialog.getDialog()) {
      doRename();
    } else if (deleteConfirmationDialog != null && dialog == deleteConfirmationDialog.getDialog()) {
      doDelete();
    } else if (shareDialog != null && shareDialog.getDialog() == dialog) {
      // The share list and role are read from the dialog while it is still reachable through the
      // stored field.
      doShare(shareDialog.getShareList(), shareDialog.getAclRole());
    } else if (changePermissionDialog != null && changePermissionDialog.getDialog() == dialog) {
      doChangePermission(changePermissionDialog.getAclEntry(), changePermissionDialog.getAclRole());
    } else if (changeAccessLevelDialog != null && changeAccessLevelDialog.getDialog() == dialog) {
      doChangePrinterAccessLevel(changeAccessLevelDialog.isPublic());
    } else if (changeQuotaDialog != null && changeQuotaDialog.getDialog() == dialog) {
      doChangeQuota(changeQuotaDialog.isQuotaEnabled(), changeQuotaDialog.getDailyQuota());
    }
  }

  @Override
  public void onChangePermission(AclEntry aclEntry) {
    // Called by the ACL child fragment; the chosen role comes back through onClick and
    // doChangePermission.
    changePermissionDialog = ChangePermissionDialog.createInstance(aclEntry);
    changePermissionDialog.show(getChildFragmentManager(), null);
  }

  @Override
  public void onChangePrinterAccessLevel() {
    // The dialog starts from the printer's current public state.
    changeAccessLevelDialog =
        ChangePrinterAccessLevelDialog.createInstance(
            PrinterDisplayHelper.isPrinterPublic(printer));
    changeAccessLevelDialog.show(getChildFragmentManager(), null);
  }

  @Override
  public void onChangeQuota() {
    // Seeded with the current quota values, which doChangeQuota later compares against to skip
    // unchanged submissions.
    changeQuotaDialog =
        ChangeQuotaDialog.createInstance(printer.isQuotaEnabled(), printer.getDailyQuota());
    changeQuotaDialog.show(getChildFragmentManager(), null);
  }

  @Override
  public void onSharePublicUrl() {
    // When the printer has no public URL, null or empty, nothing is sent; otherwise the URL goes
    // out as plain text through a SEND intent.
    String shareUrl = PrinterDisplayHelper.getPublicUrl(printer);
    if (!Strings.isNullOrEmpty(shareUrl)) {
      Intent intent = new Intent("android.intent.action.SEND");
      intent.putExtra("android.intent.extra.TEXT", shareUrl);
      intent.setType("text/plain");
      getActivity().startActivity(intent);
    }
  }

  @Override
  public void onShare() {
    shareDialog = ShareDialog.createInstance();
    shareDialog.show(getChildFragmentManager(), null);
  }

  private void loadPrinter() {
    Bundle bundle = createBundleWithCurrentPrinterAndAccount();

    // Load the requested printer from the db.
    getLoaderManager().restartLoader(
        LoaderIds.PRINTER_DB_CURSOR.ordinal(), bundle, dbPrinterLoaderCallbacks);
    // Redraws at once with whatever printer is held: on the first resume it is null, which shows
    // the load notification until the cursor arrives.
    setPrinter(printer);
  }

  private void onDelete() {
    // The confirmation dialog receives the account and printer it is asked about.
    deleteConfirmationDialog = DeleteConfirmationDialog.createInstance(account, printer);
    deleteConfirmationDialog.show(getChildFragmentManager(), null);
  }

  private void doDelete() {
    Bundle bundle = createBundleWithCurrentPrinterAndAccount();
    Intent serviceIntent = new Intent(getActivity(), DeletePrinterService.class);
    serviceIntent.putExtras(bundle);
    // Deletion runs in the service; the activity finishes right away without waiting for its
    // result.
    getActivity().startService(serviceIntent);
    getActivity().finish();
  }

  private void onRename() {
    // The rename dialog needs the current name as its starting text.
    if (printer == null) {
      return;
    }
    renameDialog = RenamePrinterDialog.createInstance(printer.getName());
    renameDialog.show(getChildFragmentManager(), null);
  }

  private void doChangePermission(AclEntry aclEntryResult, AclEntry.AclRole newRole) {
    // Sends only when something changed: for example, an entry already USER with USER chosen again
    // sends nothing. The dialog's entry is updated in place and then sent as a single ACL entry.
    if (aclEntryResult != null && newRole != null && !newRole.equals(aclEntryResult.getRole())) {
      aclEntryResult.setRole(newRole);
      Bundle bundle = createBundleWithCurrentPrinterAndAccount();
      bundle.putParcelable("com.google.android.apps.cloudprint.parameter.aclEntry", aclEntryResult);
      startShareIntent(bundle);
    }
  }

  private void doChangeQuota(boolean quotaEnabled, int dailyQuota) {
    // Example: a printer with quota enabled at 100 and a dialog result of enabled, 100 sends
    // nothing; enabled, 50 sends a diff with both fields.
    if (quotaEnabled != printer.isQuotaEnabled() || dailyQuota != printer.getDailyQuota()) {
      // update is needed
      PrinterDiff diff = new PrinterDiff();
      diff.setQuotaEnabled(quotaEnabled);
      // When quota is disabled, only the enabled flag goes into the diff and the daily limit is
      // left unset.
      if (quotaEnabled) {
        diff.setDailyQuota(dailyQuota);
      }

      Bundle bundle = createBundleWithCurrentPrinterAndAccount();
      bundle.putParcelable("com.google.android.apps.cloudprint.parameter.printerDiff", diff);
      startUpdateIntent(bundle);
    }
  }

  /**
   * The display name is sent even when unchanged, and this path starts the update service
   * directly, without the updating toast shown by startUpdateIntent.
   */
  private void doRename() {
    // Get the name.
    String printerName = renameDialog.getPrinterName();

    // Build the printer diff.
    PrinterDiff printerDiff = new PrinterDiff();
    printerDiff.setDisplayName(printerName);
    Bundle bundle = createBundleWithCurrentPrinterAndAccount();
    bundle.putParcelable("com.google.android.apps.cloudprint.parameter.printerDiff", printerDiff);

    // Start the update service.
    Intent intent = new Intent(getActivity(), PrinterUpdateService.class);
    // Add the parameters.
    intent.putExtras(bundle);
    // Launch the printer update service.
    getActivity().startService(intent);
  }

  /**
   * The bundle must already carry the account and printer id from
   * createBundleWithCurrentPrinterAndAccount; this method adds nothing to it.
   */
  private void startUpdateIntent(Bundle bundle) {
    // Start the update service.
    Intent intent = new Intent(getActivity(), PrinterUpdateService.class);
    // Add the parameters.
    intent.putExtras(bundle);
    // Launch the printer update service.
    getActivity().startService(intent);
    Toast.makeText(getActivity(), R.string.updating_toast, Toast.LENGTH_SHORT).show();
  }

  /**
   * Used for shares, permission changes and public access changes; each reaches the share service
   * with a toast.
   */
  private void startShareIntent(Bundle bundle) {
    // Start the share service.
    Intent intent = new Intent(getActivity(), SharePrinterService.class);
    // Add the parameters.
    intent.putExtras(bundle);
    // Launch printer share service.
    getActivity().startService(intent);
    Toast.makeText(getActivity(), R.string.sharing_toast, Toast.LENGTH_SHORT).show();
  }

  /**
   * Send a shareprinter request.
   *
   * @param shareToList - a list of user/domain/group to share with.
   * @param aclRole - the ACL role ("manager", "user", etc).
   */
  private void doShare(List<String> shareToList, AclEntry.AclRole aclRole) {
    // An empty or null list, or a null role, sends nothing.
    if (shareToList != null && !shareToList.isEmpty() && aclRole != null) {

      Bundle bundle = createBundleWithCurrentPrinterAndAccount();
      bundle.putParcelableArrayList(
          "com.google.android.apps.cloudprint.parameter.aclEntriesList",
          createAclShareEntries(shareToList, aclRole));

      startShareIntent(bundle);
    }
  }

  private void doChangePrinterAccessLevel(boolean isPublic) {
    AclEntry aclEntry = new AclEntry();
    // Public access is an ACL entry of type PUBLIC with no scope id: role USER makes the printer
    // public and NONE removes that access. It is sent even if the state did not change.
    aclEntry.setRole(isPublic ? AclEntry.AclRole.USER : AclEntry.AclRole.NONE);
    aclEntry.setType(AclEntry.AclType.PUBLIC);
    Bundle bundle = createBundleWithCurrentPrinterAndAccount();
    bundle.putParcelable("com.google.android.apps.cloudprint.parameter.aclEntry", aclEntry);

    startShareIntent(bundle);
  }

  /**
   * Creates a list of ACL entries to be sent in a shareprinter request.
   *
   * @param shareToList the list of authkey/email to share with.
   * @param aclRole the ACL role (e.g. manager, user, etc.)
   * @return a list of ACL entries, each entry with a separate user or domain with the ACL role
   *         specified.
   */
  private ArrayList<AclEntry> createAclShareEntries(List<String> shareToList, AclEntry.AclRole aclRole) {
    // Builds one entry per scope id, each with the same role and no type set; duplicate ids stay
    // as separate entries, so two addresses with MANAGER give two MANAGER entries.
    ArrayList<AclEntry> resultList = new ArrayList<AclEntry>();
    for (String scopeId : shareToList) {
      AclEntry sharedWithUserAclEntry = new AclEntry();
      sharedWithUserAclEntry.setScopeId(scopeId);
      sharedWithUserAclEntry.setRole(aclRole);
      resultList.add(sharedWithUserAclEntry);
    }
    return resultList;
  }

  /**
   * The loader, every service request and the receiver's checks all use this account and printer
   * id, set through the same extractor helpers that read them back.
   */
  private Bundle createBundleWithCurrentPrinterAndAccount() {
    Bundle bundle = new Bundle();
    IntentParameterExtractor.putAccount(bundle, account);
    IntentParameterExtractor.putPrinterId(bundle, printerId);
    return bundle;
  }

  /**
   * Started from onLoadFinished when the stored printer lacks its description; the printer is
   * still shown meanwhile.
   */
  private void loadPrinterCapabilities() {
    Bundle bundle = createBundleWithCurrentPrinterAndAccount();
    Intent serviceIntent = new Intent(getActivity(), PrinterLookupService.class);
    serviceIntent.putExtras(bundle);
    getActivity().startService(serviceIntent);
  }

  /**
   * Updates the display with the new printer.
   */
  private void setPrinter(Printer newPrinter) {
    // Stored even when there is no view, so later menu and dialog actions can still use it.
    this.printer = newPrinter;

    // No view exists before onCreateView or after the view is destroyed, so only the field update
    // happens then.
    if (getView() == null) {
      return;
    }
    // Recomputes the delete and rename visibility for the new printer.
    invalidateOptionsMenu();

    // The load notification shows only while no printer is held.
    getView().findViewById(R.id.load_notification).setVisibility(
        printer == null ? View.VISIBLE : View.GONE);
    if (printer == null) {
      return;
    }

    Button printerNameButton = (Button) getView().findViewById(R.id.printer_name_button);
    // The name button opens the rename dialog only when the account may rename this printer.
    printerNameButton.setClickable(PrinterUtils.canRename(account, printer));
    printerNameButton.setText(printer.getName());

    getPrinterDetailsSimpleFragment().setPrinter(printer);
    getPrinterDetailsAdvancedFragment().setPrinter(printer);
    // The access section is hidden for special-purpose printers.
    getView().findViewById(R.id.who_has_access_layout).setVisibility(
        PrinterDisplayHelper.isSpecialPurposePrinter(printer) ? View.GONE : View.VISIBLE);

    // The ACL fragment is updated only when the printer has access entries; canShare tells it
    // whether the account may edit them.
    if (printer.getAccessEntries() != null) {
      boolean canShare = PrinterUtils.canShare(account, printer);
      getAclManagerFragment().setPrinter(printer, canShare);
    }
  }

  /**
   * A loader callback used for loading the requested printer from the database.
   */
  private class DbPrinterLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
      PrinterTable table = new PrinterTable();
      // The query uses the account and id from the loader's bundle rather than the fields, as set
      // by loadPrinter.
      Account account = IntentParameterExtractor.extractGoogleAccount(args);
      String printerId = IntentParameterExtractor.extractPrinterId(args);
      return table.query().withAccount(account).withId(printerId)
          .getCursorLoader(getActivity());
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
      // Only the first row is used; an empty cursor counts as a missing printer.
      if (data.moveToFirst()) {
        Printer printer = PrinterConverter.getInstance().fromCursor(data);
        if (printer == null) {
          onPrinterMissing();
          return;
        }
        // The printer may be missing its cdd. We need to go load it.
        if (printer.getPrinterDescription() == null) {
          loadPrinterCapabilities();
        }
        setPrinter(printer);
      } else {
        onPrinterMissing();
      }
    }

    private void onPrinterMissing() {
      Toast.makeText(getActivity(), R.string.failure_msg_printer_missing, Toast.LENGTH_SHORT)
          .show();
      // Sets result code 100 for the calling activity before finishing.
      getActivity().setResult(100);
      getActivity().finish();
    }

    /**
     * Nothing to release: the fragment keeps only the converted Printer, not the cursor.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
  }

  private class PrinterUpdateRequestBroadcastReceiver extends BroadcastReceiver {

    /**
     * Actions this receiver is registered for in onResume.
     */
    public static final String ACTION_PRINTER_UPDATE_FAILED =
        "com.google.android.apps.cloudprint.printerUpdateFailed";
    public static final String ACTION_PRINTER_SHARE_FAILED =
        "com.google.android.apps.cloudprint.printerShareFailed";

    @Override
    public void onReceive(Context context, Intent intent) {
      // The extras supply the printer id, account and response code; each is checked before any
      // toast is shown.
      Bundle bundle = intent.getExtras();
      // Get the printer id.
      String printerId = IntentParameterExtractor.extractPrinterId(bundle);
      // Get the account.
      Account account = IntentParameterExtractor.extractGoogleAccount(bundle);
      // Get the response code.
      ResponseResultCode responseResultCode =
          IntentParameterExtractor.extractEnumValue(
              bundle, ResponseResultCode.class,
              "com.google.android.apps.cloudprint.parameter.responseCode");

      // If printer id, account or response code is not present, skip an operation.
      if (Strings.isNullOrEmpty(printerId) || responseResultCode == null || account == null) {
        // A broadcast missing any of the three is logged and ignored.
        Log.w(TAG, "Update broadcast is incomplete");
        return;
      } else if (!(account.equals(PrinterManagerFragment.this.account)
          && printerId.equals(PrinterManagerFragment.this.printerId))) {
        // Check if the printer id and account are correct.
        // If they aren't, return without action.
        return;
      }
      // Update a toast message.
      if (ACTION_PRINTER_UPDATE_FAILED.equals(intent.getAction())) {
        // The action decides which message template is used.
        onPrinterUpdateFailed(responseResultCode);
      } else if (ACTION_PRINTER_SHARE_FAILED.equals(intent.getAction())) {
        // A share failure may carry the ACL entry that failed, which lets the message name its
        // scope id.
        AclEntry shareEntry =
            bundle.getParcelable("com.google.android.apps.cloudprint.parameter.aclEntry");
        onShareRequestFailed(responseResultCode, shareEntry);
      }
    }

    /**
     * Shows a toast message matching the response result code.
     */
    private void onPrinterUpdateFailed(ResponseResultCode responseResultCode) {
      // Obtain the error reason.
      String errorReason = getResources().getString(responseResultCode.getStringId());
      // Combine string to form a message.
      String message = String.format(
          getResources().getString(R.string.failure_msg_format_printer_update),
          errorReason);
      // Show the toast message.
      Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a toast message matching the response result code.
     */
    private void onShareRequestFailed(ResponseResultCode responseResultCode, AclEntry shareEntry) {
      // The response code supplies the string resource that is put into the message as the error
      // reason.
      String errorReason = getResources().getString(responseResultCode.getStringId());
      String message;
      // With a non-empty scope id the message names who the share was for; otherwise a generic
      // share failure template is used.
      if (shareEntry != null && !Strings.isNullOrEmpty(shareEntry.getScopeId())) {
        message =
            String.format(
                getResources().getString(R.string.failure_msg_format_printer_share_with),
                shareEntry.getScopeId(),
                errorReason);
      } else {
        message =
            String.format(
                getResources().getString(R.string.failure_msg_format_printer_share), errorReason);
      }

      // Show the toast message.
      Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Child fragments are found by their container ids, which works both after the first transaction
   * and after a restore.
   */
  private PrinterDetailsAdvancedFragment getPrinterDetailsAdvancedFragment() {
    return (PrinterDetailsAdvancedFragment) getChildFragmentManager().findFragmentById(
        R.id.printer_details_advanced_layout);
  }

  private PrinterDetailsSimpleFragment getPrinterDetailsSimpleFragment() {
    return (PrinterDetailsSimpleFragment) getChildFragmentManager().findFragmentById(
        R.id.printer_details_layout);
  }

  private AclManagerFragment getAclManagerFragment() {
    return (AclManagerFragment) getChildFragmentManager().findFragmentById(
        R.id.who_has_access_layout);
  }
}
