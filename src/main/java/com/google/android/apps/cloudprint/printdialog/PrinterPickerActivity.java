/*
 * Shows the printer list for the active account by placing a PrinterPickerFragment in the
 * container, built with the document, print jobs and display flags read from the launching intent.
 * When a printer is picked, it starts PrintPreviewActivity for a result, passing the same document
 * and jobs plus the printer's id. The preview's result decides what happens next: the picker
 * finishes on OK, stays open on cancel, refreshes its list on code 100, and throws on any other
 * code. Selecting an invitation or a local device does nothing here.
 */
package com.google.android.apps.cloudprint.printdialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.data.Invitation;
import com.google.android.apps.cloudprint.data.Printer;
import com.google.android.apps.cloudprint.data.privet.PrivetDevice;
import com.google.android.apps.cloudprint.printdialog.fragments.DevicePickerCallback;
import com.google.android.apps.cloudprint.printdialog.fragments.PrinterPickerFragment;
import com.google.android.apps.cloudprint.printdialog.intents.IntentActivityIds;
import com.google.android.apps.cloudprint.printdialog.intents.IntentParameterExtractor;
import com.google.common.base.Strings;

/**
 * Activity used to display the printer list
 */
public class PrinterPickerActivity extends AbstractAccountSelectorActivity
    implements DevicePickerCallback {

  private static final String TAG = PrinterPickerActivity.class.getCanonicalName();

  @Override
  public void onPrinterSelected(Printer printer) {
    // Builds the preview's arguments from the active account plus the document and print jobs read
    // again from this activity's own launching intent, so the preview works on the same job the
    // picker was opened for, with the chosen printer's id added.
    Bundle args = new Bundle();
    IntentParameterExtractor.putAccount(args, getActiveAccount());
    IntentParameterExtractor.putDocument(
        args, IntentParameterExtractor.extractDocument(getIntent().getExtras()));
    IntentParameterExtractor.putPrintJobs(
        args, IntentParameterExtractor.extractPrintJobs(getIntent().getExtras()));
    IntentParameterExtractor.putPrinterId(args, printer.getId());

    Intent intent = new Intent(this, PrintPreviewActivity.class);
    intent.putExtras(args);

    // Started for a result so onActivityResult can react to how the preview ended; this request
    // code is what it matches on. The slide transition must follow the start call to apply to it.
    startActivityForResult(intent, IntentActivityIds.PRINT_PREVIEW.getActivityId());
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
  }

  /**
   * Invitations and local devices are not handled by this screen, so selecting one does nothing.
   */
  @Override
  public void onInvitationSelected(Invitation invitation) {}

  @Override
  public void onDeviceSelected(PrivetDevice privetDevice) {}

  @Override
  protected void onCreate(Bundle inputData) {
    super.onCreate(inputData);

    // With saved state the fragment manager restores the existing fragment itself; adding one
    // again would replace it and lose that fragment's state.
    if (null == inputData) {
      // No saved instance state so a new instance is launched
      launchPrinterPickerFragment();
    }
  }

  @Override
  protected void onAccountChanged() {
    // Rebuilds the fragment so that its arguments carry the newly active account.
    launchPrinterPickerFragment();
  }

  @Override
  protected int getTitleStringResourceId() {
    return R.string.title_printers;
  }

  @Override
  protected boolean isActionBarHomeButtonEnabled() {
    return true;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Other request codes are left to the superclass call above.
    if (requestCode == IntentActivityIds.PRINT_PREVIEW.getActivityId()) {
      processPrintPreviewResult(resultCode);
    }
  }

  private void launchPrinterPickerFragment() {
    PrinterPickerFragment fragment = new PrinterPickerFragment();
    fragment.setArguments(getPrinterPickerFragmentArguments());

    // replace drops any fragment already in the container. commitAllowingStateLoss lets this run
    // after state has been saved without throwing, at the cost that such a change may not be
    // restored.
    getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.fragment_container, fragment)
        .commitAllowingStateLoss();
  }

  private Bundle getPrinterPickerFragmentArguments() {
    Bundle args = new Bundle();
    IntentParameterExtractor.putAccount(args, getActiveAccount());
    IntentParameterExtractor.putDisableAccountSelection(
        args, IntentParameterExtractor.extractDisableAccountSelection(getIntent().getExtras()));

    IntentParameterExtractor.putDocument(
        args, IntentParameterExtractor.extractDocument(getIntent().getExtras()));

    IntentParameterExtractor.putPrintJobs(
        args, IntentParameterExtractor.extractPrintJobs(getIntent().getExtras()));
    IntentParameterExtractor.putHideOnTheGo(
        args, IntentParameterExtractor.extractHideOnTheGo(getIntent().getExtras()));
    IntentParameterExtractor.putForceUpdate(
        args, IntentParameterExtractor.extractForceUpdate(getIntent().getExtras()));
    return args;
  }

  private void processPrintPreviewResult(int resultCode) {
    // RESULT_OK closes the picker as well. RESULT_CANCELED keeps the list as it is. 100 asks the
    // list to refresh with true. Any other code throws.
    if (Activity.RESULT_OK == resultCode) {
      finish();
    } else if (Activity.RESULT_CANCELED == resultCode) {
      // Do nothing
    } else if (100 == resultCode) {
      PrinterPickerFragment fragment = getPrinterPickerFragment();
      if (null != fragment) {
        fragment.refresh(true);
      }
    } else {
      throw new IllegalStateException(
          new StringBuilder(60)
              .append("Unknown result code received from print preview: ")
              .append(resultCode)
              .toString());
    }
  }

  /**
   * Returns null when the container is empty or holds some other fragment type. The
   * ClassCastException is logged rather than propagated, so callers must check for null.
   */
  private PrinterPickerFragment getPrinterPickerFragment() {
    PrinterPickerFragment fragment = null;
    try {
      fragment =
          (PrinterPickerFragment)
              getSupportFragmentManager()
                  .findFragmentById(R.id.fragment_container);
    } catch (ClassCastException ce) {
      Log.e(TAG, Strings.nullToEmpty(ce.getMessage()));
    }

    return fragment;
  }
}
