/*
 * Pairs a device type with a key string. The key is never null: the two-argument constructor turns
 * null into empty, and the no-argument one keeps the empty default. The type may be null.
 */
package com.google.android.apps.cloudprint.data;

import com.google.common.base.Strings;

/**
 * Contains information about an on-the-go device.
 */
public class OnTheGoDevice {

  /**
   * The different types of on-the-go devices.
   */
  public enum OnTheGoDeviceType {
    GCM
  };

  private OnTheGoDeviceType type;
  private String key = "";

  /**
   * Creates an instance of {@link OnTheGoDevice} with no device type and an empty key.
   */
  public OnTheGoDevice() {
  }

  /**
   * Creates an instance of {@link OnTheGoDevice} with the specified type and key.
   */
  public OnTheGoDevice(OnTheGoDeviceType type, String key) {
    this.type = type;
    this.key = Strings.nullToEmpty(key);
  }

  public OnTheGoDeviceType getType() {
    return type;
  }

  public String getKey() {
    return key;
  }
}
