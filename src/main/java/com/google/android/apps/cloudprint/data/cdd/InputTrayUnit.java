/*
 * Models one input tray of a printer's capability description, with fields mapped to JSON keys.
 * The tray type is stored as an enum name string and converted back on read, with INPUT_TRAY as
 * the fallback.
 */
package com.google.android.apps.cloudprint.data.cdd;

import com.google.api.client.util.Key;
import com.google.cloudprint.capabilities.Printer;

public class InputTrayUnit {

  public static final Printer.InputTrayUnit.Type DEFAULT_TYPE = Printer.InputTrayUnit.Type.INPUT_TRAY;

  @Key("vendor_id") private String vendorId;
  @Key("type") private String type = DEFAULT_TYPE.name();
  @Key("index") private int index;
  @Key("custom_display_name") private String customDisplayName;

  public void setVendorId(String vendorId) {
    this.vendorId = vendorId;
  }

  public String getVendorId() {
    return vendorId;
  }

  public void setType(Printer.InputTrayUnit.Type type) {
    // A null type stores the default name, so this setter never leaves the field null.
    this.type = type != null ? type.name() : DEFAULT_TYPE.name();
  }

  public Printer.InputTrayUnit.Type getType() {
    Printer.InputTrayUnit.Type travelUnitType;
    try {
      // valueOf throws for a null or unknown name, such as a vendor-specific string, and the catch
      // then returns DEFAULT_TYPE.
      travelUnitType = Printer.InputTrayUnit.Type.valueOf(this.type);
    } catch (Exception e) {
      travelUnitType = DEFAULT_TYPE;
    }
    return travelUnitType;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public int getIndex() {
    return index;
  }

  public void setCustomDisplayName(String customDisplayName) {
    this.customDisplayName = customDisplayName;
  }

  public String getCustomDisplayName() {
    return customDisplayName;
  }
}
