package com.google.android.apps.cloudprint;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.IntentService;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.apps.cloudprint.data.privet.PrivetDevice;
import com.google.android.apps.cloudprint.printdialog.CloudPrintLauncherActivity;
import com.google.android.apps.cloudprint.printdialog.CloudPrintNavigationActivity;
import com.google.android.apps.cloudprint.printdialog.services.LocalDiscoveryService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;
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
    public final LocalDiscoveryService discovery;
    /** The started services that run, by class, and the last start id given to each. */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final Map<String, Integer> startIds = new HashMap<>();

    public StandIns(Account... accounts) throws Exception {
        server = new CloudPrintServer().start();
        printer = new PrivetPrinter(server, "Hall printer", PrivetPrinter.CAPABILITIES).start();
        System.setProperty("cloudprint.server", server.getUrl());
        ShadowSyncManager.reset();
        // The services the app binds, as the system would run them.
        Intent bind = new Intent(context, LocalDiscoveryService.class);
        discovery = Robolectric.setupService(LocalDiscoveryService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                bind.getComponent(), discovery.onBind(bind));
        for (Account account : accounts) {
            shadowOf(AccountManager.get(context)).addAccount(account);
        }
    }

    public void stop() {
        // Services still at work end before the servers do.
        for (long end = System.currentTimeMillis() + 5000;
                !services.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            destroyStoppedServices();
            LockSupport.parkNanos(5_000_000);
        }
        printer.stop();
        server.stop();
    }

    /** A started service goes once it stops itself with the last start id it was given. */
    private void destroyStoppedServices() {
        for (Iterator<Map.Entry<String, ServiceController<? extends Service>>> i =
                services.entrySet().iterator(); i.hasNext(); ) {
            Map.Entry<String, ServiceController<? extends Service>> service = i.next();
            ShadowService shadow = shadowOf(service.getValue().get());
            if (shadow.isStoppedBySelf()
                    && shadow.getStopSelfId() == startIds.get(service.getKey())) {
                service.getValue().destroy();
                i.remove();
            }
        }
    }

    /**
     * Lets the app run as its host would: runs the main looper, the services started and the syncs
     * requested, until the condition holds; fails after 20 seconds.
     */
    public void runUntil(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // The host's clock moves on too, so timers and animations come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            destroyStoppedServices();
            for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication())
                    .getNextStartedService()) != null; ) {
                // Created on its first start; each start hands it the intent with a new start id.
                // Robolectric lists bound services here too; the app starts IntentServices alone.
                String name = intent.getComponent().getClassName();
                Class<?> kind = Class.forName(name);
                if (!IntentService.class.isAssignableFrom(kind)) {
                    continue;
                }
                if (!services.containsKey(name)) {
                    services.put(name, Robolectric.buildService(kind.asSubclass(Service.class),
                            intent).create());
                }
                services.get(name).get().onStartCommand(intent, 0, startIds.merge(name, 1,
                        Integer::sum));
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

    /** Lets the app run until the services it started have ended. */
    public void runUntilServicesEnd() throws Exception {
        runUntil(services::isEmpty);
    }

    /** Starts the app from the launcher, as the home screen does, and returns its next screen. */
    public CloudPrintNavigationActivity startApp() throws Exception {
        CloudPrintLauncherActivity launcher = Robolectric.buildActivity(
                CloudPrintLauncherActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(CloudPrintNavigationActivity.class, next).setup().get();
    }

    /** The texts of the rows of the screen's list, as shown now. */
    public List<String> rows(View screen) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = (RecyclerView) screen.findViewById(android.R.id.list);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = (TextView) (row.findViewById(R.id.title) != null
                    ? row.findViewById(R.id.title) : row.findViewById(R.id.printer_name));
            rows.add(title.getText().toString());
        }
        return rows;
    }

    /** Lets the app run until the screen's list shows these rows. */
    public void assertRows(View screen, String... expected) throws Exception {
        try {
            runUntil(() -> rows(screen).equals(Arrays.asList(expected)));
        } catch (AssertionError e) {
            throw new AssertionError("Rows: " + rows(screen), e);
        }
    }

    /** The first view of this kind on the screen. */
    public static <T extends View> T find(View view, Class<T> kind) {
        if (kind.isInstance(view)) {
            return kind.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), kind);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The drawer's entries: 0 Print jobs, 1 Manage printers, 2 Add printer, then the rest. */
    public static RecyclerView drawerEntries(Activity screen) {
        return find(screen.findViewById(R.id.left_drawer), RecyclerView.class);
    }

    /** Lets the app run until a dialog shows, and returns it. */
    public AlertDialog dialog() throws Exception {
        runUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    public View row(View screen, int position) {
        return ((RecyclerView) screen.findViewById(android.R.id.list)).getChildAt(position);
    }

    /** The local printer as the app's discovery finds it. */
    public PrivetDevice privetDevice() throws Exception {
        return PrivetDevice.create("Hall printer", "_privet._tcp.local.",
                "127.0.0.1", printer.getPort());
    }
}
