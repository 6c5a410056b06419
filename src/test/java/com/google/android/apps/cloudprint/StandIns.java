package com.google.android.apps.cloudprint;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.google.android.apps.cloudprint.data.privet.PrivetDevice;

import org.robolectric.RuntimeEnvironment;

import stubs.server.CloudPrintServer;
import stubs.server.PrivetPrinter;

/**
 * The stand-in print server and local printer of a test, the device's two Google accounts, and
 * the app pointed at the server.
 */
public class StandIns {
    public static final Account ALICE = new Account("alice@example.com", "com.google");
    public static final Account BOB = new Account("bob@example.com", "com.google");

    public final Context context = RuntimeEnvironment.getApplication();
    public final CloudPrintServer server;
    public final PrivetPrinter printer;

    public StandIns(Account... accounts) throws Exception {
        server = new CloudPrintServer().start();
        printer = new PrivetPrinter(server, "Hall printer", PrivetPrinter.CAPABILITIES).start();
        System.setProperty("cloudprint.server", server.getUrl());
        for (Account account : accounts) {
            shadowOf(AccountManager.get(context)).addAccount(account);
        }
    }

    public void stop() {
        printer.stop();
        server.stop();
    }

    /** The local printer as the app's discovery finds it. */
    public PrivetDevice privetDevice() throws Exception {
        return PrivetDevice.create("Hall printer", "_privet._tcp.local.",
                "127.0.0.1", printer.getPort());
    }
}
