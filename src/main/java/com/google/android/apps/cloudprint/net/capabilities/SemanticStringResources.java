/*
 * Turns printer capabilities and their options into the text shown to users, mostly by looking up
 * Android string resources through the one Resources field. Each capability name getter returns
 * one fixed resource. The getDisplayName overloads pick a resource by the option's type, or use
 * the printer's own custom name, or put the option's numbers into a resource template. Option
 * types that none of the cases handle raise CloudPrintCapabilitiesException, so callers must
 * handle that for most option kinds.
 */
package com.google.android.apps.cloudprint.net.capabilities;

import android.content.res.Resources;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.data.cdd.Color;
import com.google.android.apps.cloudprint.data.cdd.Dpi;
import com.google.android.apps.cloudprint.data.cdd.Duplex;
import com.google.android.apps.cloudprint.data.cdd.FitToPage;
import com.google.android.apps.cloudprint.data.cdd.MediaSize;
import com.google.android.apps.cloudprint.data.cdd.PageOrientation;
import com.google.android.apps.cloudprint.exceptions.CloudPrintCapabilitiesException;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.cloudprint.capabilities.Common.MediaSize.Name;

/**
 * Gets the localized display names of printer capabilities and their options from the
 * Android {@link Resources}.
 */
public class SemanticStringResources {

  /**
   * The only state. It is set once in the constructor and is never null after that.
   */
  private final Resources resources;

  public SemanticStringResources(Resources resources) {
    // A null Resources fails here at construction, so every getter can use the field without a
    // check.
    Preconditions.checkNotNull(resources);
    this.resources = resources;
  }

  public String getCollateCapabilityDisplayName() {
    return resources.getString(R.string.cdd_collate);
  }

  public String getColorCapabilityDisplayName() {
    return resources.getString(R.string.cdd_color);
  }

  public String getCopiesCapabilityDisplayName() {
    return resources.getString(R.string.cdd_copies);
  }

  /**
   * Custom colour and custom monochrome options return the printer's own name without any resource
   * lookup. AUTO and the two standard types use fixed resources, and any other type throws.
   */
  public String getDisplayName(Color.Option option) throws CloudPrintCapabilitiesException {
    switch (option.getType()) {
      case AUTO:
        return resources.getString(R.string.cdd_option_color_auto);
      case CUSTOM_COLOR:
      case CUSTOM_MONOCHROME:
        return option.getCustomDisplayName();
      case STANDARD_COLOR:
        return resources.getString(R.string.cdd_option_color_color);
      case STANDARD_MONOCHROME:
        return resources.getString(R.string.cdd_option_color_monochrome);
      default:
        throw new CloudPrintCapabilitiesException("Unknown color option");
    }
  }

  public String getDpiCapabilityDisplayName() {
    return resources.getString(R.string.cdd_dpi);
  }

  public String getDuplexCapabilityDisplayName() {
    return resources.getString(R.string.cdd_duplex);
  }

  public String getFitToPageCapabilityDisplayName() {
    return resources.getString(R.string.cdd_fit_to_page);
  }

  public String getMediaSizeCapabilityDisplayName() {
    return resources.getString(R.string.cdd_media_size);
  }

  public String getPageOrientationCapabilityDisplayName() {
    return resources.getString(R.string.cdd_page_orientation);
  }

  public String getReverseOrderCapabilityDisplayName() {
    return resources.getString(R.string.cdd_reverse);
  }

  public String getDisplayName(Dpi.Option option) {
    // A non-empty custom name wins over the numeric text. Both null and "" fall through to the
    // templates.
    if (!Strings.isNullOrEmpty(option.getCustomDisplayName())) {
      return option.getCustomDisplayName();
    }
    // Equal resolutions use the one-number template, so 300 by 300 passes only 300. Otherwise, for
    // example 600 by 300, both values are passed, horizontal first.
    if (option.getHorizontalDpi() == option.getVerticalDpi()) {
      return resources.getString(R.string.cdd_option_dpi_single, option.getHorizontalDpi());
    }
    return resources.getString(R.string.cdd_option_dpi_double, option.getHorizontalDpi(),
        option.getVerticalDpi());
  }

  /**
   * Only the three listed duplex types have text, and any other type throws.
   */
  public String getDisplayName(Duplex.Option option) throws CloudPrintCapabilitiesException {
    switch (option.getType()) {
      case NO_DUPLEX:
        return resources.getString(R.string.cdd_option_duplex_off);
      case LONG_EDGE:
        return resources.getString(R.string.cdd_option_duplex_long_edge);
      case SHORT_EDGE:
        return resources.getString(R.string.cdd_option_duplex_short_edge);
      default:
        throw new CloudPrintCapabilitiesException("Unknown duplex option");
    }
  }

  /**
   * Each of the five fitting types maps to its own resource, and any other type throws.
   */
  public String getDisplayName(FitToPage.Option option) throws CloudPrintCapabilitiesException {
    switch (option.getType()) {
      case NO_FITTING:
        return resources.getString(R.string.cdd_option_fit_to_page_none);
      case FIT_TO_PAGE:
        return resources.getString(R.string.cdd_option_fit_to_page_fit);
      case FILL_PAGE:
        return resources.getString(R.string.cdd_option_fit_to_page_fill);
      case GROW_TO_PAGE:
        return resources.getString(R.string.cdd_option_fit_to_page_grow);
      case SHRINK_TO_PAGE:
        return resources.getString(R.string.cdd_option_fit_to_page_shrink);
      default:
        throw new CloudPrintCapabilitiesException("Unknown page orientation option");
    }
  }

  public String getDisplayName(MediaSize.Option option) throws CloudPrintCapabilitiesException {
    // A CUSTOM size always shows its measured dimensions and ignores any custom display name.
    if (option.getName() == Name.CUSTOM) {
      int widthUm = option.getWidthMicrons();
      int heightUm = option.getHeightMicrons();
      // Integer division truncates microns to whole millimetres, so 215900 µm gives 215 and 999 µm
      // gives 0.
      return resources.getString(R.string.cdd_option_media_size,
          widthUm / 1000,
          heightUm / 1000);
    }
    if (!Strings.isNullOrEmpty(option.getCustomDisplayName())) {
      return option.getCustomDisplayName();
    }
    // The last fallback uses the string form of the name constant with every underscore turned
    // into a space. It does no resource lookup, so this text is not localized.
    return option.getName().toString().replace("_", " ");
  }

  /**
   * AUTO, LANDSCAPE and PORTRAIT map to resources, and any other type throws.
   */
  public String getDisplayName(PageOrientation.Option option) throws CloudPrintCapabilitiesException {
    switch (option.getType()) {
      case AUTO:
        return resources.getString(R.string.cdd_option_orientation_auto);
      case LANDSCAPE:
        return resources.getString(R.string.cdd_option_orientation_landscape);
      case PORTRAIT:
        return resources.getString(R.string.cdd_option_orientation_portrait);
      default:
        throw new CloudPrintCapabilitiesException("Unknown page orientation option");
    }
  }
}
