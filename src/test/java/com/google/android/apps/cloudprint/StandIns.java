package com.google.android.apps.cloudprint;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.apps.cloudprint.data.privet.PrivetDevice;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.server.CloudPrintServer;
import stubs.server.PrivetPrinter;
import stubs.sync.ShadowSyncManager;

/**
 * The stand-in print server and local printer of a test, the device's Google accounts, the app
 * pointed at the server, and the parts of the host that Robolectric doesn't run: started
 * services and requested syncs.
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
        ShadowSyncManager.reset();
        for (Account account : accounts) {
            shadowOf(AccountManager.get(context)).addAccount(account);
        }
    }

    public void stop() {
        printer.stop();
        server.stop();
    }

    /**
     * Lets the app run as its host would: runs the main looper, the services started and the syncs
     * requested, until the condition holds; fails after 20 seconds.
     */
    public void runUntil(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication())
                    .getNextStartedService()) != null; ) {
                Class<?> service = Class.forName(intent.getComponent().getClassName());
                if (IntentService.class.isAssignableFrom(service)) {
                    Robolectric.buildIntentService(service.asSubclass(IntentService.class), intent)
                            .create().handleIntent();
                }
            }
            ShadowSyncManager.runPendingSyncs(context);
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("The app did not get there");
            }
            Thread.sleep(20);
        }
    }

    /** The local printer as the app's discovery finds it. */
    public PrivetDevice privetDevice() throws Exception {
        return PrivetDevice.create("Hall printer", "_privet._tcp.local.",
                "127.0.0.1", printer.getPort());
    }
}
