/*
 * Checks how one printer description turns into what the print dialog offers, how a job's chosen
 * options turn into a job ticket, and how a PDF turns into PWG raster for that printer. The CDD
 * constant drives all three tests. The first builds a PrinterInfo and then a ticket from the
 * options picked out of it. The second reads option labels from the app's resources. The third
 * converts a two-page PDF and decodes the raster page by page to check its headers and pixels.
 */
package com.google.android.apps.cloudprint.data.printframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintJobInfo;
import android.print.PrinterCapabilitiesInfo;
import android.print.PrinterId;
import android.print.PrinterInfo;

import com.google.android.apps.cloudprint.base.JsonConversion;
import com.google.android.apps.cloudprint.conversion.PdfToPwgRasterConverter;
import com.google.android.apps.cloudprint.data.Printer;
import com.google.android.apps.cloudprint.data.cdd.CloudDeviceDescription;
import com.google.android.apps.cloudprint.data.cdd.Dpi;
import com.google.android.apps.cloudprint.data.cdd.MediaSize;
import com.google.android.apps.cloudprint.data.cjt.CloudJobTicket;
import com.google.android.apps.cloudprint.net.capabilities.SemanticStringResources;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
public class CapabilitiesTest {

    /**
     * One printer description with every kind of option the tests read. A4 and 100 dpi are the
     * defaults, the third media size is custom, and margins have only minimums and no option list.
     */
    static final String CDD = "{\"version\":\"1.0\",\"printer\":{"
            + "\"supported_content_type\":[{\"content_type\":\"image/pwg-raster\"}],"
            + "\"pwg_raster_config\":{\"document_sheet_back\":\"FLIPPED\"},"
            + "\"copies\":{\"default\":1,\"max\":99},"
            + "\"color\":{\"option\":[{\"type\":\"STANDARD_COLOR\",\"is_default\":true},"
            + "{\"type\":\"STANDARD_MONOCHROME\",\"vendor_id\":\"mono\"}]},"
            + "\"duplex\":{\"option\":[{\"type\":\"NO_DUPLEX\",\"is_default\":true},"
            + "{\"type\":\"LONG_EDGE\"}]},"
            + "\"dpi\":{\"option\":[{\"horizontal_dpi\":100,\"vertical_dpi\":100,\"is_default\":true},"
            + "{\"horizontal_dpi\":600,\"vertical_dpi\":300}]},"
            + "\"margins\":{\"min_top_microns\":5000,\"min_right_microns\":5000,"
            + "\"min_bottom_microns\":5000,\"min_left_microns\":5000},"
            + "\"media_size\":{\"option\":[{\"name\":\"ISO_A4\",\"width_microns\":210000,"
            + "\"height_microns\":297000,\"is_default\":true},{\"name\":\"NA_LETTER\","
            + "\"width_microns\":215900,\"height_microns\":279400},{\"name\":\"CUSTOM\","
            + "\"width_microns\":100000,\"height_microns\":150000,\"custom_display_name\":\"Card\"}]},"
            + "\"page_orientation\":{\"option\":[{\"type\":\"PORTRAIT\",\"is_default\":true},"
            + "{\"type\":\"LANDSCAPE\"}]}}}";

    private final Context context = RuntimeEnvironment.getApplication();

    private Printer printer() throws Exception {
        return new JsonConversion().parse("{\"id\":\"p1\",\"displayName\":\"Office\","
                + "\"description\":\"2nd floor\",\"type\":\"GOOGLE\",\"capabilities\":" + CDD + "}",
                Printer.class);
    }

    @Test
    public void capabilitiesBecomePrinterEntryAndTicket() throws Exception {
        Printer printer = printer();
        PrinterId id = new PrinterId(new ComponentName(context, "Service"), "p1");
        PrinterInfo info = new PrinterInfoFactory(context).createPrinterInfo(id, printer.getName(),
                printer.getDescription(), printer.getPrinterDescription(), "me@example.com");
        // The account name is appended to the printer name, as the assertion shows.
        assertEquals("Office (me@example.com)", info.getName());
        PrinterCapabilitiesInfo caps = info.getCapabilities();
        assertEquals(3, caps.getMediaSizes().size());
        // A media size id joins the name with width x height in microns.
        assertEquals("ISO_A4:210000x297000", caps.getDefaults().getMediaSize().getId());
        // The custom size is labelled with its custom_display_name.
        assertEquals("Card", caps.getMediaSizes().get(2).getLabel(context.getPackageManager()));
        assertEquals("Dpi:100x100", caps.getDefaults().getResolution().getId());
        // Horizontal and vertical dpi differ here, so the label shows both.
        assertEquals("600 x 300 dpi", caps.getResolutions().get(1).getLabel());
        assertEquals(PrintAttributes.COLOR_MODE_COLOR | PrintAttributes.COLOR_MODE_MONOCHROME,
                caps.getColorModes());
        assertEquals(PrintAttributes.COLOR_MODE_COLOR, caps.getDefaults().getColorMode());
        assertEquals(PrintAttributes.DUPLEX_MODE_NONE | PrintAttributes.DUPLEX_MODE_LONG_EDGE,
                caps.getDuplexModes());
        // 5000 microns is 5 mm, or 0.19685 inch, which is 196.85 mils and rounds to 197.
        assertEquals(197, caps.getMinMargins().getLeftMils());

        // The print dialog hands back the options chosen among those of the entry.
        PrintJobInfo job = new PrintJobInfo();
        job.setCopies(2);
        // Page ranges are zero-based here, so page 0 to 0 becomes interval 1 to 1 in the ticket,
        // as checked below.
        job.setPages(new PageRange[] {new PageRange(0, 0)});
        job.setAttributes(new PrintAttributes.Builder()
                .setMediaSize(caps.getMediaSizes().get(1))
                .setResolution(caps.getResolutions().get(1))
                .setColorMode(PrintAttributes.COLOR_MODE_MONOCHROME)
                .setDuplexMode(PrintAttributes.DUPLEX_MODE_LONG_EDGE)
                .setMinMargins(caps.getMinMargins())
                .build());
        CloudJobTicket ticket =
                new CloudJobTicketFactory().create(job, printer.getPrinterDescription());
        String json = new JsonConversion().serialize(ticket);
        assertTrue(json, json.contains("\"copies\":{\"copies\":2}"));
        // The chosen option carries its vendor_id from the description into the ticket.
        assertTrue(json, json.contains("\"color\":{\"type\":\"STANDARD_MONOCHROME\",\"vendor_id\":\"mono\"}"));
        assertTrue(json, json.contains("\"duplex\":{\"type\":\"LONG_EDGE\"}"));
        assertTrue(json, json.contains("\"media_size\":{\"height_microns\":279400,\"width_microns\":215900}"));
        assertTrue(json, json.contains("\"dpi\":{\"horizontal_dpi\":600,\"vertical_dpi\":300}"));
        assertTrue(json, json.contains("\"page_range\":{\"interval\":[{\"end\":1,\"start\":1}]}"));
        // Values equal to the printer's defaults or minimums are left to the printer.
        assertFalse(json, json.contains("margins"));
        assertFalse(json, json.contains("page_orientation"));
    }

    @Test
    public void labelsOfCapabilitiesAndOptions() throws Exception {
        Resources resources = context.getResources();
        SemanticStringResources labels = new SemanticStringResources(resources);
        CloudDeviceDescription cdd = printer().getPrinterDescription();
        assertEquals("Paper size", labels.getMediaSizeCapabilityDisplayName());
        MediaSize.Option a4 = cdd.getPrinter().getMediaSize().getOption().get(0);
        // The label is the option name with its underscore turned into a space.
        assertEquals("ISO A4", labels.getDisplayName(a4));
        // A custom size shows its dimensions even when it has a name of its own.
        assertEquals("100 x 150 mm",
                labels.getDisplayName(cdd.getPrinter().getMediaSize().getOption().get(2)));
        Dpi.Option dpi = cdd.getPrinter().getDpi().getDefaultOption();
        assertEquals("100 dpi", labels.getDisplayName(dpi));
        assertEquals("Color", labels.getDisplayName(cdd.getPrinter().getColor().getDefaultOption()));
        assertEquals("Long edge",
                labels.getDisplayName(cdd.getPrinter().getDuplex().getOption().get(1)));
        // Margins list no options, so there is no default option to read.
        assertNull(cdd.getPrinter().getMargins().getDefaultOption());
    }

    @Test
    public void pdfBecomesPwgRasterWithBackSidePerPrinter() throws Exception {
        // Builds two A4 pages, each with a filled 200-point square at x 100. The square is at y
        // 100 on page 0 and y 400 on page 1, measured up from the bottom.
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < 2; i++) {
                PDPage page = new PDPage(PDRectangle.A4);
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.addRect(100, 100 + 300 * i, 200, 200);
                    content.fill();
                }
            }
            document.save(pdf);
        }
        // The ticket names no size or dpi, so the converter falls back on the printer's defaults
        // of A4 at 100 dpi.
        CloudJobTicket ticket = new JsonConversion().parse(
                "{\"version\":\"1.0\",\"print\":{\"duplex\":{\"type\":\"LONG_EDGE\"},"
                        + "\"color\":{\"type\":\"STANDARD_MONOCHROME\"}}}", CloudJobTicket.class);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The printer description supplies the FLIPPED back side that decides how the second page
        // is turned.
        new PdfToPwgRasterConverter().pdfToPwgRaster(context,
                new ByteArrayInputStream(pdf.toByteArray()), out, ticket,
                printer().getPrinterDescription().getPrinter());

        ByteBuffer pwg = ByteBuffer.wrap(out.toByteArray());
        // The stream opens with a four-byte sync word, so the first page header starts at offset
        // 4.
        assertEquals("RaS2", new String(out.toByteArray(), 0, 4, "US-ASCII"));
        pwg.position(4);
        for (int page = 0; page < 2; page++) {
            int header = pwg.position();
            assertEquals(1, pwg.getInt(header + 272)); // duplex
            // The resolution is the default 100 dpi, because the ticket chose none.
            assertEquals(100, pwg.getInt(header + 276));
            int width = pwg.getInt(header + 372);
            int height = pwg.getInt(header + 376);
            // A4 is 8.27 by 11.69 inches, which at 100 dpi truncates to 826 by 1169 pixels.
            assertEquals(826, width);
            assertEquals(1169, height);
            assertEquals(8, pwg.getInt(header + 388)); // monochrome
            assertEquals(2, pwg.getInt(header + 452)); // page count
            // FLIPPED with long-edge binding mirrors the back side along the feed axis.
            assertEquals(1, pwg.getInt(header + 456));
            assertEquals(page == 0 ? 1 : -1, pwg.getInt(header + 460));
            // Each header is 1796 bytes long, and the page's pixels follow it.
            pwg.position(header + 1796);
            byte[] gray = new byte[width * height];
            // Each line starts with a byte giving the line's repeat count minus one. Then runs
            // fill the line's width.
            for (int rows = 0; rows < height; ) {
                int repeat = (pwg.get() & 0xff) + 1;
                for (int pixels = 0; pixels < width; ) {
                    int count = pwg.get() & 0xff;
                    // A count below 128 repeats the next byte count+1 times. Otherwise 257-count
                    // literal bytes follow.
                    int run = count < 128 ? count + 1 : 257 - count;
                    byte value = count < 128 ? pwg.get() : 0;
                    for (int i = 0; i < run; i++) {
                        gray[rows * width + pixels++] = count < 128 ? value : pwg.get();
                    }
                }
                // The decoded line is copied into the repeated lines below it, so each line is
                // decoded only once.
                for (int i = 1; i < repeat; i++) {
                    System.arraycopy(gray, rows * width, gray, (rows + i) * width, width);
                }
                rows += repeat;
            }
            // Paper the PDF leaves blank stays white; the square (flipped on the back) is dark.
            assertEquals((byte) 0xff, gray[10 * width + 10]);
            // At 100/72 pixels per point, the square spans columns 139 to 417, centred near 278.
            // On page 0 it spans rows 752 to 1030, centred near 892. Page 1's square would sit at
            // rows 336 to 614, but turned upside down it lands around row 694.
            assertEquals(0, gray[(page == 0 ? 892 : 694) * width + 278]);
        }
        // After two pages the stream is fully used, so there is no third page and no trailing
        // data.
        assertFalse(pwg.hasRemaining());
    }
}
