/*
 * Builds a delete-confirmation alert whose message depends on how the current account relates to
 * the printer. The message is chosen once in createInstance, and only its string resource id is
 * stored in the arguments. onCreateDialog turns that id into the message under a fixed title, with
 * Delete and Cancel wired to the shared click listener. Because everything comes from the
 * arguments, no instance state is saved.
 */
package com.google.android.apps.cloudprint.printdialog.dialogs;

import android.accounts.Account;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.data.Printer;
import com.google.android.apps.cloudprint.data.PrinterUtils;
import com.google.common.base.Preconditions;

/**
 * Delete confirmation dialog for printers.
 */
public class DeleteConfirmationDialog extends AbstractCloudPrintDialog {
  private static final String MESSAGE_RESOURCE_KEY =
      DeleteConfirmationDialog.class.getCanonicalName() + ".messageResource";

  private static final String MISSING_MESSAGE_ERROR = "Need a resource string id argument with "
      + "key " + MESSAGE_RESOURCE_KEY + ".";

  /**
   * Creates a new instance of the dialog.
   *
   * @param account the account of the current user
   * @param printer the printer to show the dialog for
   * @return the created instance
   */
  public static DeleteConfirmationDialog createInstance(Account account, Printer printer) {
    Preconditions.checkNotNull(account);
    Preconditions.checkNotNull(printer);

    PrinterUtils printerUtils = new PrinterUtils();
    Integer deleteTextResourceId = R.string.delete_printer_msg;
    // Order matters: ownership is tested first, so a public printer owned by this account gets an
    // owner message; if nothing matches, the generic message stays.
    if (printerUtils.isOwner(account, printer)) {
      // An owner's message also depends on whether the printer is connector-based or a cloud
      // printer.
      deleteTextResourceId = printer.isConnectorBased() ?
          R.string.delete_printer_msg_own_connector : R.string.delete_printer_msg_own_cloud;
    } else if (printer.isPublic()) {
      deleteTextResourceId = R.string.delete_printer_msg_public;
    } else if (printer.isSharedDirectly()) {
      deleteTextResourceId = R.string.delete_printer_msg_shared_directly;
    }

    Bundle extras = new Bundle();
    extras.putInt(MESSAGE_RESOURCE_KEY, deleteTextResourceId);

    DeleteConfirmationDialog dialog = new DeleteConfirmationDialog();
    dialog.setArguments(extras);

    return dialog;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Read again on every creation, so the message survives re-creation without saved state.
    Integer deleteTextResourceId = getArguments().getInt(MESSAGE_RESOURCE_KEY);
    Preconditions.checkNotNull(deleteTextResourceId, MISSING_MESSAGE_ERROR);
    String deleteText = getResources().getString(deleteTextResourceId);

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    return builder.setTitle(R.string.delete_printer_title)
        .setMessage(deleteText)
        .setPositiveButton(R.string.delete, getClickListener())
        .setNegativeButton(R.string.cancel, getClickListener())
        .create();
  }
}
