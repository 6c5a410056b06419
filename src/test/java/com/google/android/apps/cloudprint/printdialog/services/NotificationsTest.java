/*
 * Tests the print-now notification, the finished notification, on-the-go registration and the
 * not-available state against the CloudPrintServer of a StandIns built for ALICE. setUp gives
 * ALICE one printer, Office, with two HELD jobs and starts the app until its job list shows three
 * rows. It then runs the application's onCreate again, and the tests wait for the print-now
 * notification after that. printNow finds that notification by the hash of "print-now:" plus the
 * account name. shown renders its big content view into a fresh FrameLayout, polling until a given
 * view is present, so the tests click through the notification's own layout.
 */
package com.google.android.apps.cloudprint.printdialog.services;

import static com.google.android.apps.cloudprint.StandIns.ALICE;
import static com.google.android.apps.cloudprint.StandIns.BOB;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.apps.cloudprint.CloudPrintApplication;
import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.StandIns;
import com.google.android.apps.cloudprint.printdialog.CloudPrintNavigationActivity;
import com.google.android.apps.cloudprint.printdialog.PreferencesActivity;
import com.google.android.apps.cloudprint.printdialog.PrintPreviewActivity;
import com.google.android.apps.cloudprint.printdialog.PrinterPickerActivity;
import com.google.android.apps.cloudprint.printdialog.intents.IntentParameterExtractor;
import com.google.android.apps.cloudprint.printdialog.receivers.UpgradeBroadcastReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

import stubs.server.CloudPrintServer;
import stubs.server.PrivetPrinter;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private StandIns standIns;
    private CloudPrintServer server;
    private CloudPrintServer.Printer office;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        standIns = new StandIns(ALICE);
        server = standIns.server;
        office = server.addPrinter(ALICE.name, "Office", PrivetPrinter.CAPABILITIES);
        // Two HELD jobs: the promo title counts them ("2 documents waiting to print"), and the
        // printing test waits until none is HELD.
        server.addJob(ALICE.name, office.id, "report.pdf", "HELD");
        server.addJob(ALICE.name, office.id, "letter.pdf", "HELD");
        notifications = (NotificationManager) standIns.context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        // The app syncs its print jobs, then starts again.
        View jobs = standIns.startApp().getWindow().getDecorView();
        // Three rows appear for the two jobs; waiting for that count means the sync has reached
        // the list before onCreate runs again.
        standIns.runUntil(() -> standIns.rows(jobs).size() == 3);
        ((CloudPrintApplication) RuntimeEnvironment.getApplication()).onCreate();
    }

    @After
    public void tearDown() {
        standIns.stop();
    }

    private Notification printNow() {
        // The id is the hashCode of "print-now:" plus the account name, so each account has its
        // own id; the shadow returns null until a notification with that id is posted.
        return shadowOf(notifications).getNotification(("print-now:" + ALICE.name).hashCode());
    }

    /** The expanded notification as the status bar shows it, once it has this view. */
    private View shown(int id) throws Exception {
        // Polls because the notification is posted asynchronously and is replaced under the same
        // id, for example promo then pending, so the asked-for view may not be there yet.
        standIns.runUntil(() -> printNow() != null && view().findViewById(id) != null);
        return view();
    }

    private View view() {
        // Inflates the notification's RemoteViews into a new FrameLayout on each call, so clicks
        // act on the notification as it is now.
        return printNow().bigContentView.apply(standIns.context, new FrameLayout(standIns.context));
    }

    @Test
    public void heldJobsAreNotifiedAndPrintedFromTheNotification() throws Exception {
        // First the account is asked to turn on printing on the go.
        View promo = shown(R.id.virtual_print_queue_notification_on_the_go_ok);
        assertEquals("2 documents waiting to print", ((TextView) promo.findViewById(
                R.id.virtual_print_queue_notification_title)).getText().toString());
        // Accepting on-the-go must turn the promo into a notification with a select-printer
        // button, which shown then waits for.
        promo.findViewById(R.id.virtual_print_queue_notification_on_the_go_ok).performClick();
        View pending = shown(R.id.virtual_print_queue_notification_select_printer_button);
        pending.findViewById(R.id.virtual_print_queue_notification_select_printer_button)
                .performClick();

        // The button's click starts PrinterPickerActivity; the picker is built from that very
        // intent so its extras reach it.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PrinterPickerActivity.class.getName(), pick.getComponent().getClassName());
        PrinterPickerActivity picker =
                Robolectric.buildActivity(PrinterPickerActivity.class, pick).setup().get();
        View list = picker.getWindow().getDecorView();
        standIns.assertRows(list, "Office");
        // Choosing Office starts PrintPreviewActivity for a result; its intent is taken from the
        // picker's shadow.
        standIns.row(list, 0).performClick();
        PrintPreviewActivity preview = Robolectric.buildActivity(PrintPreviewActivity.class,
                shadowOf(picker).getNextStartedActivityForResult().intent).setup().get();
        // Print is clicked only once the capabilities container has children, that is, once the
        // printer's options are shown.
        standIns.runUntil(() -> preview.findViewById(R.id.semantic_capabilities) != null
                && ((android.view.ViewGroup) preview.findViewById(R.id.semantic_capabilities))
                        .getChildCount() > 0);
        shadowOf(preview).clickMenuItem(R.id.print);
        // Success means no job on the server is HELD any more and the print-now notification has
        // been cancelled.
        standIns.runUntil(() -> server.getJobs(ALICE.name).stream()
                .noneMatch(job -> "HELD".equals(job.status)));
        standIns.runUntil(() -> printNow() == null);
    }

    @Test
    public void notificationsTurnedOffInSettingsStayAway() throws Exception {
        // The notification's body opens the account's print-queue settings.
        shown(R.id.virtual_print_queue_notification_title);
        // Sending the body's PendingIntent starts PreferencesActivity, built here from the next
        // started intent.
        printNow().contentIntent.send();
        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())
                .setup().get();
        ListView entries = (ListView) settings.findViewById(android.R.id.list);
        // Clicks each checked CheckBoxPreference once, which unchecks it; preferences already
        // unchecked are not clicked, so none is turned back on.
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if (entries.getAdapter().getItem(i) instanceof CheckBoxPreference
                    && ((CheckBoxPreference) entries.getAdapter().getItem(i)).isChecked()) {
                entries.performItemClick(null, i, entries.getAdapter().getItemId(i));
            }
        }
        // The old notification is cleared before onCreate runs again, so a null below means
        // nothing new was posted.
        notifications.cancelAll();
        ((CloudPrintApplication) RuntimeEnvironment.getApplication()).onCreate();
        // Absence is checked only after runUntilServicesEnd, so work started by the restart has
        // had its chance to post.
        standIns.runUntilServicesEnd();
        assertNull(printNow());
    }

    @Test
    public void finishedNotificationOpensItsOwnAccount() throws Exception {
        new NotificationService().fireFinishedNotification(standIns.context, ALICE, true);
        new NotificationService().fireFinishedNotification(standIns.context, BOB, true);
        // Picks the notification whose EXTRA_TEXT is BOB's name, so the test relies on that text
        // carrying the account name.
        shadowOf(notifications).getAllNotifications().stream().filter(n -> BOB.name.equals(
                String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT))))
                .findFirst().get().contentIntent.send();
        standIns.runUntilServicesEnd();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The opened activity must name BOB, not ALICE, whose notification was posted first.
        assertEquals(BOB, IntentParameterExtractor.extractGoogleAccount(opened.getExtras()));
    }

    @Test
    public void deviceIsRegisteredForOnTheGoWhenAccountsChangeAndOnUpgrade() throws Exception {
        // The registration string the server is expected to record, built from the package name.
        String registration = "gcm:" + standIns.context.getPackageName() + ":YOUR_GCM_SENDER_ID";
        // An accounts-changed broadcast alone must get ALICE registered.
        standIns.context.sendBroadcast(new Intent(AccountManager.LOGIN_ACCOUNTS_CHANGED_ACTION));
        standIns.runUntil(() -> server.getOnTheGoDevices(ALICE.name).contains(registration));

        // An upgrade registers every account again, in place of the registration it had. The
        // system names the receiver: Robolectric matches no data scheme in manifest filters.
        shadowOf(AccountManager.get(standIns.context)).addAccount(BOB);
        shadowOf(standIns.context.getPackageManager()).getInternalMutablePackageInfo(
                standIns.context.getPackageName()).versionCode = 2;
        // Sent with an explicit class, so UpgradeBroadcastReceiver gets it without filter matching
        // on the package: scheme.
        standIns.context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED,
                Uri.parse("package:" + standIns.context.getPackageName()))
                .setClass(standIns.context, UpgradeBroadcastReceiver.class));
        standIns.runUntilServicesEnd();
        // Equality with a one-element set: BOB gains the registration, and ALICE still holds only
        // that one entry after registering again.
        assertEquals(Set.of(registration), server.getOnTheGoDevices(BOB.name));
        assertEquals(Set.of(registration), server.getOnTheGoDevices(ALICE.name));
    }

    @Test
    public void serversAnsweringGoneAreShownAsNotAvailable() throws Exception {
        CloudPrintNavigationActivity screen = standIns.startApp();
        // With the server disabled, a manual refresh makes the app's next request meet that state.
        server.setDisabled(true);
        shadowOf(screen).clickMenuItem(R.id.menu_refresh);
        // The banner is found by position, as the second child of the fragment container's parent,
        // then its title view; moving it in the layout breaks this lookup.
        TextView banner = (TextView) ((ViewGroup) screen.findViewById(R.id.fragment_container)
                .getParent()).getChildAt(1).findViewById(R.id.title);
        standIns.runUntil(() -> standIns.context.getString(
                R.string.deprecation_banner_not_available).equals(banner.getText().toString()));
        // The not-available text must appear both on the banner and in a notification; each is
        // polled because they follow the refresh asynchronously.
        standIns.runUntil(() -> shadowOf(notifications).getAllNotifications().stream()
                .anyMatch(n -> standIns.context.getString(
                        R.string.deprecation_notification_not_available).equals(
                                String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));
    }
}
