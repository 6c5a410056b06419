/*
 * Edits a printer name in a single-line text field and enables Rename only when the name is
 * non-empty and differs from the starting name. That starting name is kept in the arguments as the
 * baseline for comparison. The edited name lives in printerName, which every keystroke updates and
 * which is saved across re-creation. getPrinterName exposes the edited value to whoever handles
 * the shared click listener.
 */
package com.google.android.apps.cloudprint.printdialog.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.apps.cloudprint.R;
import com.google.common.base.Strings;

/**
 * Shows modal dialog asking for new printer name.
 */
public class RenamePrinterDialog extends AbstractCloudPrintDialog  {
  private static final String PRINTER_NAME_KEY =
      RenamePrinterDialog.class.getCanonicalName() + ".printername";

  /**
   * Both names default to empty so the comparisons never see null when the dialog has no
   * arguments.
   */
  private String printerName = "";
  private String originalPrinterName = "";

  /**
   * Creates an instance of the RenamePrinterDialog.
   *
   * @param printerName the default printer name to show
   * @return the created RenamePrinterDialog instance
   */
  public static RenamePrinterDialog createInstance(String printerName) {
    RenamePrinterDialog renamePrinterDialog = new RenamePrinterDialog();
    // A null or empty name leaves the dialog with no arguments at all, and onCreate then treats
    // the original name as "".
    if (!Strings.isNullOrEmpty(printerName)) {
      Bundle extras = new Bundle();
      extras.putString(PRINTER_NAME_KEY, printerName);
      renamePrinterDialog.setArguments(extras);
    }

    return renamePrinterDialog;
  }

  public String getPrinterName() {
    return printerName;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The baseline is read from the arguments even on restore, so the comparison stays against the
    // starting name and not the restored edit.
    originalPrinterName = getArguments() != null ? Strings.nullToEmpty(
        getArguments().getString(PRINTER_NAME_KEY)) : "";
    if (savedInstanceState == null) {
      printerName = originalPrinterName;
    } else {
      printerName = savedInstanceState.getString(PRINTER_NAME_KEY);
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    EditText printerNameEditText = new EditText(getActivity());
    printerNameEditText.setInputType(InputType.TYPE_CLASS_TEXT);
    printerNameEditText.setHint(R.string.rename_printer_hint);
    printerNameEditText.setText(printerName);
    // Puts the cursor at the end of the prefilled name.
    printerNameEditText.setSelection(printerNameEditText.getText().length());
    printerNameEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Each edit is copied into the field and re-evaluated: with the original "Office", typing
        // "Office2" enables Rename, and deleting back to "Office" disables it again.
        printerName = s.toString();
        updatePositiveButton();
      }
    });

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    AlertDialog dialog = builder
        .setTitle(R.string.rename_printer_title)
        .setView(printerNameEditText)
        .setPositiveButton(R.string.rename, getClickListener())
        .setNegativeButton(R.string.cancel, getClickListener())
        .create();

    // The dialog's buttons exist only once it is shown, so the initial enabled state is applied on
    // show.
    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dialog) {
        updatePositiveButton();
      }
    });
    return dialog;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString(PRINTER_NAME_KEY, printerName);
  }

  private void updatePositiveButton() {
    // Skips the update when no dialog is attached yet.
    if (getDialog() != null) {
      // The button stays disabled for empty input and for an unchanged name, so Rename never
      // submits a no-op or blank name.
      boolean enabled = !Strings.isNullOrEmpty(printerName) && !printerName.equals(originalPrinterName);
      ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(enabled);
    }
  }
}
