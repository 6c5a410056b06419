/*
 * Turns cloud printers and local privet devices into PrinterInfo records for the Android print
 * framework. Both public create methods build a PrinterId from an optional account and a local id,
 * then pass to createPrinterInfo, which sets the title and, when a capability description has a
 * printer section, fills a capabilities builder with media sizes, resolutions, color modes,
 * margins and duplex modes, with lengths converted from microns to mils. The resources, the string
 * lookup and the locale-based default media size are fixed once at construction. Failures while
 * building are logged and give null.
 */
package com.google.android.apps.cloudprint.data.printframework;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.print.PrintAttributes;
import android.print.PrinterCapabilitiesInfo;
import android.print.PrinterId;
import android.print.PrinterInfo;
import android.printservice.PrintService;
import android.util.Log;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.data.Printer;
import com.google.android.apps.cloudprint.data.cdd.CloudDeviceDescription;
import com.google.android.apps.cloudprint.data.cdd.Color;
import com.google.android.apps.cloudprint.data.cdd.Dpi;
import com.google.android.apps.cloudprint.data.cdd.Duplex;
import com.google.android.apps.cloudprint.data.cdd.MediaSize;
import com.google.android.apps.cloudprint.data.cdd.PrinterDescriptionSection;
import com.google.android.apps.cloudprint.data.privet.PrivetDevice;
import com.google.android.apps.cloudprint.exceptions.CloudPrintCapabilitiesException;
import com.google.common.base.Strings;
import com.google.android.apps.cloudprint.net.capabilities.SemanticStringResources;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Factory for creating {@link PrinterInfo} based on cloud printers and local privet devices.
 */
public class PrinterInfoFactory {
  private static final String TAG = PrinterInfoFactory.class.getName();
  private final Resources resources;
  private final PrintAttributes.MediaSize defaultMediaSize;
  private final SemanticStringResources stringResources;

  /**
   * The default media size is read from the locale only here, so a later locale change is not seen
   * by this instance.
   */
  public PrinterInfoFactory(Context context) {
    this.resources = context.getResources();
    this.defaultMediaSize = getDefaultMediaSize(context);
    this.stringResources = new SemanticStringResources(this.resources);
  }

  /**
   * Without a media size capability, or with an empty option list, only the locale default size is
   * offered, marked as default.
   */
  private void addMediaSize(PrinterCapabilitiesInfo.Builder builder,
      PrinterDescriptionSection printer) {
    if (printer.getMediaSize() == null || printer.getMediaSize().getOption().isEmpty()) {
      builder.addMediaSize(this.defaultMediaSize, true);
      return;
    }
    for (MediaSize.Option mediaSize : printer.getMediaSize().getOption()) {
      int widthMils = LengthConverter.micronsToMils(mediaSize.getWidthMicrons());
      int heightMils = LengthConverter.micronsToMils(mediaSize.getHeightMicrons());
      // Options whose width or height rounds to 0 mils are skipped, e.g. a width of 12 microns
      // gives round(0.47) = 0.
      if (widthMils != 0 && heightMils != 0) {
        String id = mediaSize.getId();
        String displayName = mediaSize.getCustomDisplayName();
        // The display name comes from the custom name if one is set, then from the semantic
        // lookup, and otherwise from a resource format with whole millimetres, e.g. 210000 microns
        // gives 210.
        if (Strings.isNullOrEmpty(displayName)) {
          try {
            displayName = this.stringResources.getDisplayName(mediaSize);
          } catch (CloudPrintCapabilitiesException e) {
            displayName = this.resources.getString(R.string.cdd_option_media_size,
                Integer.valueOf(mediaSize.getWidthMicrons() / 1000),
                Integer.valueOf(mediaSize.getHeightMicrons() / 1000));
          }
        }
        builder.addMediaSize(
            new PrintAttributes.MediaSize(id, displayName, widthMils, heightMils),
            mediaSize.isDefault());
      }
    }
  }

  /**
   * Without a dpi capability, a single 300x300 resolution is offered as default, labelled "300"
   * followed by the dpi resource string.
   */
  private void addResolution(PrinterCapabilitiesInfo.Builder builder,
      PrinterDescriptionSection printer) {
    if (printer.getDpi() == null) {
      String dpi = this.resources.getString(R.string.cdd_dpi);
      builder.addResolution(new PrintAttributes.Resolution("Dpi:300x300", 300 + dpi, 300, 300), true);
      return;
    }
    for (Dpi.Option resolution : printer.getDpi().getOption()) {
      String id = resolution.getId();
      String displayName = this.stringResources.getDisplayName(resolution);
      int horizontalDpi = resolution.getHorizontalDpi();
      int verticalDpi = resolution.getVerticalDpi();
      builder.addResolution(new PrintAttributes.Resolution(id, displayName, horizontalDpi, verticalDpi), resolution.isDefault());
    }
  }

  /**
   * Countries whose locale gets US Letter as the default media size; every other country,
   * including an empty country code, gets A4.
   */
  private static final Set<String> LETTER_DEFAULT_COUNTRIES =
      Collections.unmodifiableSet(
          new HashSet<String>(Arrays.asList(
              "US",   // US
              "CA",   // Canada
              "BZ",   // Belize
              "CL",   // Chile
              "CR",   // Costa Rica
              "GT",   // Guatemala
              "NI",   // Nicaragua
              "PA",   // Panama
              "PR",   // Puerto Rico
              "SV",   // El Salvador
              "VE",   // Venezuela
              "MX",   // Mexico
              "CO",   // Colombia
              "PH"    // Philippines
          )));

  public static PrintAttributes.MediaSize getDefaultMediaSize(Context context) {
    String country = context.getResources().getConfiguration().locale.getCountry();
    if (LETTER_DEFAULT_COUNTRIES.contains(country)) {
      return PrintAttributes.MediaSize.NA_LETTER;
    }
    return PrintAttributes.MediaSize.ISO_A4;
  }

  /**
   * Without a color capability, the printer is offered as color only, with color as the default.
   */
  private void setColorModes(PrinterCapabilitiesInfo.Builder builder, PrinterDescriptionSection printer) {
    if (printer.getColor() == null) {
      builder.setColorModes(PrintAttributes.COLOR_MODE_COLOR, PrintAttributes.COLOR_MODE_COLOR);
      return;
    }
    int mode = 0;
    int defaultColor = 0;
    // Builds a bit set of modes and remembers the mode of the option marked default; default stays
    // 0 if none is marked. Example: STANDARD_MONOCHROME (default) plus STANDARD_COLOR gives mode
    // MONOCHROME|COLOR and default MONOCHROME.
    for (Color.Option color : printer.getColor().getOption()) {
      int currentMode;
      switch (color.getType()) {
        // AUTO offers both modes but counts as color when it is the default.
        case AUTO:
          mode |= PrintAttributes.COLOR_MODE_MONOCHROME;
          currentMode = PrintAttributes.COLOR_MODE_COLOR;
          break;
        case STANDARD_COLOR:
        case CUSTOM_COLOR:
          currentMode = PrintAttributes.COLOR_MODE_COLOR;
          break;
        case STANDARD_MONOCHROME:
        default:
          currentMode = PrintAttributes.COLOR_MODE_MONOCHROME;
          break;
      }
      mode |= currentMode;
      if (color.isDefault()) {
        defaultColor = currentMode;
      }
    }
    builder.setColorModes(mode, defaultColor);
  }

  /**
   * Duplex modes are set only on M and later and only when the printer declares a duplex
   * capability.
   */
  private void setDuplexModes(PrinterCapabilitiesInfo.Builder builder, PrinterDescriptionSection printer) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return;
    }
    if (printer.getDuplex() == null) {
      return;
    }
    int mode = 0;
    int defaultDuplex = 0;
    for (Duplex.Option duplex : printer.getDuplex().getOption()) {
      int currentMode = 0;
      // Types not listed here leave currentMode at 0 and add nothing to the mode set.
      switch (duplex.getType()) {
        case LONG_EDGE:
          currentMode = PrintAttributes.DUPLEX_MODE_LONG_EDGE;
          break;
        case SHORT_EDGE:
          currentMode = PrintAttributes.DUPLEX_MODE_SHORT_EDGE;
          break;
        case NO_DUPLEX:
          currentMode = PrintAttributes.DUPLEX_MODE_NONE;
          break;
      }
      mode |= currentMode;
      if (duplex.isDefault()) {
        defaultDuplex = currentMode;
      }
    }
    // The builder is given duplex modes only when at least one known mode and a default were
    // found; otherwise the error is logged and duplex is left unset.
    if (mode == 0 || defaultDuplex == 0) {
      if (mode == 0) {
        Log.e(TAG, "Duplex capability is present but duplex modes are not defined");
      } else {
        Log.e(TAG, "Default duplex mode isn't defined");
      }
    } else {
      builder.setDuplexModes(mode, defaultDuplex);
    }
  }

  /**
   * A missing margins capability gives zero margins; otherwise each minimum is converted from
   * microns to mils with rounding.
   */
  private void setMinMargins(PrinterCapabilitiesInfo.Builder builder, PrinterDescriptionSection printer) {
    if (printer.getMargins() == null) {
      builder.setMinMargins(new PrintAttributes.Margins(0, 0, 0, 0));
      return;
    }
    int minLeftMils = LengthConverter.micronsToMils(
        printer.getMargins().getMinLeftMicrons());
    int minTopMils = LengthConverter.micronsToMils(
        printer.getMargins().getMinTopMicrons());
    int minRightMils = LengthConverter.micronsToMils(
        printer.getMargins().getMinRightMicrons());
    int minBottomMils = LengthConverter.micronsToMils(
        printer.getMargins().getMinBottomMicrons()
    );
    builder.setMinMargins(
        new PrintAttributes.Margins(minLeftMils, minTopMils, minRightMils, minBottomMils));
  }

  /**
   * The account always goes into the printer id, so the same printer seen through two accounts
   * gets two ids, but it appears in the title only when shouldDisplayAccount is true.
   */
  public PrinterInfo createFromPrinter(PrintService printService, Printer printer, String account, boolean shouldDisplayAccount) {
    return createPrinterInfo(
        generatePrinterId(printService, account, printer.getId()),
        printer.getName(),
        printer.getDescription(),
        printer.getPrinterDescription(),
        !shouldDisplayAccount ? null : account);
  }

  /**
   * Local devices have no account, so they get the local-printer id form built from the service
   * name, and a display name built from the privet name without its "(local)" suffix.
   */
  public PrinterInfo createFromPrivetDevice(PrintService printService, PrivetDevice privetDevice) {
    return createPrinterInfo(
        generatePrinterId(printService, null, privetDevice.getServiceName()),
        printService.getResources().getString(
            R.string.local_printer_display_name_format,
            getNameWithoutLocalPostfix(privetDevice.getPrivetInfo().getName())),
        privetDevice.getPrivetInfo().getDescription(),
        privetDevice.getCdd(),
        null);
  }

  public PrinterInfo createPrinterInfo(PrinterId id, String name, String description, CloudDeviceDescription cdd, String account) {
    // A null id or an empty name gives null before anything is built.
    if (id == null || Strings.isNullOrEmpty(name)) {
      return null;
    }
    try {
      String printerTitle;
      if (account != null) {
        printerTitle = String.format("%s (%s)", name, account);
      } else {
        printerTitle = name;
      }
      PrinterInfo.Builder builder = new PrinterInfo.Builder(id, printerTitle, PrinterInfo.STATUS_IDLE);
      builder.setDescription(description);
      // Without a printer section, the PrinterInfo is built with no capabilities.
      if (cdd != null && cdd.getPrinter() != null) {
        PrinterDescriptionSection printer = cdd.getPrinter();
        PrinterCapabilitiesInfo.Builder capBuilder = new PrinterCapabilitiesInfo.Builder(id);
        addMediaSize(capBuilder, printer);
        addResolution(capBuilder, printer);
        setColorModes(capBuilder, printer);
        setMinMargins(capBuilder, printer);
        setDuplexModes(capBuilder, printer);
        builder.setCapabilities(capBuilder.build());
      }
      return builder.build();
    } catch (Exception e) {
      Log.e(TAG, String.format("Cannot create printer info for printer id: %s. Message: %s", id, Strings.nullToEmpty(e.getMessage())));
      return null;
    }
  }

  /**
   * A null account selects the local-printer id form; any other account selects the cloud form,
   * which combines the account with the local id.
   */
  public PrinterId generatePrinterId(PrintService printService, String account, String localId) {
    if (account == null) {
      return printService.generatePrinterId(
          SystemLocalId.getSystemLocalIdForLocalPrinters(localId));
    } else {
      return printService.generatePrinterId(
          SystemLocalId.getSystemLocalIdForCloudPrinters(account, localId));
    }
  }

  String getNameWithoutLocalPostfix(String privetName) {
    // Trimming happens before the suffix is removed, so "Office (local)" becomes "Office " with
    // its inner space kept.
    privetName = privetName.trim();
    if (privetName.endsWith("(local)")) {
      privetName = privetName.substring(0, privetName.length() - "(local)".length());
    }
    return privetName;
  }
}
