/*
 * Builds a Cloud Job Ticket from an Android print job and the printer's capability description.
 * The PrintJobInfo form of create reads the print attributes and asks one helper per setting for a
 * ticket item. Each helper returns null when the description is missing, when it lacks that
 * capability, or when the requested value matches the printer's default option, so the ticket
 * carries only non-default settings. The PrintJob form wraps it, and on releases before M it takes
 * duplex from the job's "duplex" advanced string option instead of from the attributes.
 */
package com.google.android.apps.cloudprint.data.printframework;

import android.os.Build;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintJobInfo;
import android.printservice.PrintJob;
import android.util.Log;

import com.google.android.apps.cloudprint.data.cdd.CloudDeviceDescription;
import com.google.android.apps.cloudprint.data.cdd.Color;
import com.google.android.apps.cloudprint.data.cdd.Dpi;
import com.google.android.apps.cloudprint.data.cdd.MediaSize;
import com.google.android.apps.cloudprint.data.cdd.PageOrientation;
import com.google.android.apps.cloudprint.data.cdd.PrinterDescriptionSection;
import com.google.android.apps.cloudprint.data.cjt.CloudJobTicket;
import com.google.android.apps.cloudprint.data.cjt.ColorTicketItem;
import com.google.android.apps.cloudprint.data.cjt.CopiesTicketItem;
import com.google.android.apps.cloudprint.data.cjt.DpiTicketItem;
import com.google.android.apps.cloudprint.data.cjt.DuplexTicketItem;
import com.google.android.apps.cloudprint.data.cjt.MarginsTicketItem;
import com.google.android.apps.cloudprint.data.cjt.MediaSizeTicketItem;
import com.google.android.apps.cloudprint.data.cjt.PageOrientationTicketItem;
import com.google.android.apps.cloudprint.data.cjt.PageRangeTicketItem;
import com.google.android.apps.cloudprint.data.cjt.PrintTicketSection;
import com.google.common.base.Strings;
import com.google.cloudprint.capabilities.Common;
import com.google.cloudprint.capabilities.Printer;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory for producing Cloud Job Tickets from print jobs.
 */
public class CloudJobTicketFactory {

  private static final String TAG = CloudJobTicketFactory.class.getCanonicalName();

  /**
   * Chooses STANDARD_COLOR when the COLOR bit is set in the requested color mode, otherwise
   * STANDARD_MONOCHROME; a color mode of 0 gives no item.
   */
  private ColorTicketItem getColorTicketItem(PrintAttributes attributes,
      PrinterDescriptionSection cdd) {
    // A color mode is set, the printer has a color capability
    // and the requested color type is not the default option in the cdd.
    int arrributesColorMode = attributes.getColorMode();
    if (arrributesColorMode != 0 && cdd != null && cdd.getColor() != null) {
      Common.Color.Type colorType = Common.Color.Type.STANDARD_MONOCHROME;
      // Example: a mode of COLOR plus MONOCHROME still has the COLOR bit set, so STANDARD_COLOR is
      // chosen.
      if ((arrributesColorMode & PrintAttributes.COLOR_MODE_COLOR) != 0) {
        colorType = Common.Color.Type.STANDARD_COLOR;
      }
      String vendorId = null;
      // Scans every option of the chosen type: the first one marked default ends the method with
      // null, and each non-default match overwrites vendorId, so the last non-default match before
      // any default one wins.
      for (Color.Option colorOption : cdd.getColor().getOption()) {
        if (colorOption.getType().equals(colorType)) {
          if (colorOption.isDefault()) {
            return null;
          } else {
            vendorId = colorOption.getVendorId();
          }
        }
      }
      // Reached when no option of that type is default; if no option of that type exists at all,
      // the item carries only the type and no vendor id.
      ColorTicketItem colorTicketItem = new ColorTicketItem();
      colorTicketItem.setType(colorType);
      if (vendorId != null) {
        colorTicketItem.setVendorId(vendorId);
      }
      return colorTicketItem;
    }
    return null;
  }

  /**
   * Sends a copies item only when more than one copy is asked for and the printer declares a
   * copies capability; a single copy is left out of the ticket.
   */
  private CopiesTicketItem getCopiesTicketItem(PrintJobInfo printJobInfo,
      PrinterDescriptionSection cdd) {
    if (printJobInfo.getCopies() == 1 || cdd == null || cdd.getCopies() == null) {
      return null;
    }
    CopiesTicketItem copiesTicketItem = new CopiesTicketItem();
    copiesTicketItem.setCopies(printJobInfo.getCopies());
    return copiesTicketItem;
  }

  /**
   * Finds the option whose id equals the requested resolution id; if it is default the item is
   * dropped. A non-default match stops the scan, and no match at all still sends the requested dpi
   * values.
   */
  private DpiTicketItem getDpiTicketItem(PrintAttributes attributes, PrinterDescriptionSection cdd) {
    PrintAttributes.Resolution resolution = attributes.getResolution();
    if (resolution != null && cdd != null && cdd.getDpi() != null) {
      for (Dpi.Option dpiOption : cdd.getDpi().getOption()) {
        if (resolution.getId().equals(dpiOption.getId())) {
          if (dpiOption.isDefault()) {
            return null;
          } else {
            break;
          }
        }
      }
      DpiTicketItem ticketItem = new DpiTicketItem();
      ticketItem.setHorizontalDpi(resolution.getHorizontalDpi());
      ticketItem.setVerticalDpi(resolution.getVerticalDpi());
      return ticketItem;
    }
    return null;
  }

  /**
   * Only called on M and later. A duplex mode of 0 means unset and gives no item, while
   * DUPLEX_MODE_NONE maps to an explicit NO_DUPLEX item.
   */
  private DuplexTicketItem getDuplexTicketItem(PrintAttributes attributes,
      PrinterDescriptionSection cdd) {
    int duplex = attributes.getDuplexMode();
    if (duplex == 0) {
      return null;
    }
    if (cdd == null || cdd.getDuplex() == null) {
      // Printer does not support duplex.
      return null;
    }
    DuplexTicketItem ticket = new DuplexTicketItem();
    switch (duplex) {
      case PrintAttributes.DUPLEX_MODE_LONG_EDGE:
        ticket.setType(Printer.Duplex.Type.LONG_EDGE);
        break;
      case PrintAttributes.DUPLEX_MODE_SHORT_EDGE:
        ticket.setType(Printer.Duplex.Type.SHORT_EDGE);
        break;
      case PrintAttributes.DUPLEX_MODE_NONE:
        ticket.setType(Printer.Duplex.Type.NO_DUPLEX);
        break;
      // Any other mode value is logged and treated as if no duplex were requested.
      default:
        Log.e(TAG, "Unknown duplex mode: " + duplex);
        return null;
    }
    return ticket;
  }

  /**
   * Converts the printer's minimum margins from microns to mils and compares them with the
   * requested minimum margins; if all four match, no item is sent, otherwise the requested mils
   * are converted back to microns.
   */
  private MarginsTicketItem getMarginsTicketItem(PrintAttributes attributes,
      PrinterDescriptionSection cdd) {
    PrintAttributes.Margins margins = attributes.getMinMargins();
    if (margins != null && cdd != null && cdd.getMargins() != null) {
      // Comparing in mils absorbs the rounding, e.g. 6350 microns gives 250 mils on both sides.
      if (margins.equals(new PrintAttributes.Margins(
          LengthConverter.micronsToMils(cdd.getMargins().getMinLeftMicrons()),
          LengthConverter.micronsToMils(cdd.getMargins().getMinTopMicrons()),
          LengthConverter.micronsToMils(cdd.getMargins().getMinRightMicrons()),
          LengthConverter.micronsToMils(cdd.getMargins().getMinBottomMicrons())))) {
        return null;
      }
      MarginsTicketItem ticketItem = new MarginsTicketItem();
      ticketItem.setLeftMicrons(LengthConverter.milsToMicrons(margins.getLeftMils()));
      ticketItem.setTopMicrons(LengthConverter.milsToMicrons(margins.getTopMils()));
      ticketItem.setRightMicrons(LengthConverter.milsToMicrons(margins.getRightMils()));
      ticketItem.setBottomMicrons(LengthConverter.milsToMicrons(margins.getBottomMils()));
      return ticketItem;
    }
    return null;
  }

  /**
   * Matches the requested media size by id against the printer's options. A default match gives no
   * item, and a non-default match sends the option's own micron dimensions, which avoids a round
   * trip through mils.
   */
  private MediaSizeTicketItem getMediaSizeTicketItem(PrintAttributes attributes,
      PrinterDescriptionSection cdd) {
    PrintAttributes.MediaSize mediaSize = attributes.getMediaSize();
    if (mediaSize != null && cdd != null && cdd.getMediaSize() != null) {
      for (MediaSize.Option option : cdd.getMediaSize().getOption()) {
        if (mediaSize.getId().equals(option.getId())) {
          if (option.isDefault()) {
            return null;
          } else {
            MediaSizeTicketItem mediaSizeItem = new MediaSizeTicketItem();
            mediaSizeItem.setWidthMicrons(option.getWidthMicrons());
            mediaSizeItem.setHeightMicrons(option.getHeightMicrons());
            return mediaSizeItem;
          }
        }
      }

      // The size is not on the list of the printer's supported sizes, so send the requested
      // dimensions with the short edge as width.
      int minSide =
          LengthConverter.milsToMicrons(Math.min(mediaSize.getWidthMils(),
              mediaSize.getHeightMils()));
      int maxSide =
          LengthConverter.milsToMicrons(Math.max(mediaSize.getWidthMils(),
              mediaSize.getHeightMils()));

      Log.e(TAG,
          "Could not find CDD media corresponding to the one in printAttributes.  Print "
              + "attributes size (WxH), mils: " + mediaSize.getWidthMils() + "x"
              + mediaSize.getHeightMils() + ". Using short edge as width");

      MediaSizeTicketItem mediaSizeItem = new MediaSizeTicketItem();
      mediaSizeItem.setWidthMicrons(minSide);
      mediaSizeItem.setHeightMicrons(maxSide);
      return mediaSizeItem;
    }
    return null;
  }

  /**
   * Orientation is derived only from the requested media size: portrait when isPortrait is true,
   * otherwise landscape.
   */
  private PageOrientationTicketItem getPageOrientationTicketItem(PrintAttributes attributes,
      PrinterDescriptionSection cdd) {
    PrintAttributes.MediaSize printAttributesMediaSize = attributes.getMediaSize();
    if (printAttributesMediaSize != null && cdd != null &&
        cdd.getPageOrientation() != null) {
      Printer.PageOrientation.Type pageOrientation = Printer.PageOrientation.Type.LANDSCAPE;
      if (printAttributesMediaSize.isPortrait()) {
        pageOrientation = Printer.PageOrientation.Type.PORTRAIT;
      }
      // Returns null only when a default option has the same type; if the printer lists no option
      // of that type, the item is still sent.
      for (PageOrientation.Option option : cdd.getPageOrientation().getOption()) {
        if (option.isDefault() && option.getType().equals(pageOrientation)) {
          return null;
        }
      }
      PageOrientationTicketItem orientationItem = new PageOrientationTicketItem();
      orientationItem.setType(pageOrientation);
      return orientationItem;
    }
    return null;
  }

  /**
   * Android page ranges are 0-based, while ticket intervals are 1-based, so both ends are shifted
   * by one; e.g. PageRange(0, 4) becomes Interval(1, 5).
   */
  private PageRangeTicketItem getPageRangeTicketItem(PrintJobInfo printJobInfo,
      PrinterDescriptionSection cdd) {
    PageRange[] pages = printJobInfo.getPages();
    // A single ALL_PAGES range gives no item; an empty array passes this test and yields an item
    // with an empty interval list.
    if (cdd != null && pages != null && (pages.length != 1 || !pages[0]
        .equals(PageRange.ALL_PAGES))) {
      List<PageRangeTicketItem.Interval> intervals =
          new ArrayList<PageRangeTicketItem.Interval>(pages.length);
      for (PageRange page : pages) {
        intervals.add(
            new PageRangeTicketItem.Interval(page.getStart() + 1, page.getEnd() + 1));
      }
      PageRangeTicketItem pageRangeTicketItem = new PageRangeTicketItem();
      pageRangeTicketItem.setIntervals(intervals);
      return pageRangeTicketItem;
    }
    return null;
  }

  /**
   * Version stays "1.0" unless the description has a printer section, in which case its own
   * version is copied. With no printer section, cdd is null and every helper returns null, so the
   * ticket has only the version and an empty printer section.
   */
  public CloudJobTicket create(PrintJobInfo printJob, CloudDeviceDescription capabilities) {
    PrintTicketSection printerJobTicket = new PrintTicketSection();
    String version = "1.0";
    PrinterDescriptionSection cdd = null;
    if (capabilities != null && capabilities.getPrinter() != null) {
      version = capabilities.getVersion();
      cdd = capabilities.getPrinter();
    }
    PrintAttributes attributes = printJob.getAttributes();
    printerJobTicket.setColor(getColorTicketItem(attributes, cdd));
    printerJobTicket.setPageOrientation(getPageOrientationTicketItem(attributes, cdd));
    printerJobTicket.setMargins(getMarginsTicketItem(attributes, cdd));
    printerJobTicket.setMediaSize(getMediaSizeTicketItem(attributes, cdd));
    printerJobTicket.setDpi(getDpiTicketItem(attributes, cdd));
    // Before M the attributes have no duplex mode; the PrintJob form of create fills duplex from
    // the advanced option on those releases.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      printerJobTicket.setDuplex(getDuplexTicketItem(attributes, cdd));
    }
    printerJobTicket.setCopies(getCopiesTicketItem(printJob, cdd));
    printerJobTicket.setPageRange(getPageRangeTicketItem(printJob, cdd));
    CloudJobTicket cjt = new CloudJobTicket();
    cjt.setVersion(version);
    cjt.setPrinter(printerJobTicket);
    return cjt;
  }

  /**
   * Creates CJT (cloud job ticket) based on PrintJob and CDD.
   * Also, adds advanced options to CJT on android versions where they are not part of the
   * print attributes.
   * Note: PrintJob have to contain print job advanced options in order to add it in CJT and send
   * it to Cloud Print server.
   *
   * Now, there is only one advanced option - duplex option, i.e. how printer should print pages in
   * document:
   * 1) One Sided
   * 2) Long Edge (Book-Like)
   * 3) Short Edge (Flip Book)
   *
   * @param printJob - print job contains all information about print job
   * @param capabilities printer capabilities
   * @return Cloud job ticket that represents all information about job,
   * including print job advanced options (like duplex option) needed to Cloud Print Server
   */

  public CloudJobTicket create(PrintJob printJob, CloudDeviceDescription capabilities) {
    // The ticket must be built first, because addAdvancedOptions writes into the printer section
    // that this call sets.
    CloudJobTicket printTicket = create(printJob.getInfo(), capabilities);
    AdvancedOptionsParser.addAdvancedOptions(printJob, printTicket);
    return printTicket;
  }

  /**
   * Parses advanced options of a PrintJob into CJT items.
   * Only the duplex option is handled.
   */
  private static class AdvancedOptionsParser {

    /**
     * On M and later this does nothing, so the attribute-based duplex item set by create is kept.
     */
    public static void addAdvancedOptions(PrintJob printJob, CloudJobTicket printTicket) {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        printTicket.getPrinter().setDuplex(getDuplexTicketItem(printJob));
      }
    }

    /**
     * A null or empty option gives no item. Otherwise the stored value must be exactly the name of
     * a Printer.Duplex.Type constant, such as LONG_EDGE.
     */
    private static DuplexTicketItem getDuplexTicketItem(PrintJob printJob) {
      String value = printJob.getAdvancedStringOption("duplex");
      if (Strings.isNullOrEmpty(value)) {
        return null;
      }
      DuplexTicketItem duplexTicketItem = new DuplexTicketItem();
      Log.d(TAG, "Duplex mode: " + value);
      // The stored value must be exactly the name of a Printer.Duplex.Type constant; otherwise
      // valueOf throws IllegalArgumentException.
      duplexTicketItem.setType(Printer.Duplex.Type.valueOf(value));
      return duplexTicketItem;
    }
  }
}
