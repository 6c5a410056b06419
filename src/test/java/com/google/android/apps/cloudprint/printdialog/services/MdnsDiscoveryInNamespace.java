/*
 * Runs two tests of local discovery against a real JmDNS bound to 127.0.0.1. The first test
 * advertises two Privet services from one JmDNS instance. It waits until the app's discovery has
 * stored both as rows behind PrivetDeviceTable's content URI, then withdraws one and waits for the
 * count to drop to one. The second test checks that LocalDiscoveryManager still reports a stop
 * when stopDiscovery follows startDiscovery at once. The helpers stored and device read the table
 * back through the content resolver, so the assertions check what discovery persisted rather than
 * its callbacks.
 */
package com.google.android.apps.cloudprint.printdialog.services;

import static com.google.android.apps.cloudprint.StandIns.ALICE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.apps.cloudprint.StandIns;
import com.google.android.apps.cloudprint.data.privet.PrivetDevice;
import com.google.android.apps.cloudprint.net.discovery.LocalDiscoveryManager;
import com.google.android.apps.cloudprint.printdialog.database.tables.PrivetDeviceTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.InetAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

import stubs.server.PrivetPrinter;

/**
 * Finding a local printer over mDNS. It sends multicast, so it runs only inside a network
 * namespace holding loopback alone, as .ci/run starts it; the main test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class MdnsDiscoveryInNamespace {

    /**
     * Counts all rows behind the table's content URI with no selection, so it counts every stored
     * device. runUntil calls it on each poll, and try-with-resources closes each cursor.
     */
    private static int stored(StandIns standIns) {
        try (Cursor cursor = standIns.context.getContentResolver().query(
                new PrivetDeviceTable().getContentUri(), null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void serviceOnWifiFindsEachPrinterOfAHostAndDropsOneOnItsGoodbye() throws Exception {
        StandIns standIns = new StandIns(ALICE);
        // A second printer on its own port, so the two advertised services can be told apart by
        // the port stored for each.
        PrivetPrinter lobby = new PrivetPrinter(standIns.server, "Lobby printer",
                PrivetPrinter.CAPABILITIES).start();
        // The advertiser is bound to loopback, so the services it registers are announced on
        // 127.0.0.1.
        JmDNS advertiser = JmDNS.create(InetAddress.getByName("127.0.0.1"));
        try {
            // One host advertises both printers, so one answer carries both instances.
            ServiceInfo hall = ServiceInfo.create("_privet._tcp.local.", "Hall printer",
                    standIns.printer.getPort(), "txtvers=1");
            advertiser.registerService(hall);
            advertiser.registerService(ServiceInfo.create("_privet._tcp.local.", "Lobby printer",
                    lobby.getPort(), "txtvers=1"));
            // The shadowed ConnectivityManager reports a connected Wi-Fi network as active before
            // discovery starts; the test's name ties finding printers to that state.
            shadowOf((ConnectivityManager) standIns.context.getSystemService(
                    Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                                    ConnectivityManager.TYPE_WIFI, 0, true,
                                    NetworkInfo.State.CONNECTED));
            standIns.discovery.startDiscovery();
            // Two rows are expected, one per advertised instance, even though both came from the
            // same host.
            standIns.runUntil(() -> stored(standIns) == 2);
            for (PrivetPrinter printer : new PrivetPrinter[] {standIns.printer, lobby}) {
                // The printer's name is passed as the id to findDeviceById, so the stored id is
                // expected to be the service instance name.
                PrivetDevice device = device(standIns, printer.getName());
                assertEquals(printer.getPort(), device.getPort());
                assertEquals(printer.getName(), device.getPrivetInfo().getName());
            }

            // Unregistering makes JmDNS announce that Hall printer is gone; the count must fall to
            // one, and the row left must be Lobby's.
            advertiser.unregisterService(hall);
            standIns.runUntil(() -> stored(standIns) == 1);
            assertEquals(lobby.getPort(), device(standIns, "Lobby printer").getPort());
        } finally {
            // All cleanup sits in finally, so a failed assertion still stops discovery, the
            // advertiser and both printers.
            standIns.discovery.stopDiscovery();
            advertiser.close();
            lobby.stop();
            standIns.stop();
        }
    }

    @Test
    public void jmDnsDiscoveryStoppedRightAfterItsStartStops() throws Exception {
        // Counted down by onDiscoveryStopped, which may run on another thread; await allows it 20
        // seconds.
        CountDownLatch stopped = new CountDownLatch(1);
        LocalDiscoveryManager manager = new LocalDiscoveryManager("_privet._tcp.local.",
                new LocalDiscoveryManager.LocalDiscoveryCallback() {
                    @Override public void onDiscoveryStarted() {}
                    @Override public void onDiscoveryStopped() {
                        stopped.countDown();
                    }
                    @Override public void onServiceFound(ServiceInfo serviceInfo) {}
                    @Override public void onServiceLost(ServiceInfo serviceInfo) {}
                });
        manager.startDiscovery(InetAddress.getByName("127.0.0.1"));
        // Stop comes straight after start; the test passes only if onDiscoveryStopped still fires.
        manager.stopDiscovery();
        assertTrue(stopped.await(20, TimeUnit.SECONDS));
    }

    /**
     * Called only after runUntil has seen the row stored; moveToFirst's result is not checked
     * here.
     */
    private static PrivetDevice device(StandIns standIns, String id) {
        PrivetDeviceTable table = new PrivetDeviceTable();
        try (Cursor cursor = table.findDeviceById(standIns.context.getContentResolver(), id)) {
            cursor.moveToFirst();
            return table.cursorToPrivetDevice(cursor);
        }
    }
}
