/*
 * Drives the print-dialog screens as a user would to add printers. It accepts and declines
 * invitations in the drawer's Add printer view, registers a printer found through discovery, and
 * lists the print queue. Each test starts the app or a single screen against the StandIns server
 * and Privet printer, then clicks rows and dialog buttons. Because an action's effect is not yet
 * there when the click returns, the tests wait with runUntil on the server's state or on the
 * views. open and answer wrap the drawer and row-dialog steps.
 */
package com.google.android.apps.cloudprint.printdialog;

import static com.google.android.apps.cloudprint.StandIns.ALICE;
import static com.google.android.apps.cloudprint.StandIns.BOB;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.StandIns;
import com.google.android.apps.cloudprint.data.DnsServiceInfo;

import java.net.Inet4Address;
import java.net.InetAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CloudPrintServer;

@RunWith(RobolectricTestRunner.class)
public class AddPrinterTest {
    private StandIns standIns;
    private CloudPrintServer server;
    /**
     * navigation and root are set by each test after startApp, and open and answer read them, so
     * those helpers must not run before that.
     */
    private CloudPrintNavigationActivity navigation;
    private View root;

    @Before
    public void setUp() throws Exception {
        standIns = new StandIns(ALICE);
        server = standIns.server;
    }

    @After
    public void tearDown() {
        standIns.stop();
    }

    /** Opens a view of the drawer: 1 Manage printers, 2 Add printer. */
    private void open(int entry) {
        StandIns.drawerEntries(navigation).getChildAt(entry).performClick();
    }

    /** Taps a row of the list and presses a button of the dialog that asks. */
    private void answer(int row, int button) throws Exception {
        standIns.row(root, row).performClick();
        // The row click opens a dialog, and standIns.dialog() fetches the latest one so a button
        // can be pressed.
        standIns.dialog().getButton(button).performClick();
    }

    @Test
    public void invitationsAreAcceptedOrDeclined() throws Exception {
        CloudPrintServer.Printer lab = server.addPrinter(BOB.name, "Lab", null);
        server.share(lab.id, ALICE.name, "USER");
        CloudPrintServer.Printer attic = server.addPrinter(BOB.name, "Attic", null);
        server.share(attic.id, ALICE.name, "USER");
        navigation = standIns.startApp();
        root = navigation.getWindow().getDecorView();
        open(2);
        // Both invitations must have loaded before Lab's row index is looked up, because their
        // order is not assumed.
        standIns.runUntil(() -> standIns.rows(root).size() == 2);
        int row = standIns.rows(root).indexOf("Lab");
        assertEquals("Invited by: " + BOB.name, ((TextView) standIns.row(root, row)
                .findViewById(R.id.subtitle)).getText().toString());

        answer(row, DialogInterface.BUTTON_POSITIVE);
        // Accepting clears the pending flag on ALICE's entry, and the Add printer view then shows
        // only Attic.
        standIns.runUntil(() -> !lab.acl.get(ALICE.name).pending);
        standIns.assertRows(root, "Attic");
        // The neutral button declines. ALICE's entry leaves Attic's ACL and the view is left
        // empty, while Manage printers lists only the accepted Lab.
        answer(0, DialogInterface.BUTTON_NEUTRAL);
        standIns.runUntil(() -> !attic.acl.containsKey(ALICE.name));
        standIns.assertRows(root);
        open(1);
        standIns.assertRows(root, "Lab");
    }

    @Test
    public void localPrinterFoundOnTheNetworkIsRegistered() throws Exception {
        navigation = standIns.startApp();
        root = navigation.getWindow().getDecorView();
        open(2);
        // Feeds a discovery result straight to the app's discovery callback, pointing at the local
        // printer's port on the loopback address.
        standIns.discovery.onDnsServiceFound(new DnsServiceInfo("Hall printer",
                standIns.printer.getPort(), (Inet4Address) InetAddress.getByName("127.0.0.1")));
        standIns.assertRows(root, "Hall printer");

        answer(0, DialogInterface.BUTTON_POSITIVE);
        // The printer first waits for its button, then the server has it as Alice's.
        standIns.runUntil(() -> standIns.printer.getDeviceId() != null
                && server.getPrinter(standIns.printer.getDeviceId()) != null);
        assertEquals(ALICE.name, server.getPrinter(standIns.printer.getDeviceId()).owner);
        open(1);
        standIns.assertRows(root, "Hall printer");
        // Registering from the drawer leaves the navigation activity open.
        assertFalse(navigation.isFinishing());
    }

    @Test
    public void discoveryScreenRegistersPrinterFoundThroughNsd() throws Exception {
        Intent start = new Intent(standIns.context, LocalDiscoveryActivity.class);
        // The screen reads its account from this extra, and PrintQueueActivity below uses the same
        // key.
        start.putExtra("com.google.android.apps.cloudprint.parameter.account", ALICE);
        LocalDiscoveryActivity screen =
                Robolectric.buildActivity(LocalDiscoveryActivity.class, start).setup().get();
        NsdManager nsd = (NsdManager) standIns.context.getSystemService(Context.NSD_SERVICE);
        NsdServiceInfo found = new NsdServiceInfo();
        found.setServiceName("Hall printer");
        found.setServiceType("_privet._tcp.");
        // The found event carries only a name and a type. Host and port are set on the same object
        // before the resolve callback, so the resolved service points at the local printer.
        shadowOf(nsd).getDiscoveryListeners("_privet._tcp.").get(0).onServiceFound(found);
        found.setHost(InetAddress.getByName("127.0.0.1"));
        found.setPort(standIns.printer.getPort());
        shadowOf(nsd).getResolveListeners(found).get(0).onServiceResolved(found);

        ListView list = (ListView) screen.findViewById(android.R.id.list);
        // Waits until there is a single row whose register button is visible, and only then clicks
        // the button.
        standIns.runUntil(() -> list.getChildCount() == 1
                && list.getChildAt(0).findViewById(R.id.register).getVisibility() == View.VISIBLE);
        assertEquals("Hall printer", ((TextView) list.getChildAt(0).findViewById(R.id.service_name))
                .getText().toString());
        list.getChildAt(0).findViewById(R.id.register).performClick();
        standIns.runUntil(() -> standIns.printer.getDeviceId() != null
                && server.getPrinter(standIns.printer.getDeviceId()) != null);
        assertEquals(ALICE.name, server.getPrinter(standIns.printer.getDeviceId()).owner);
        // The registration fragment is removed once registration is over.
        standIns.runUntil(() -> screen.getSupportFragmentManager()
                .findFragmentByTag("privet_registration_fragment") == null);

        // Losing the same service through the discovery listener removes its row.
        shadowOf(nsd).getDiscoveryListeners("_privet._tcp.").get(0).onServiceLost(found);
        standIns.runUntil(() -> list.getChildCount() == 0);
    }

    @Test
    public void printQueueScreenListsTheAccountsJobs() throws Exception {
        CloudPrintServer.Printer office = server.addPrinter(ALICE.name, "Office", null);
        server.addJob(ALICE.name, office.id, "memo.pdf", "DONE");
        Intent start = new Intent(standIns.context, PrintQueueActivity.class)
                .putExtra("com.google.android.apps.cloudprint.parameter.account", ALICE);
        PrintQueueActivity screen =
                Robolectric.buildActivity(PrintQueueActivity.class, start).setup().get();
        // The queue screen lists the account's jobs, here the single DONE job.
        standIns.assertRows(screen.getWindow().getDecorView(), "memo.pdf");
    }
}
