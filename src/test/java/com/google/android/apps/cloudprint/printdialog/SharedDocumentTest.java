/*
 * Runs the share-to-print flow under Robolectric: another app's send intent reaches the launcher,
 * which opens the printer picker, whose chosen printer opens the print preview, and the preview's
 * result is handed back to the picker by hand. setUp gives the ALICE account one plain printer and
 * one whose terms are not yet accepted. share, pick and finish must run in that order, since
 * finish reads the preview intent stored by the latest pick.
 */
package com.google.android.apps.cloudprint.printdialog;

import static com.google.android.apps.cloudprint.StandIns.ALICE;
import static com.google.android.apps.cloudprint.StandIns.BOB;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.StandIns;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import stubs.server.CloudPrintServer;
import stubs.server.PrivetPrinter;

@RunWith(RobolectricTestRunner.class)
public class SharedDocumentTest {
    private StandIns standIns;
    private CloudPrintServer server;
    private CloudPrintServer.Printer office;
    private CloudPrintServer.Printer shop;
    /**
     * Intent of the most recently opened preview; finish needs it to return that preview's result
     * to the picker.
     */
    private Intent previewIntent;

    @Before
    public void setUp() throws Exception {
        standIns = new StandIns(ALICE);
        server = standIns.server;
        office = server.addPrinter(ALICE.name, "Office", PrivetPrinter.CAPABILITIES);
        shop = server.addPrinter(ALICE.name, "Copy shop", PrivetPrinter.CAPABILITIES);
        // This type together with unaccepted terms is what the terms test expects to raise a terms
        // dialog on picking this printer.
        shop.type = "FEDEX";
        shop.tosAccepted = false;
    }

    @After
    public void tearDown() {
        standIns.stop();
    }

    /** Shares with the launcher as another app does; returns the printer picker it opens. */
    private PrinterPickerActivity share(Intent send) throws Exception {
        CloudPrintLauncherActivity launcher =
                Robolectric.buildActivity(CloudPrintLauncherActivity.class, send).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // The launcher must forward a share straight to the picker; any other next activity fails
        // here.
        assertEquals(PrinterPickerActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PrinterPickerActivity.class, next).setup().get();
    }

    /** Taps a printer in the picker; returns the print preview once it shows the options. */
    private PrintPreviewActivity pick(PrinterPickerActivity picker, String name) throws Exception {
        View root = picker.getWindow().getDecorView();
        // The picker is polled until the named row appears, and only then is its position taken.
        standIns.runUntil(() -> standIns.rows(root).contains(name));
        standIns.row(root, standIns.rows(root).indexOf(name)).performClick();
        // The picker starts the preview for a result, so the intent is kept for finish to answer
        // against.
        previewIntent = shadowOf(picker).getNextStartedActivityForResult().intent;
        PrintPreviewActivity screen = Robolectric.buildActivity(PrintPreviewActivity.class,
                previewIntent).setup().get();
        // The preview is only returned once its options table has rows, so callers can look
        // options up by label at once.
        standIns.runUntil(() -> ((ViewGroup) screen.findViewById(R.id.semantic_capabilities))
                .getChildCount() > 0);
        return screen;
    }

    /** Hands the preview's outcome back to the picker, as the system does. */
    private void finish(PrinterPickerActivity picker, PrintPreviewActivity preview) {
        // The preview must already be finishing; its result code is then delivered to the picker
        // with no data.
        assertTrue(preview.isFinishing());
        shadowOf(picker).receiveResult(previewIntent, shadowOf(preview).getResultCode(), null);
    }

    /** The options row whose label is this. */
    private static View option(Activity preview, String label) {
        ViewGroup table = (ViewGroup) preview.findViewById(R.id.semantic_capabilities);
        List<String> labels = new java.util.ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            View row = table.getChildAt(i);
            labels.add(((TextView) row.findViewById(R.id.capability_name)).getText().toString());
            // Labels are collected in order so a missing option reports every label that was
            // present.
            if (label.equals(labels.get(i))) {
                return row;
            }
        }
        throw new AssertionError("No option " + label + " in " + labels);
    }

    @Test
    public void sharedPdfIsPrintedWithTheChosenOptions() throws Exception {
        File pdf = new File(standIns.context.getCacheDir(), "minutes.pdf");
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage());
            // A one-page PDF in the cache directory lets the job content be compared byte for byte
            // with the file.
            document.save(pdf);
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pdf));
        PrinterPickerActivity picker = share(send);
        PrintPreviewActivity preview = pick(picker, "Office");

        ViewGroup copies = (ViewGroup) option(preview, "Copies:").findViewById(R.id.value);
        // The copy count is edited in the last child of the value group, with focus taken and
        // dropped around the edit as a user would, so the value is in place before printing.
        EditText count = (EditText) copies.getChildAt(copies.getChildCount() - 1);
        count.requestFocus();
        count.setText("2");
        count.clearFocus();
        Spinner color = (Spinner) option(preview, "Color:").findViewById(R.id.select_capability);
        // Selecting the second color entry is expected to put STANDARD_MONOCHROME in the ticket,
        // as checked below.
        color.setSelection(1);
        standIns.runUntil(() -> true);
        shadowOf(preview).clickMenuItem(R.id.print);
        // The sending notification comes first, then the job reaches the server; the submitted
        // notification is only looked for after the result is passed back.
        standIns.runUntil(() -> notified(R.string.document_sending));
        standIns.runUntil(() -> server.getJobs(ALICE.name).size() == 1);

        CloudPrintServer.Job job = server.getJobs(ALICE.name).get(0);
        assertEquals("minutes.pdf", job.title);
        assertEquals(office.id, job.printerId);
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), job.content);
        // The ticket is JSON text, so the copies edit is checked as the literal pair with the
        // number 2.
        assertTrue(job.ticket, job.ticket.contains("\"copies\":2"));
        assertTrue(job.ticket, job.ticket.contains("STANDARD_MONOCHROME"));
        finish(picker, preview);
        // A successful preview also finishes the picker, unlike the declined one in the terms
        // test.
        assertTrue(picker.isFinishing());
        standIns.runUntil(() -> notified(R.string.document_submitted));
    }

    /** Whether a notification with this ticker shows now. */
    private boolean notified(int ticker) {
        // Compares the ticker text of every posted notification with the string resource.
        return shadowOf((NotificationManager) standIns.context.getSystemService(
                Context.NOTIFICATION_SERVICE)).getAllNotifications().stream().anyMatch(
                        n -> standIns.context.getString(ticker).equals(String.valueOf(n.tickerText)));
    }

    @Test
    public void sharedTextWithSearchAndPrinterTerms() throws Exception {
        PrinterPickerActivity picker = share(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Milk, eggs"));
        View root = picker.getWindow().getDecorView();
        standIns.runUntil(() -> standIns.rows(root).contains("Office"));
        SearchView search = (SearchView) MenuItemCompat.getActionView(
                StandIns.find(root, Toolbar.class).getMenu().findItem(R.id.menu_search));
        // Searching "shop" must leave only the Copy shop row, hiding Office.
        search.setQuery("shop", false);
        standIns.assertRows(root, "Copy shop");

        PrintPreviewActivity preview = pick(picker, "Copy shop");
        AlertDialog terms = standIns.dialog();
        // Declining ends the preview without printing; after finish the picker stays open and the
        // server still has the terms unaccepted.
        terms.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        standIns.runUntil(preview::isFinishing);
        finish(picker, preview);
        assertFalse(picker.isFinishing());
        assertFalse(server.getPrinter(shop.id).tosAccepted);

        // Accepted, the terms are kept on the server and don't come back.
        preview = pick(picker, "Copy shop");
        // The second pick raises a new terms dialog, so the wait is for a dialog other than the
        // declined one before accepting.
        standIns.runUntil(() -> ShadowDialog.getLatestDialog() != terms);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
                .performClick();
        standIns.runUntil(() -> server.getPrinter(shop.id).tosAccepted);
        // Printing is only tried once acceptance has reached the server and the dialog has closed.
        standIns.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        shadowOf(preview).clickMenuItem(R.id.print);
        standIns.runUntil(() -> server.getJobs(ALICE.name).size() == 1);
        assertEquals(shop.id, server.getJobs(ALICE.name).get(0).printerId);
        // The shared text is sent as the job content and must read back as the same UTF-8 text.
        assertEquals("Milk, eggs", new String(server.getJobs(ALICE.name).get(0).content, "UTF-8"));
    }

    @Test
    public void pickerShowsWhatIsLeftOfASharedPrintersDailyQuota() throws Exception {
        CloudPrintServer.Printer lab = server.addPrinter(BOB.name, "Lab",
                PrivetPrinter.CAPABILITIES);
        server.share(lab.id, ALICE.name, "USER");
        // The share is marked accepted so that Lab is listed among ALICE's printers in the picker.
        lab.acl.get(ALICE.name).pending = false;
        lab.quotaEnabled = true;
        lab.dailyQuota = 20;
        server.addJob(ALICE.name, lab.id, "memo.pdf", "DONE");
        server.addJob(BOB.name, lab.id, "plan.pdf", "DONE");
        PrinterPickerActivity picker = share(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Note"));
        View root = picker.getWindow().getDecorView();
        standIns.runUntil(() -> standIns.rows(root).contains("Lab"));
        // With a daily quota of 20 and one finished job from each account, the expected text is 20
        // less one, so only one of the two jobs counts against what is left.
        assertEquals("19 pages left today", ((TextView) standIns.row(root, standIns.rows(root)
                .indexOf("Lab")).findViewById(R.id.printer_description)).getText().toString());
    }

    @Test
    public void heldJobIsResubmitted() throws Exception {
        CloudPrintServer.Job held = server.addJob(ALICE.name, shop.id, "report.pdf", "HELD");
        CloudPrintNavigationActivity jobs = standIns.startApp();
        View root = jobs.getWindow().getDecorView();
        // The held job shows under a heading row, so the job itself is row 1.
        standIns.assertRows(root, "Waiting to print", "report.pdf");
        standIns.row(root, 1).performClick();
        PrinterPickerActivity picker = Robolectric.buildActivity(PrinterPickerActivity.class,
                shadowOf(jobs).getNextStartedActivity()).setup().get();
        PrintPreviewActivity preview = pick(picker, "Office");
        shadowOf(preview).clickMenuItem(R.id.print);
        standIns.runUntil(() -> "QUEUED".equals(held.status));
        assertEquals(office.id, held.printerId);
        // The held job is moved to Office and queued in place: the account still has exactly one
        // job, so no new job was created.
        assertEquals(1, server.getJobs(ALICE.name).size());
    }
}
