/*
 * Drives the app's print service through a PrintSpooler the test creates, with ALICE and BOB
 * signed in and one cloud printer each. setUp hides BOB's printers by writing the same shared
 * preference the settings page writes, so at first only ALICE's Office is listed. found hands a
 * local PrivetPrinter to discovery as if mDNS had seen it. assertPrinters polls until the
 * spooler's names equal the expected set, and choose starts state tracking and waits for
 * capabilities. Jobs are followed until the spooler marks them completed, and then the tests
 * inspect what the server or the local printer received.
 */
package com.google.android.apps.cloudprint.printdialog.services;

import static com.google.android.apps.cloudprint.StandIns.ALICE;
import static com.google.android.apps.cloudprint.StandIns.BOB;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.content.ContentResolver;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintJobInfo;
import android.print.PrinterCapabilitiesInfo;
import android.print.PrinterInfo;

import com.google.android.apps.cloudprint.PrintSpooler;
import com.google.android.apps.cloudprint.StandIns;
import com.google.android.apps.cloudprint.data.DnsServiceInfo;
import com.google.android.apps.cloudprint.data.printframework.AccountPreferenceKey;
import com.google.android.apps.cloudprint.data.printframework.AccountPreferenceValues;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubs.server.CloudPrintServer;
import stubs.server.PrivetPrinter;

@RunWith(RobolectricTestRunner.class)
public class PrintServiceTest {
    /**
     * Names as the dialog lists them: cloud printers carry their account in parentheses, local
     * ones carry "(local)".
     */
    private static final String OFFICE = "Office (" + ALICE.name + ")";
    private static final String ATTIC = "Attic (" + BOB.name + ")";
    private static final String HALL = "Hall printer (local)";
    private StandIns standIns;
    private CloudPrintServer server;
    private CloudPrintServer.Printer office;
    private CloudPrintServer.Printer attic;
    private PrintSpooler spooler;

    @Before
    public void setUp() throws Exception {
        standIns = new StandIns(ALICE, BOB);
        server = standIns.server;
        office = server.addPrinter(ALICE.name, "Office", PrivetPrinter.CAPABILITIES);
        attic = server.addPrinter(BOB.name, "Attic", PrivetPrinter.CAPABILITIES);
        // BOB's printers start hidden, so the first listings hold only ALICE's and local printers.
        show(BOB, AccountPreferenceValues.NONE);
        spooler = new PrintSpooler();
    }

    @After
    public void tearDown() {
        standIns.stop();
    }

    /** Sets which of the account's printers the print dialog shows, as its settings page does. */
    private void show(Account account, AccountPreferenceValues value) {
        // File name and key must match what the app reads; commit writes synchronously, so the
        // next poll sees the change.
        standIns.context.getSharedPreferences("__cloud_print_preferences__", 0).edit()
                .putString(AccountPreferenceKey.getPreferenceKey(account), value.getValue())
                .commit();
    }

    /** A local printer on the network, as discovery finds it. */
    private void found(PrivetPrinter printer) throws Exception {
        standIns.discovery.onDnsServiceFound(new DnsServiceInfo(printer.getName(),
                printer.getPort(), (Inet4Address) InetAddress.getByName("127.0.0.1")));
    }

    /** Lets the dialog show these printers and no others. */
    private void assertPrinters(String... names) throws Exception {
        Set<String> expected = new HashSet<>(List.of(names));
        try {
            // Compared as sets, so order and repeats in the spooler's list don't matter; on
            // timeout the rethrown error lists the names actually shown.
            standIns.runUntil(() -> new HashSet<>(spooler.printerNames()).equals(expected));
        } catch (AssertionError e) {
            throw new AssertionError("Printers: " + spooler.printerNames(), e);
        }
    }

    /** Starts tracking the printer, as the dialog does for the one chosen, until it has options. */
    private PrinterInfo choose(String name) throws Exception {
        // Tracking is what starts the capability fetch; the printer is looked up again on each
        // poll because a PrinterInfo can't change, so its capabilities arrive in a new object.
        spooler.service.startPrinterStateTracking(spooler.printer(name).getId());
        standIns.runUntil(() -> spooler.printer(name).getCapabilities() != null);
        return spooler.printer(name);
    }

    /**
     * Two blank pages saved with PDFBox; the tests later compare these exact bytes with what was
     * received.
     */
    private static byte[] twoPagePdf() throws Exception {
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage());
            document.addPage(new PDPage());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            document.save(out);
            return out.toByteArray();
        }
    }

    private void assertCompleted(PrintJobInfo job) throws Exception {
        // Re-reads the job by id on each poll; a job that never completes leaves the poll running
        // until runUntil fails.
        standIns.runUntil(() -> spooler.getPrintJobInfo(job.getId()).getState()
                == PrintJobInfo.STATE_COMPLETED);
    }

    @Test
    public void dialogShowsShownAccountsAndLocalPrintersAndDropsDeletedOnes() throws Exception {
        // Hall is reported before discovery starts, so the service must list a device it already
        // knows of.
        found(standIns.printer);
        spooler.startDiscovery();
        assertPrinters(OFFICE, HALL);
        // Office offers two media sizes, and Hall's color modes must be the bitwise OR of color
        // and monochrome.
        assertTrue(choose(OFFICE).getCapabilities().getMediaSizes()
                .size() == 2);
        assertTrue(choose(HALL).getCapabilities().getColorModes()
                == (PrintAttributes.COLOR_MODE_COLOR | PrintAttributes.COLOR_MODE_MONOCHROME));

        // Showing all of BOB's printers must add Attic without restarting discovery.
        show(BOB, AccountPreferenceValues.ALL);
        assertPrinters(OFFICE, ATTIC, HALL);

        server.deletePrinter(attic.id);
        // Deleting on the server isn't enough by itself: a sync of BOB's account with the cloud
        // print provider must run before Attic leaves the list.
        ContentResolver.requestSync(BOB, "com.google.android.apps.cloudprint.cloudprintprovider",
                new Bundle());
        assertPrinters(OFFICE, HALL);
    }

    @Test
    public void jobForCloudPrinterIsSubmittedWithItsTicket() throws Exception {
        spooler.startDiscovery();
        assertPrinters(OFFICE);
        PrinterCapabilitiesInfo caps = choose(OFFICE).getCapabilities();
        byte[] pdf = twoPagePdf();
        // Two copies, the second media size, monochrome and long-edge duplex; the ticket checks
        // below confirm each one reached the server.
        PrintJobInfo job = spooler.print(spooler.printer(OFFICE).getId(),
                "minutes", pdf, 2, new PrintAttributes.Builder()
                        .setMediaSize(caps.getMediaSizes().get(1))
                        .setResolution(caps.getResolutions().get(0))
                        .setColorMode(PrintAttributes.COLOR_MODE_MONOCHROME)
                        .setDuplexMode(PrintAttributes.DUPLEX_MODE_LONG_EDGE)
                        .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                        .build());
        assertCompleted(job);

        CloudPrintServer.Job sent = server.getJobs(ALICE.name).get(0);
        assertEquals(office.id, sent.printerId);
        assertArrayEquals(pdf, sent.content);
        assertTrue(sent.ticket, sent.ticket.contains("\"copies\":{\"copies\":2}"));
        assertTrue(sent.ticket, sent.ticket.contains("STANDARD_MONOCHROME"));
        assertTrue(sent.ticket, sent.ticket.contains("LONG_EDGE"));
        // 215900 microns is 8.5 inches (8.5 × 25400), the width the second media size is expected
        // to send.
        assertTrue(sent.ticket, sent.ticket.contains("\"width_microns\":215900"));
    }

    @Test
    public void jobForLocalPrinterGoesAsPdfOrAsRaster() throws Exception {
        // Copier's capabilities are CAPABILITIES with the PDF content type removed, so PDF is no
        // format it accepts.
        PrivetPrinter copier = new PrivetPrinter(server, "Copier", PrivetPrinter.CAPABILITIES
                .replace("{\"content_type\":\"application/pdf\"},", "")).start();
        try {
            found(standIns.printer);
            found(copier);
            // Hiding ALICE's printers leaves only the two local ones.
            show(ALICE, AccountPreferenceValues.NONE);
            spooler.startDiscovery();
            assertPrinters(HALL, "Copier (local)");
            byte[] pdf = twoPagePdf();
            for (String name : List.of(HALL, "Copier (local)")) {
                PrinterCapabilitiesInfo caps = choose(name).getCapabilities();
                // One copy each, with the printer's own default attributes.
                assertCompleted(spooler.print(spooler.printer(name).getId(), "minutes", pdf, 1,
                        caps.getDefaults()));
            }

            // Hall, which takes PDF, must receive the unchanged bytes and a job id.
            PrivetPrinter.Document asPdf = standIns.printer.getDocuments().get(0);
            assertEquals("application/pdf", asPdf.contentType);
            assertArrayEquals(pdf, asPdf.content);
            assertTrue(asPdf.jobId != null);
            // Copier must receive PWG raster, whose data begins with the sync word "RaS2".
            PrivetPrinter.Document asRaster = copier.getDocuments().get(0);
            assertEquals("image/pwg-raster", asRaster.contentType);
            assertEquals("RaS2", new String(asRaster.content, 0, 4, "US-ASCII"));
        } finally {
            copier.stop();
        }
    }
}
