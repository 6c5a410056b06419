/*
 * The app's main screen: the navigation drawer with print jobs, printer management and adding a
 * printer, each shown for the active account, plus settings and help. A printer picked in printer
 * management opens its own manager screen; an invitation picked in add printer is accepted or
 * declined after a confirmation, and a local printer is registered after one.
 */
package com.google.android.apps.cloudprint.printdialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.data.Invitation;
import com.google.android.apps.cloudprint.data.NavigationItem;
import com.google.android.apps.cloudprint.data.Printer;
import com.google.android.apps.cloudprint.data.privet.PrivetDevice;
import com.google.android.apps.cloudprint.printdialog.dialogs.RegistrationConfirmationDialog;
import com.google.android.apps.cloudprint.printdialog.fragments.AddDevicesFragment;
import com.google.android.apps.cloudprint.printdialog.fragments.DevicePickerCallback;
import com.google.android.apps.cloudprint.printdialog.fragments.PrintQueueFragment;
import com.google.android.apps.cloudprint.printdialog.fragments.PrinterPickerFragment;
import com.google.android.apps.cloudprint.printdialog.fragments.PrivetRegistrationFragment;
import com.google.android.apps.cloudprint.printdialog.intents.IntentParameterExtractor;
import com.google.android.apps.cloudprint.printdialog.services.ProcessInvitationService;

import java.util.Arrays;
import java.util.List;

/**
 * The navigation activity of the app.
 */
public class CloudPrintNavigationActivity extends AbstractCloudPrintNavigationActivity
    implements DevicePickerCallback, PrivetRegistrationFragment.PrivetRegistrationCallback,
    DialogInterface.OnClickListener {

  /**
   * Tag under which the registration dialog is shown, so dismissRegistration can find it again
   * later.
   */
  private static final String REGISTRATION_FRAGMENT_TAG = "privet_registration";

  /** The invitation or local printer whose confirmation dialog is shown. */
  private Invitation selectedInvitation;
  /**
   * At most one of the two is set at a time: each selection clears the other, and onClick clears
   * both.
   */
  private PrivetDevice selectedDevice;

  @Override
  protected List<NavigationItem> getNavigationItems() {
    // This order is the drawer order. SEPARATOR is not handled in openView and falls to its
    // default branch, which does nothing.
    return Arrays.asList(NavigationItem.PRINT_QUEUE, NavigationItem.PRINTER_MANAGEMENT,
        NavigationItem.ADD_PRINTER, NavigationItem.SEPARATOR, NavigationItem.SETTINGS,
        NavigationItem.HELP_AND_FEEDBACK);
  }

  @Override
  protected void openView(NavigationItem navigationItem) {
    Bundle arguments = new Bundle();
    Fragment fragment;
    switch (navigationItem) {
      case PRINT_QUEUE:
        fragment = new PrintQueueFragment();
        break;
      case PRINTER_MANAGEMENT:
        fragment = new PrinterPickerFragment();
        // Sets the manage-mode flag in the picker's arguments.
        arguments.putBoolean(PrinterPickerFragment.PRINTER_PICKER_IS_MANAGE_MODE_INTENT_KEY, true);
        break;
      case ADD_PRINTER:
        fragment = new AddDevicesFragment();
        break;
      case SETTINGS:
        // Settings and help are handled by methods of the base class and replace no fragment, so
        // they return before the account is added.
        onMenuPreferencesClicked();
        return;
      case HELP_AND_FEEDBACK:
        onMenuHelpAndFeedbackClicked();
        return;
      default:
        return;
    }
    // Every fragment opened here gets, in its arguments, the account that is active at the time of
    // opening.
    IntentParameterExtractor.putAccount(arguments, getActiveAccount());
    fragment.setArguments(arguments);
    // commitAllowingStateLoss lets the swap happen even after the activity state is saved, at the
    // cost that the change may be lost if the activity is restored.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.fragment_container, fragment)
        .commitAllowingStateLoss();
  }

  @Override
  public void onPrinterSelected(Printer printer) {
    Intent intent = new Intent(this, PrinterManagerActivity.class);
    Bundle extras = new Bundle();
    IntentParameterExtractor.putAccount(extras, getActiveAccount());
    IntentParameterExtractor.putPrinterId(extras, printer.getId());
    intent.putExtras(extras);
    startActivity(intent);
  }

  @Override
  public void onInvitationSelected(Invitation invitation) {
    // The device is cleared so that onClick acts on this invitation and not on an earlier device
    // selection.
    selectedInvitation = invitation;
    selectedDevice = null;
    // The last argument, true, marks the dialog as an invitation, shown with the sender's email.
    // The device dialog passes false and no sender.
    RegistrationConfirmationDialog.newInstance(R.string.add_printer,
        invitation.getPrinter().getName(), invitation.getSender().getEmail(),
        getActiveAccount().name, true).show(getSupportFragmentManager(), null);
  }

  @Override
  public void onDeviceSelected(PrivetDevice privetDevice) {
    selectedDevice = privetDevice;
    selectedInvitation = null;
    // A local printer has no sender, so null is passed where an invitation passes its email.
    RegistrationConfirmationDialog.newInstance(R.string.add_printer,
        privetDevice.getPrivetInfo().getName(), null, getActiveAccount().name, false)
        .show(getSupportFragmentManager(), null);
  }

  /**
   * Handles the confirmation dialog: accept or decline an invitation in the background, or
   * register a local printer.
   */
  @Override
  public void onClick(DialogInterface dialog, int which) {
    // For an invitation, any button but negative starts processing. The accepted flag is true only
    // for the positive button, so BUTTON_NEUTRAL, for example, sends accepted as false.
    if (selectedInvitation != null && which != DialogInterface.BUTTON_NEGATIVE) {
      Bundle extras = new Bundle();
      IntentParameterExtractor.putAccount(extras, getActiveAccount());
      IntentParameterExtractor.putPrinterId(extras, selectedInvitation.getPrinter().getId());
      extras.putBoolean(ProcessInvitationService.INVITATION_ACCEPTED_KEY,
          which == DialogInterface.BUTTON_POSITIVE);
      // The service does its work in the background and the toast tells the user so; the activity
      // waits for no result.
      startService(new Intent(this, ProcessInvitationService.class).putExtras(extras));
      Toast.makeText(this, R.string.invitation_will_be_processed_in_background,
          Toast.LENGTH_SHORT).show();
    } else if (selectedDevice != null && which == DialogInterface.BUTTON_POSITIVE) {
      // A local printer is registered only on the positive button. The registration dialog gets
      // the active account and the chosen device.
      Bundle arguments = new Bundle();
      IntentParameterExtractor.putAccount(arguments, getActiveAccount());
      IntentParameterExtractor.putPrivetDevice(arguments, selectedDevice);
      PrivetRegistrationFragment fragment = new PrivetRegistrationFragment();
      fragment.setArguments(arguments);
      fragment.show(getSupportFragmentManager(), REGISTRATION_FRAGMENT_TAG);
    }
    // Both selections are cleared after every click, so a later click with nothing selected does
    // nothing.
    selectedInvitation = null;
    selectedDevice = null;
  }

  @Override
  public void onRegistrationSuccess() {
    dismissRegistration();
  }

  @Override
  public void onRegistrationFailure() {
    dismissRegistration();
  }

  private void dismissRegistration() {
    DialogFragment fragment = (DialogFragment) getSupportFragmentManager()
        .findFragmentByTag(REGISTRATION_FRAGMENT_TAG);
    // The lookup can find nothing if the dialog is no longer attached, so null is checked.
    // dismissAllowingStateLoss avoids throwing when the activity state has already been saved.
    if (fragment != null) {
      fragment.dismissAllowingStateLoss();
    }
  }
}
