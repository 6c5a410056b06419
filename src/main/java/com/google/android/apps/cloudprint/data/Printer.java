/*
 * Models a printer as returned in JSON, with each field bound to a key through @Key. Most strings
 * default to empty, so their getters return empty rather than null when a key is absent. The enum
 * fields default to UNKNOWN until the parser supplies a mapped @Value. Equality compares only id,
 * name, description and type. Capability, ownership and sharing checks come from the optional
 * capability description and from caret-prefixed tag strings.
 */
package com.google.android.apps.cloudprint.data;

import com.google.android.apps.cloudprint.data.cdd.CloudDeviceDescription;
import com.google.api.client.util.Key;
import com.google.api.client.util.Value;
import com.google.common.base.Objects;
import com.google.common.base.Strings;

import java.util.List;

public class Printer {

  /**
   * Connection status of printer.
   */
  public enum ConnectionStatus {
    @Value("ONLINE") ONLINE,
    @Value("OFFLINE") OFFLINE,
    @Value("DORMANT") DORMANT,
    @Value("UNKNOWN") UNKNOWN
  }

  /**
   * The type of printer.
   */
  public enum PrinterType {
    @Value("UNKNOWN") UNKNOWN,
    @Value("GOOGLE") GOOGLE,
    @Value("HP") HP,
    @Value("ANDROID_CHROME_SNAPSHOT") ANDROID_CHROME_SNAPSHOT,
    @Value("DOCS") DOCS,
    @Value("IOS_CHROME_SNAPSHOT") IOS_CHROME_SNAPSHOT,
    @Value("FEDEX") FEDEX,
    @Value("DRIVE") DRIVE,
    @Value("ON_THE_GO") ON_THE_GO
  }

  /**
   * Empty defaults let equals call id.equals and name.equals without null checks when the JSON
   * omits these keys.
   */
  @Key("id")
  private String id = "";

  @Key("rawName")
  private String rawName = "";

  @Key("displayName")
  private String name = "";

  @Key("description")
  private String description = "";

  @Key("ownerId")
  private String ownerId = "";

  @Key("ownerName")
  private String ownerName = "";

  /**
   * Defaults to UNKNOWN so equals can call printerType.equals even when the JSON has no type.
   */
  @Key("type")
  private PrinterType printerType = PrinterType.UNKNOWN;

  @Key("connectionStatus")
  private ConnectionStatus connectionStatus = ConnectionStatus.UNKNOWN;

  @Key("accessTime")
  private long accessTime;

  @Key("createTime")
  private long createTime;

  @Key("updateTime")
  private long updateTime;

  @Key("quotaEnabled")
  private boolean isQuotaEnabled;

  @Key("currentQuota")
  private int currentQuota;

  @Key("dailyQuota")
  private int dailyQuota;

  @Key("public")
  private boolean isPublic;

  @Key("isTosAccepted")
  private boolean isTosAccepted;

  /**
   * These list and object fields have no default and stay null when absent, which hasTags and
   * hasCapabilities test for.
   */
  @Key("access")
  private List<AclEntry> accessEntries;

  @Key("capabilities")
  private CloudDeviceDescription printerDescription;

  @Key("tags")
  private List<String> printerTags;

  @Key("gcpVersion")
  private String gcpVersion = "";

  @Key("manufacturer")
  private String manufacturer = "";

  @Key("model")
  private String model = "";

  @Key("firmware")
  private String firmware = "";

  @Key("serialNumber")
  private String serialNumber = "";

  @Key("supportedContentTypes")
  private String supportedContentTypes = "";
  
  /**
   * Unlike the strings above, these three have no empty default, so their getters can return null.
   */
  @Key("supportUrl")
  private String supportUrl;

  @Key("updateUrl")
  private String updateUrl;

  @Key("proxy")
  private String proxy;


  public String getId() {
    return id;
  }

  /**
   * Null becomes empty, so equals can still call name.equals without a null check.
   */
  public void setName(String name) {
    this.name = Strings.nullToEmpty(name);
  }

  public String getName() {
    return name;
  }

  public String getDescription() {
    return description;
  }

  public PrinterType getPrinterType() {
    return printerType;
  }

  public String getOwnerId() {
    return ownerId;
  }

  public String getOwnerName() {
    return ownerName;
  }

  public ConnectionStatus getConnectionStatus() {
    return connectionStatus;
  }

  public long getAccessTime() {
    return accessTime;
  }

  public long getCreateTime() {
    return createTime;
  }

  public long getUpdateTime() {
    return updateTime;
  }

  public void setQuotaEnabled(boolean quotaEnabled) {
    isQuotaEnabled = quotaEnabled;
  }

  public boolean isQuotaEnabled() {
    return isQuotaEnabled;
  }

  public int getCurrentQuota() {
    return currentQuota;
  }

  public int getDailyQuota() {
    return dailyQuota;
  }

  public void setDailyQuota(int dailyQuota) {
    this.dailyQuota = dailyQuota;
  }

  public boolean isPublic() {
    return isPublic;
  }

  public void setTosAccepted(boolean tosAccepted) {
    isTosAccepted = tosAccepted;
  }

  public boolean isTosAccepted() {
    return isTosAccepted;
  }

  public List<AclEntry> getAccessEntries() {
    return accessEntries;
  }

  public String getGcpVersion() {
    return gcpVersion;
  }

  public String getManufacturer() {
    return manufacturer;
  }

  public String getModel() {
    return model;
  }

  public String getFirmware() {
    return firmware;
  }

  public String getSerialNumber() {
    return serialNumber;
  }

  public String getSupportedContentTypes() {
    return supportedContentTypes;
  }

  public String getSupportUrl() {
    return supportUrl;
  }

  public String getUpdateUrl() {
    return updateUrl;
  }

  public String getProxy() {
    return proxy;
  }

  @Override
  public boolean equals(Object other) {
    // Compares only id, name, description and type. For example, two printers that match on those
    // four but differ in connection status or quota are equal.
    Printer otherPrinter = (Printer) other;
    return otherPrinter != null && this.id.equals(otherPrinter.getId())
        && this.name.equals(otherPrinter.getName())
        && this.description.equals(otherPrinter.getDescription())
        && this.printerType.equals(otherPrinter.getPrinterType());
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(id, name, description, printerType);
  }

  public CloudDeviceDescription getPrinterDescription() {
    return printerDescription;
  }

  /**
   * Requires both a capability description and a non-null printer section inside it.
   */
  public boolean hasCapabilities() {
    return printerDescription != null && printerDescription.getPrinter() != null;
  }

  public boolean hasTags() {
    return printerTags != null;
  }

  /**
   * Returns false instead of failing when no tags were loaded. Matching is exact list membership,
   * so "^own" does not match "^owner".
   */
  public boolean hasTag(String tag) {
    return hasTags() && printerTags.contains(tag);
  }

  /**
   * Each role check below looks for one fixed caret-prefixed tag in the tag list.
   */
  public boolean isRecent() {
    return hasTag("^recent");
  }

  public boolean isConnectorBased() {
    return hasTag("^connector");
  }

  public boolean isOwner() {
    return hasTag("^own");
  }

  public boolean isSharedDirectly() {
    return hasTag("^shared_directly");
  }

  public boolean canShare() {
    return hasTag("^can_share");
  }

  public boolean canDelete() {
    return hasTag("^can_delete");
  }
}
