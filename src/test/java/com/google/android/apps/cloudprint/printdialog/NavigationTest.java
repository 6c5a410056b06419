/*
 * Exercises CloudPrintNavigationActivity's main views, and CloudPrintLauncherActivity starting
 * with no account. Print jobs is the first view shown. The drawer switches to Manage printers, to
 * Add printer or to another account, and the lists reload from the StandIns server. Each test
 * builds its own StandIns with the accounts it needs, and tearDown stops them.
 */
package com.google.android.apps.cloudprint.printdialog;

import static com.google.android.apps.cloudprint.StandIns.ALICE;
import static com.google.android.apps.cloudprint.StandIns.BOB;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.StandIns;
import com.google.android.apps.cloudprint.printdialog.fragments.AddDevicesFragment;
import com.google.android.apps.cloudprint.printdialog.fragments.PrinterPickerFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;


@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * Assigned as the first step of each test, because the accounts differ, and stopped in
     * tearDown.
     */
    private StandIns standIns;

    @After
    public void tearDown() {
        standIns.stop();
    }

    @Test
    public void printJobsShowHeldJobsApartAndCanBeRefreshedAndDeleted() throws Exception {
        standIns = new StandIns(ALICE);
        String office = standIns.server.addPrinter(ALICE.name, "Office", null).id;
        standIns.server.addJob(ALICE.name, office, "report.pdf", "HELD");
        standIns.server.addJob(ALICE.name, office, "memo.pdf", "DONE");
        CloudPrintNavigationActivity screen = standIns.startApp();
        assertEquals("Print jobs", screen.getSupportActionBar().getTitle());
        View root = screen.getWindow().getDecorView();
        // Held jobs are grouped under Waiting to print and the rest under Other jobs, and the two
        // headers count as rows.
        standIns.assertRows(root, "Waiting to print", "report.pdf", "Other jobs", "memo.pdf");

        standIns.server.addJob(ALICE.name, office, "letter.pdf", "QUEUED");
        // The refresh menu item reloads from the server, so the QUEUED job added after start shows
        // under Other jobs, ahead of memo.pdf.
        shadowOf(screen).clickMenuItem(R.id.menu_refresh);
        standIns.assertRows(root, "Waiting to print", "report.pdf", "Other jobs", "letter.pdf",
                "memo.pdf");

        // Counting both headers, row 4 is memo.pdf. A long click on it brings up the delete
        // action, which the test waits for.
        assertTrue(standIns.row(root, 4).performLongClick());
        standIns.runUntil(() -> root.findViewById(R.id.menu_delete) != null);
        root.findViewById(R.id.menu_delete).performClick();
        standIns.runUntil(() -> standIns.server.getJobs(ALICE.name).size() == 2);
        standIns.assertRows(root, "Waiting to print", "report.pdf", "Other jobs", "letter.pdf");
    }

    @Test
    public void drawerSwitchesViewsAndAccounts() throws Exception {
        standIns = new StandIns(ALICE, BOB);
        standIns.server.addPrinter(ALICE.name, "Office", null);
        standIns.server.share(standIns.server.addPrinter(BOB.name, "Lab", null).id, ALICE.name,
                "USER");
        // Clears the pending flag so that Lab counts as shared with ALICE rather than as an
        // invitation. The literal id names the second printer added, which the Lab row in Manage
        // printers confirms.
        standIns.server.getPrinter("printer-2").acl.get(ALICE.name).pending = false;
        standIns.server.addPrinter(BOB.name, "Attic", null);
        CloudPrintNavigationActivity screen = standIns.startApp();
        View root = screen.getWindow().getDecorView();
        ViewGroup drawer = (ViewGroup) screen.findViewById(R.id.left_drawer);
        RecyclerView entries = StandIns.drawerEntries(screen);
        // The drawer has six entries. Index 1 opens Manage printers and index 2 opens Add printer,
        // as the titles checked below show.
        assertEquals(6, entries.getAdapter().getItemCount());

        entries.getChildAt(1).performClick();
        standIns.runUntil(() -> screen.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof PrinterPickerFragment);
        assertEquals("Manage printers", screen.getSupportActionBar().getTitle());
        standIns.assertRows(root, "Lab", "Office");
        SearchView search = (SearchView) MenuItemCompat.getActionView(
                ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_search));
        // The query La keeps only Lab. The empty query brings the full list back before the
        // account switch.
        search.setQuery("La", false);
        standIns.assertRows(root, "Lab");
        search.setQuery("", false);

        // The account switcher: the header opens the other accounts; picking Bob reloads the view.
        drawer.getChildAt(0).performClick();
        // Child 0 of the drawer is the header, and child 1 holds the other accounts, which fill in
        // once the header is clicked.
        standIns.runUntil(() -> ((ViewGroup) drawer.getChildAt(1)).getChildCount() > 0);
        TextView other = (TextView) ((ViewGroup) drawer.getChildAt(1)).getChildAt(0)
                .findViewById(R.id.account_address);
        assertEquals(BOB.name, other.getText().toString());
        ((ViewGroup) drawer.getChildAt(1)).getChildAt(0).performClick();
        // After the switch the view reloads for BOB, who sees his own Attic and Lab.
        standIns.assertRows(root, "Attic", "Lab");

        entries.getChildAt(2).performClick();
        standIns.runUntil(() -> screen.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof AddDevicesFragment);
        assertEquals("Add printer", screen.getSupportActionBar().getTitle());
    }

    @Test
    public void withoutAccountTheLauncherAsksToAddOne() throws Exception {
        standIns = new StandIns();
        ActivityController<CloudPrintLauncherActivity> controller = Robolectric.buildActivity(
                CloudPrintLauncherActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        // With no account on the device, the launcher shows this prompt as soon as it is set up.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Add a Google account to use the print service.",
                shadowOf(prompt).getMessage().toString());

        // The account added through the prompt opens Print jobs once, though both the resume and
        // the account manager's answer route.
        AccountManager accountManager = AccountManager.get(standIns.context);
        // The com.google authenticator is registered before the prompt's button is pressed, so the
        // add-account request has a type to go to.
        shadowOf(accountManager).addAuthenticator("com.google");
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The account is added while the launcher is paused, so on resume both the resume path and
        // the account manager's reply see it.
        controller.pause();
        shadowOf(accountManager).addAccount(ALICE);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity launcher = shadowOf(controller.get());
        assertEquals(CloudPrintNavigationActivity.class.getName(),
                launcher.getNextStartedActivity().getComponent().getClassName());
        // A second null here shows that only one activity was started.
        assertNull(launcher.getNextStartedActivity());
    }
}
