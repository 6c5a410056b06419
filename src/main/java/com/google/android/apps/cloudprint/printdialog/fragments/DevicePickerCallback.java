/*
 * Lets the host activity receive what the user picked: a printer, a locally discovered device, or
 * an invitation. AddDevicesFragment calls the last two from its click handler.
 */
package com.google.android.apps.cloudprint.printdialog.fragments;

import com.google.android.apps.cloudprint.data.Invitation;
import com.google.android.apps.cloudprint.data.Printer;
import com.google.android.apps.cloudprint.data.privet.PrivetDevice;

/**
 * A fragment which wants to handle clicks on invitations needs to implement
 * this interface and register itself with the add device picker.
 */
public interface DevicePickerCallback {

  public void onPrinterSelected(Printer printer);

  public void onDeviceSelected(PrivetDevice privetDevice);

  public void onInvitationSelected(Invitation invitation);

}
