/*
 * Tells whether the device has Bluetooth and whether it is on, through the default adapter.
 */
package com.google.android.apps.cloudprint.utils;

import android.bluetooth.BluetoothAdapter;

/**
 * Bluetooth state helpers.
 */
public class BluetoothUtils {

  private BluetoothUtils() {}

  public static boolean isBluetoothSupported() {
    return BluetoothAdapter.getDefaultAdapter() != null;
  }

  public static boolean isBluetoothEnabled() {
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    return adapter != null && adapter.isEnabled();
  }
}
