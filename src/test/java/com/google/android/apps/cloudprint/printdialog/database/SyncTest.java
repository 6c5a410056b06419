/*
 * Checks the per-account sync into the app's content provider tables, the delete-printer service's
 * handling of failures, and the local device table, all under Robolectric with the ALICE and BOB
 * accounts. sync requests a sync for the provider authority and waits until none is pending, and
 * count reads how many rows of a table carry the account as REQUESTOR_ID. Tests arrange server
 * state, sync, then count rows per account, so each assertion covers one account's rows.
 */
package com.google.android.apps.cloudprint.printdialog.database;

import static com.google.android.apps.cloudprint.StandIns.ALICE;
import static com.google.android.apps.cloudprint.StandIns.BOB;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.google.android.apps.cloudprint.StandIns;
import com.google.android.apps.cloudprint.data.privet.PrivetDevice;
import com.google.android.apps.cloudprint.net.requests.LocalRequestFactory;
import com.google.android.apps.cloudprint.printdialog.database.ContentProviderConstants.DatabaseTables;
import com.google.android.apps.cloudprint.printdialog.database.ContentProviderConstants.TableColumns;
import com.google.android.apps.cloudprint.printdialog.database.tables.PrivetDeviceTable;
import com.google.android.apps.cloudprint.printdialog.intents.IntentParameterExtractor;
import com.google.android.apps.cloudprint.printdialog.services.DeletePrinterService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Supplier;

import stubs.server.CloudPrintServer;
import stubs.server.PrivetPrinter;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    private StandIns standIns;
    private ContentResolver resolver;

    @Before
    public void setUp() throws Exception {
        standIns = new StandIns(ALICE, BOB);
        resolver = standIns.context.getContentResolver();
    }

    @After
    public void tearDown() {
        standIns.stop();
    }

    private void sync(Account account) throws Exception {
        ContentResolver.requestSync(account, "com.google.android.apps.cloudprint.cloudprintprovider",
                new Bundle());
        // Returns only after the sync is no longer pending, so the tables can be read directly
        // afterwards.
        standIns.runUntil(() -> !ContentResolver.isSyncPending(account,
                "com.google.android.apps.cloudprint.cloudprintprovider"));
    }

    private int count(DatabaseTables table, Account account) {
        try (Cursor cursor = resolver.query(table.getContentUri(), null,
                TableColumns.REQUESTOR_ID.getName() + "=?", new String[] {account.name}, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void syncFillsTheAccountsTables() throws Exception {
        CloudPrintServer server = standIns.server;
        CloudPrintServer.Printer office =
                server.addPrinter(ALICE.name, "Office", PrivetPrinter.CAPABILITIES);
        server.addJob(ALICE.name, office.id, "report.pdf", "HELD");
        server.addJob(ALICE.name, office.id, "memo.pdf", "DONE");
        // Lab is shared with ALICE but left pending, so for ALICE it is expected among the
        // invitations, not the printers.
        server.share(server.addPrinter(BOB.name, "Lab", null).id, ALICE.name, "USER");
        server.addPrinter(BOB.name, "Attic", null);

        sync(BOB);
        sync(ALICE);
        // ALICE holds only Office, while the pending Lab share is her single invitation; BOB's own
        // Lab and Attic make his count 2.
        assertEquals(1, count(DatabaseTables.PRINTERS, ALICE));
        assertEquals(2, count(DatabaseTables.PRINT_JOBS, ALICE));
        assertEquals(1, count(DatabaseTables.INVITATIONS, ALICE));
        assertEquals(3, count(DatabaseTables.REQUEST_TIMESTAMPS, ALICE));
        assertEquals(2, count(DatabaseTables.PRINTERS, BOB));
        try (Cursor cursor = resolver.query(DatabaseTables.PRINTERS.getContentUri(),
                new String[] {TableColumns.CDD.getName()}, TableColumns.REQUESTOR_ID.getName() + "=?",
                new String[] {ALICE.name}, null)) {
            assertTrue(cursor.moveToFirst());
            // Only Office was added with capabilities, so the single ALICE printer's stored CDD
            // carries its media sizes.
            assertTrue(cursor.getString(0).contains("ISO_A4"));
        }

        standIns.server.addPrinter(ALICE.name, "Hall", null);
        sync(ALICE);
        assertEquals(2, count(DatabaseTables.PRINTERS, ALICE));
        // Syncing ALICE again adds Hall to her rows only; BOB's count stays at 2.
        assertEquals(2, count(DatabaseTables.PRINTERS, BOB));
        // Bob's sync keeps the invitations stored for Alice.
        sync(BOB);
        assertEquals(1, count(DatabaseTables.INVITATIONS, ALICE));
    }

    @Test
    public void refusedDeletePutsThePrinterBackAndTellsSo() throws Exception {
        String labId = standIns.server.addPrinter(BOB.name, "Lab", null).id;
        standIns.server.share(labId, ALICE.name, "USER");
        sync(ALICE);
        // Alice accepts on another device; her local list still has the printer after a sync.
        standIns.server.getPrinter(labId).acl.get(ALICE.name).pending = false;
        sync(ALICE);
        // After acceptance the shared Lab counts as one of ALICE's printers.
        assertEquals(1, count(DatabaseTables.PRINTERS, ALICE));

        // With the server refusing requests the delete fails; the row must remain and a failure
        // broadcast carries the response code.
        standIns.server.setDisabled(true);
        Bundle extras = new Bundle();
        IntentParameterExtractor.putAccount(extras, ALICE);
        IntentParameterExtractor.putPrinterId(extras, labId);
        Intent delete = new Intent(standIns.context, DeletePrinterService.class).putExtras(extras);
        standIns.context.startService(delete);
        String deleteFailed = "com.google.android.apps.cloudprint.printerDeleteFailed";
        // Finds the first broadcast with the delete-failed action, or null until one is sent.
        Supplier<Intent> failed = () -> shadowOf(RuntimeEnvironment.getApplication())
                .getBroadcastIntents().stream().filter(i -> deleteFailed.equals(i.getAction()))
                .findFirst().orElse(null);
        standIns.runUntil(() -> failed.get() != null);
        assertEquals(1, count(DatabaseTables.PRINTERS, ALICE));
        Intent failure = failed.get();
        assertEquals("COULD_NOT_CONNECT",
                failure.getStringExtra("com.google.android.apps.cloudprint.parameter.responseCode"));

        // Without a token (the account has left the device) the row comes back and is told too.
        standIns.server.setDisabled(false);
        AccountManager.get(standIns.context).removeAccountExplicitly(ALICE);
        // Earlier broadcasts are cleared so the wait below sees only the failure from this second
        // attempt.
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        // The same intent is reused with the server back on, so the account's absence is what
        // makes this attempt fail.
        standIns.context.startService(delete);
        standIns.runUntil(() -> failed.get() != null);
        assertEquals(1, count(DatabaseTables.PRINTERS, ALICE));
        assertEquals("COULD_NOT_EXECUTE_REQUEST", failed.get()
                .getStringExtra("com.google.android.apps.cloudprint.parameter.responseCode"));
    }

    @Test
    public void localPrinterKeepsItsCapabilities() throws Exception {
        PrivetDevice device = standIns.privetDevice();
        LocalRequestFactory local = new LocalRequestFactory();
        // Info and capabilities are fetched into the device before it is stored, so there is a CDD
        // and port to save.
        local.createPrivetInfoRequest(standIns.context, device).execute();
        local.createPrivetCapabilitiesRequest(standIns.context, device).execute();
        PrivetDeviceTable table = new PrivetDeviceTable();
        table.insertPrivetDevice(resolver, device);
        try (Cursor cursor = table.findDeviceById(resolver, device.getServiceName())) {
            assertTrue(cursor.moveToFirst());
            // The row is read back into a new device, and the CDD and port must survive the round
            // trip through the table.
            PrivetDevice read = table.cursorToPrivetDevice(cursor);
            assertTrue(read.getCdd().getPrinter().supportsContentType("application/pdf"));
            assertEquals(device.getPort(), read.getPort());
        }
    }
}
