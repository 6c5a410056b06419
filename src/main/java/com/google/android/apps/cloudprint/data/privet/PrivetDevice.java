/*
 * Describes a network service found through Privet discovery by its service name, type, host
 * address and port, plus a device description and device info attached later through setters. One
 * factory checks caller-supplied strings and rejects anything without the Privet type suffix. The
 * other builds a device straight from an NSD result after normalizing its type. Parcelling carries
 * the four address fields and the device info, but not the device description.
 */
package com.google.android.apps.cloudprint.data.privet;

import android.net.nsd.NsdServiceInfo;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.android.apps.cloudprint.data.cdd.CloudDeviceDescription;
import com.google.android.apps.cloudprint.exceptions.CloudPrintObjectCreationException;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.net.InetAddress;

/**
 * Represents a printer that can be discovered on the local network using the Privet protocol.
 *
 */
public class PrivetDevice implements Parcelable {

  private static final String TAG = PrivetDevice.class.getCanonicalName();

  // Service type suffix that every Privet device must have
  private static final String PRIVET_SPEC = "_privet._tcp.local.";

  private final String serviceName;
  private final String serviceType;
  private final String hostAddress;
  private final int port;

  /**
   * Not written to the parcel, so a device rebuilt from a parcel has a null cdd until setCdd is
   * called.
   */
  private CloudDeviceDescription cdd;
  private PrivetDeviceInfo privetInfo;

  /**
   * Name and type must be non-null or Preconditions throws NullPointerException; the host address
   * is not checked and may be null.
   */
  private PrivetDevice(String name, String type, String inetAddress, int port) {
    Preconditions.checkNotNull(name);
    Preconditions.checkNotNull(type);
    serviceName = name;
    serviceType = type;
    hostAddress = inetAddress;
    this.port = port;
  }

  /**
   * Reads in exactly the order writeToParcel writes; privetInfo comes back null if null was
   * written.
   */
  private PrivetDevice(Parcel source) {
    serviceName = source.readString();
    serviceType = source.readString();
    hostAddress = source.readString();
    port = source.readInt();
    privetInfo = source.readParcelable(PrivetDeviceInfo.class.getClassLoader());
  }

  public static PrivetDevice create(String name, String type, String inetAddress, int port)
      throws CloudPrintObjectCreationException {
    // Any null or empty string fails, and so does a type such as "_ipp._tcp.local."; the port is
    // not range-checked.
    if (Strings.isNullOrEmpty(name) || Strings.isNullOrEmpty(type) || Strings.isNullOrEmpty(inetAddress)
        || !type.endsWith(PRIVET_SPEC)) {
      String logMessage = String.format(
          "Cannot create privet device. Name: %s, type: %s, inetAddress: %s, port: %d", name, type,
          Strings.nullToEmpty(inetAddress), port);
      Log.e(TAG, logMessage);
      throw new CloudPrintObjectCreationException(logMessage);
    }
    return new PrivetDevice(name, type, inetAddress, port);
  }

  /**
   * Creates a device from a service that NSD found or lost. NSD gives the type without the
   * ".local." ending (for example "_privet._tcp." or "._privet._tcp"), and a lost service has no
   * host.
   */
  public static PrivetDevice create(NsdServiceInfo serviceInfo) {
    // Trims dots at both ends, then appends ".local" and a final dot: "._privet._tcp" becomes
    // "_privet._tcp", then "_privet._tcp.local", then "_privet._tcp.local.". Unlike the string
    // factory, this one makes no Privet suffix check.
    String type = serviceInfo.getServiceType().replaceAll("^\\.+|\\.+$", "");
    if (!type.endsWith(".local")) {
      type += ".local";
    }
    InetAddress host = serviceInfo.getHost();
    return new PrivetDevice(serviceInfo.getServiceName(), type + ".",
        host == null ? null : host.getHostAddress(), serviceInfo.getPort());
  }

  public int describeContents() {
    return 0;
  }

  public CloudDeviceDescription getCdd() {
    return cdd;
  }

  public String getHostAddress() {
    return hostAddress;
  }

  public int getPort() {
    return port;
  }

  public PrivetDeviceInfo getPrivetInfo() {
    return privetInfo;
  }

  public String getServiceName() {
    return serviceName;
  }

  public String getServiceType() {
    return serviceType;
  }

  public void setCdd(CloudDeviceDescription cdd) {
    this.cdd = cdd;
  }

  public void setPrivetInfo(PrivetDeviceInfo privetInfo) {
    this.privetInfo = privetInfo;
  }

  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(serviceName);
    dest.writeString(serviceType);
    dest.writeString(hostAddress);
    dest.writeInt(port);
    // Written last and read last; cdd is left out of the parcel.
    dest.writeParcelable(privetInfo, flags);
  }

  public static final Creator<PrivetDevice> CREATOR = new Creator<PrivetDevice>() {
    public PrivetDevice createFromParcel(Parcel source) {
      return new PrivetDevice(source);
    }

    public PrivetDevice[] newArray(int size) {
      return new PrivetDevice[size];
    }
  };
}
