/*
 * Holds one of an Invitation or a PrivetDevice, depending on which static factory created it, and
 * leaves the other null. Callers test hasInvitation or hasPrivetDevice to decide which getter to
 * use.
 */
package com.google.android.apps.cloudprint.data;

import com.google.android.apps.cloudprint.data.privet.PrivetDevice;

/**
 * Represents a pending device, backed by either an invitation or a privet device.
 */
public class PendingDevice {

  private final Invitation invitation;
  private final PrivetDevice privetDevice;

  /**
   * Returns a new instance backed by an {@code Invitation}.
   */
  public static PendingDevice newInvitationInstance(Invitation invitation) {
    return new PendingDevice(invitation, null);
  }

  /**
   * Returns a new instance backed by a {@code PrivetDevice}.
   */
  public static PendingDevice newPrivetDeviceInstance(PrivetDevice privetDevice) {
    return new PendingDevice(null, privetDevice);
  }

  /**
   * Private, so instances come only from the two factories, each of which passes null for the
   * other source.
   */
  private PendingDevice(Invitation invitation, PrivetDevice privetDevice) {
    this.invitation = invitation;
    this.privetDevice = privetDevice;
  }

  public boolean hasInvitation() {
    return invitation != null;
  }

  public boolean hasPrivetDevice() {
    return privetDevice != null;
  }

  /**
   * @return The invitation or null if there isn't one
   * @see #hasInvitation
   */
  public Invitation getInvitation() {
    return invitation;
  }

  /**
   * @return The privet device or null if there isn't one
   * @see #hasPrivetDevice
   */
  public PrivetDevice getPrivetDevice() {
    return privetDevice;
  }
}
