/*
 * Describes a privet printer through fields matched by @Key to JSON keys. Each instance can also
 * travel in a Parcel: writeToParcel and the private Parcel constructor handle every field in the
 * same fixed order. Equality compares all fields and treats nulls as equal, so two reports of the
 * same printer state compare equal.
 */
package com.google.android.apps.cloudprint.data.privet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.api.client.util.Key;
import com.google.api.client.util.Lists;

import java.util.List;

/** Defines the info reported by a privet printer. */
public class PrivetDeviceInfo implements Parcelable {

  @Key("version") private String version;
  @Key("name") private String name;
  @Key("description") private String description;
  @Key("url") private String url;
  /**
   * The list is created here so that it is never null before the Parcel constructor fills it with
   * readStringList, which needs an existing list.
   */
  @Key("type") private List<String> type = Lists.newArrayList();
  @Key("id") private String id;
  @Key("device_state") private String deviceState;
  @Key("connection_state") private String connectionState;
  @Key("manufacturer") private String manufacturer;
  @Key("model") private String model;
  @Key("serial_number") private String serialNumber;
  @Key("firmware") private String firmware;
  @Key("uptime") private int uptime;
  @Key("setup_url") private String setupUrl;
  @Key("support_url") private String supportUrl;
  @Key("update_url") private String updateUrl;
  @Key("x-privet-token") private String xPrivetToken;
  /**
   * Starts empty, so isSupportedApi returns false until APIs are filled in.
   */
  @Key("api") private List<String> supportedApis = Lists.newArrayList();

  public PrivetDeviceInfo() {}

  /**
   * Field initializers run before this body, so type and supportedApis are empty lists when
   * readStringList adds the parcelled entries to them.
   */
  private PrivetDeviceInfo(Parcel in) {
    version = in.readString();
    name = in.readString();
    description = in.readString();
    url = in.readString();
    in.readStringList(type);
    id = in.readString();
    deviceState = in.readString();
    connectionState = in.readString();
    manufacturer = in.readString();
    model = in.readString();
    serialNumber = in.readString();
    firmware = in.readString();
    uptime = in.readInt();
    setupUrl = in.readString();
    supportUrl = in.readString();
    updateUrl = in.readString();
    xPrivetToken = in.readString();
    in.readStringList(supportedApis);
  }

  public String getName() {
    return name;
  }

  public String getDescription() {
    return description;
  }

  public String getId() {
    return id;
  }

  public String getxPrivetToken() {
    return xPrivetToken;
  }

  /** @return true if the provided {@code api} is part of the supported APIs. */
  public boolean isSupportedApi(String api) {
    return supportedApis.contains(api);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(version);
    dest.writeString(name);
    dest.writeString(description);
    dest.writeString(url);
    // String lists are written with their length, which lets readStringList rebuild them in order.
    dest.writeStringList(type);
    dest.writeString(id);
    dest.writeString(deviceState);
    dest.writeString(connectionState);
    dest.writeString(manufacturer);
    dest.writeString(model);
    dest.writeString(serialNumber);
    dest.writeString(firmware);
    dest.writeInt(uptime);
    dest.writeString(setupUrl);
    dest.writeString(supportUrl);
    dest.writeString(updateUrl);
    dest.writeString(xPrivetToken);
    dest.writeStringList(supportedApis);
  }

  public static final Parcelable.Creator<PrivetDeviceInfo> CREATOR =
      new Creator<PrivetDeviceInfo>() {
        @Override
        public PrivetDeviceInfo createFromParcel(Parcel in) {
          return new PrivetDeviceInfo(in);
        }

        @Override
        public PrivetDeviceInfo[] newArray(int size) {
          return new PrivetDeviceInfo[size];
        }
      };

  /**
   * Instead of checking the class first, this casts and treats a ClassCastException as not equal.
   * Uptime is the only int and is compared directly. Every other field goes through the null-safe
   * helpers.
   */
  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    try {
      PrivetDeviceInfo other = (PrivetDeviceInfo) obj;
      return safeStringsEqual(this.version, other.version)
          && safeStringsEqual(this.name, other.name)
          && safeStringsEqual(this.description, other.description)
          && safeStringsEqual(this.url, other.url)
          && safeStringListsEqual(this.type, other.type)
          && safeStringsEqual(this.id, other.id)
          && safeStringsEqual(this.deviceState, other.deviceState)
          && safeStringsEqual(this.connectionState, other.connectionState)
          && safeStringsEqual(this.manufacturer, other.manufacturer)
          && safeStringsEqual(this.model, other.model)
          && safeStringsEqual(this.serialNumber, other.serialNumber)
          && safeStringsEqual(this.firmware, other.firmware)
          && this.uptime == other.uptime
          && safeStringsEqual(this.setupUrl, other.setupUrl)
          && safeStringsEqual(this.supportUrl, other.supportUrl)
          && safeStringsEqual(this.updateUrl, other.updateUrl)
          && safeStringsEqual(this.xPrivetToken, other.xPrivetToken)
          && safeStringListsEqual(this.supportedApis, other.supportedApis);
    } catch (ClassCastException cce) {
      return false;
    }
  }

  /**
   * Two nulls are equal; a null and a non-null string are not.
   */
  private boolean safeStringsEqual(String s1, String s2) {
    return s1 == null ? s2 == null : s1.equals(s2);
  }

  /**
   * The comparison depends on order: ["a","b"] and ["b","a"] have the same size, but at index 0
   * "a" differs from "b", so the result is false. Two null lists are equal.
   */
  private boolean safeStringListsEqual(List<String> l1, List<String> l2) {
    if (l1 == null) {
      return l2 == null;
    }
    if (l2 == null) {
      return false;
    }
    if (l1.size() != l2.size()) {
      return false;
    }
    for (int i = 0; i < l1.size(); i++) {
      if (!safeStringsEqual(l1.get(i), l2.get(i))) {
        return false;
      }
    }
    return true;
  }
}
