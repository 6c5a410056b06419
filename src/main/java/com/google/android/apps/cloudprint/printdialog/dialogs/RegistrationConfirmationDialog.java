/*
 * Shows a titled confirmation listing the printer name, sender and account, hiding any line whose
 * value is null or empty. It offers either OK and Cancel, or Accept, Decline and Cancel, depending
 * on a flag. newInstance packs every value into the arguments, and onCreateDialog reads them all
 * back each time, so the dialog rebuilds the same way after re-creation. Every button uses the
 * shared click listener.
 */
package com.google.android.apps.cloudprint.printdialog.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.apps.cloudprint.R;
import com.google.common.base.Strings;

/**
 * A dialog that displays a title, printer name, sender name and account name.
 * It has either ok cancel dialog or accept, cancel, decline buttons, depending
 * on creation parameters.
 */
public class RegistrationConfirmationDialog extends AbstractCloudPrintDialog {

  /**
   * All argument keys share this class-name prefix, so they do not clash with other keys in a
   * bundle.
   */
  private static final String EXTRA_KEY_PREFIX = RegistrationConfirmationDialog.class
      .getCanonicalName();
  private static final String TITLE_RESOURCE_KEY = EXTRA_KEY_PREFIX + ".titleResource";
  private static final String ACCOUNT_KEY = EXTRA_KEY_PREFIX + ".account";
  private static final String SENDER_KEY = EXTRA_KEY_PREFIX + ".sender";
  private static final String PRINTER_NAME_KEY = EXTRA_KEY_PREFIX + ".printerName";
  private static final String IS_DECLINE_BUTTON_PRESENT_KEY =
      EXTRA_KEY_PREFIX + ".isDeclineButtonPresent";

  /**
   * Creates an instance of the Registration Confirmation dialog with specified parameters.
   *
   * @param titleResourceId resource id for the title string
   * @param printerName printer name string
   * @param senderName sender name string
   * @param account account name string
   * @param isDeclineButtonPresent a boolean flag responsible for
   *   the decline button visibility
   * @return the registration confirmation dialog instance with given parameters.
   */
  public static RegistrationConfirmationDialog newInstance(
      int titleResourceId,
      String printerName,
      String senderName,
      String account,
      boolean isDeclineButtonPresent) {
    Bundle arguments = new Bundle();
    arguments.putInt(TITLE_RESOURCE_KEY, titleResourceId);
    arguments.putString(PRINTER_NAME_KEY, printerName);
    arguments.putString(SENDER_KEY, senderName);
    arguments.putString(ACCOUNT_KEY, account);
    arguments.putBoolean(IS_DECLINE_BUTTON_PRESENT_KEY, isDeclineButtonPresent);

    RegistrationConfirmationDialog dialog = new RegistrationConfirmationDialog();
    dialog.setArguments(arguments);

    return dialog;
  }

  @Override
  @SuppressLint("InflateParams")
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    View layout = getActivity()
        .getLayoutInflater()
        .inflate(R.layout.registration_confirmation, null);

    String printerName = getArguments().getString(PRINTER_NAME_KEY);
    // Each call pairs a label with its value; a null or empty sender, for example, hides both the
    // sender label and the sender name.
    setText(layout, R.id.printer_label, R.id.printer_name, printerName);

    String senderName = getArguments().getString(SENDER_KEY);
    setText(layout, R.id.sender_label, R.id.sender_name, senderName);

    String accountName = getArguments().getString(ACCOUNT_KEY);
    setText(layout, R.id.account_label, R.id.account_name, accountName);

    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
    // Buttons are added before the title and view are set; each builder setter is independent, so
    // this order does not matter.
    addButtons(alertDialogBuilder, getArguments().getBoolean(IS_DECLINE_BUTTON_PRESENT_KEY));

    return alertDialogBuilder
        .setTitle(getArguments().getInt(TITLE_RESOURCE_KEY))
        .setView(layout)
        .setCancelable(true)
        .create();
  }

  /**
   * Sets the text for the given text view, hiding the label and text view when the text is empty.
   * @param layout the view containing text views
   * @param labelId identifier for the description text view
   * @param textId identifier for the textView that displays information
   * @param text text for the textView that displays information
   */
  private void setText(View layout, int labelId, int textId, String text) {
    View labelView = layout.findViewById(labelId);
    TextView textView = (TextView) layout.findViewById(textId);
    // A layout lacking either view skips that row without error.
    if (labelView != null && textView != null) {
      // GONE, not INVISIBLE, so hidden rows leave no gap in the layout.
      labelView.setVisibility(Strings.isNullOrEmpty(text) ? View.GONE : View.VISIBLE);
      textView.setVisibility(Strings.isNullOrEmpty(text) ? View.GONE : View.VISIBLE);
      // When the text is empty, the view is hidden and left holding its layout default text.
      if (!Strings.isNullOrEmpty(text)) {
        textView.setText(text);
      }
    }
  }

  /**
   * Adds buttons to the dialog alert builder.
   * Negative, positive buttons are always present.
   * If the decline button is requested - neutral button is present.
   */
  private void addButtons(AlertDialog.Builder builder,
      boolean isDeclineButtonPresent) {
    // Cancel is always the negative button; Decline takes the neutral slot, so a listener tells it
    // apart from Accept by the button type, not the label.
    builder.setNegativeButton(R.string.cancel, getClickListener());
    if (isDeclineButtonPresent) {
      builder.setPositiveButton(R.string.accept, getClickListener())
      .setNeutralButton(R.string.decline, getClickListener());
    } else {
      builder.setPositiveButton(R.string.ok, getClickListener());
    }
  }
}
