/*
 * Covers PrinterManagerActivity, opened from Manage printers, for renaming, deleting, sharing and
 * public access. setUp seeds an owned Office with capabilities and a Lab shared by BOB and already
 * accepted, then starts the app and opens Manage printers, where they are listed as Lab then
 * Office. open taps a row, builds the manager activity from the intent the tap started, and waits
 * until the activity has loaded. After each action the tests wait on the stub server's printer
 * fields or on the manager's views. list stays the navigation window, so its rows show how the
 * list followed each change.
 */
package com.google.android.apps.cloudprint.printdialog;

import static com.google.android.apps.cloudprint.StandIns.ALICE;
import static com.google.android.apps.cloudprint.StandIns.BOB;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import stubs.server.CloudPrintServer;
import stubs.server.PrivetPrinter;

@RunWith(RobolectricTestRunner.class)
public class PrinterManagerTest {
    private StandIns standIns;
    private CloudPrintServer server;
    private CloudPrintServer.Printer office;
    private CloudPrintServer.Printer lab;
    /**
     * navigation and list stay the Manage printers screen for the whole test, while manager is
     * replaced on each call to open.
     */
    private CloudPrintNavigationActivity navigation;
    private View list;
    private PrinterManagerActivity manager;

    @Before
    public void setUp() throws Exception {
        standIns = new StandIns(ALICE);
        server = standIns.server;
        office = server.addPrinter(ALICE.name, "Office", PrivetPrinter.CAPABILITIES);
        lab = server.addPrinter(BOB.name, "Lab", null);
        server.share(lab.id, ALICE.name, "USER");
        // Marks the share as accepted so Lab is listed as a printer rather than as an invitation.
        lab.acl.get(ALICE.name).pending = false;
        navigation = standIns.startApp();
        StandIns.drawerEntries(navigation).getChildAt(1).performClick();
        list = navigation.getWindow().getDecorView();
        standIns.assertRows(list, "Lab", "Office");
    }

    @After
    public void tearDown() {
        standIns.stop();
    }

    /** Taps a printer in Manage printers and returns its manager screen. */
    private View open(int position) throws Exception {
        standIns.row(list, position).performClick();
        // Robolectric records the started intent rather than launching it, so the manager is built
        // here from that intent.
        Intent intent = shadowOf(navigation).getNextStartedActivity();
        manager = Robolectric.buildActivity(PrinterManagerActivity.class, intent).setup().get();
        View screen = manager.getWindow().getDecorView();
        // The manager's fields are read only after the owner view exists and the load notice is
        // gone.
        standIns.runUntil(() -> screen.findViewById(R.id.printer_owner) != null
                && screen.findViewById(R.id.load_notification).getVisibility() == View.GONE);
        return screen;
    }

    private static String text(View screen, int id) {
        // Reads the text of the TextView with the given id inside the given view.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void managerShowsThePrinterAndRenamesIt() throws Exception {
        // Row 1 is Office, which ALICE owns.
        View screen = open(1);
        assertEquals("Office", text(screen, R.id.printer_name_button));
        assertEquals("Owned by me", text(screen, R.id.printer_owner));
        assertEquals("Online", text(screen, R.id.printer_status));
        // The details, the printer id among them, stay hidden until the header is clicked to
        // expand them.
        screen.findViewById(R.id.expandable_header).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.expandable_view).getVisibility());
        assertEquals(office.id, text(screen.findViewById(R.id.printer_id), R.id.subtitle));

        screen.findViewById(R.id.printer_name_button).performClick();
        AlertDialog rename = standIns.dialog();
        ((EditText) shadowOf(rename).getView()).setText("Front office");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server gets the new name first. The list is ordered by name, so it then shows Front
        // office before Lab.
        standIns.runUntil(() -> "Front office".equals(office.name));
        standIns.assertRows(list, "Front office", "Lab");
    }

    @Test
    public void deletingRemovesOwnPrinterAndLeavesSharedOneToItsOwner() throws Exception {
        View screen = open(0);
        // For Lab, which ALICE does not own, delete warns that it only leaves her list. On confirm
        // it drops her ACL entry while the printer stays with BOB.
        shadowOf(activity(screen)).clickMenuItem(R.id.delete);
        assertEquals("This printer was shared with you. It will be removed from your printer list.",
                shadowOf(standIns.dialog()).getMessage().toString());
        standIns.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The manager finishes and the list updates before the server change is waited for.
        standIns.runUntil(() -> manager.isFinishing());
        standIns.assertRows(list, "Office");
        standIns.runUntil(() -> !server.getPrinter(lab.id).acl.containsKey(ALICE.name));

        // Office is now row 0, and since ALICE owns it, deleting it removes the printer from the
        // server and leaves the list empty.
        screen = open(0);
        shadowOf(activity(screen)).clickMenuItem(R.id.delete);
        standIns.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        standIns.assertRows(list);
        standIns.runUntil(() -> server.getPrinter(office.id) == null);
    }

    private android.app.Activity activity(View screen) {
        // Returns the manager built by the last call to open.
        return manager;
    }

    /** The rows of who has access, by their titles. */
    private static View accessRow(View screen, int position) {
        // The rows shift as entries are added or removed, so positions are only read after the
        // waits that follow each change.
        return ((ViewGroup) screen.findViewById(R.id.access_list)).getChildAt(position);
    }

    @Test
    public void whoHasAccessSharesChangesRolesAndPublicLink() throws Exception {
        View screen = open(1);
        // Private, then the owner, then "share with people".
        assertEquals("Private", text(accessRow(screen, 0), R.id.title));
        assertEquals(ALICE.name, text(accessRow(screen, 1), R.id.title));
        // Row 2 is the share-with-people row. Typing BOB's address and picking list item 0 adds
        // him as MANAGER, as the server's ACL then shows.
        accessRow(screen, 2).performClick();
        AlertDialog share = standIns.dialog();
        ((TextView) shadowOf(share).getView()).setText(BOB.name);
        share.getListView().performItemClick(null, 0, 0);
        share.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        standIns.runUntil(() -> office.acl.containsKey(BOB.name));
        assertEquals("MANAGER", office.acl.get(BOB.name).role);

        // Once BOB's entry shows there are four rows, and his entry takes position 2, ahead of the
        // share row.
        standIns.runUntil(() -> ((ViewGroup) screen.findViewById(R.id.access_list))
                .getChildCount() == 4);
        assertEquals(BOB.name, text(accessRow(screen, 2), R.id.title));
        // A manager can be made a manager again or removed, not made a user.
        accessRow(screen, 2).performClick();
        AlertDialog role = standIns.dialog();
        // A manager is offered two choices, and item 1 removes BOB from the ACL.
        assertEquals(2, role.getListView().getCount());
        role.getListView().performItemClick(null, 1, 1);
        role.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        standIns.runUntil(() -> !office.acl.containsKey(BOB.name));

        accessRow(screen, 0).performClick();
        AlertDialog level = standIns.dialog();
        // Item 1 of the access-level dialog makes the printer public, after which the list again
        // has four rows and row 1 opens the quota dialog.
        level.getListView().performItemClick(null, 1, 1);
        level.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        standIns.runUntil(() -> office.isPublic);
        standIns.runUntil(() -> ((ViewGroup) screen.findViewById(R.id.access_list))
                .getChildCount() == 4);
        accessRow(screen, 1).performClick();
        AlertDialog quota = standIns.dialog();
        // Choosing the limited option brings up the number picker, whose last child is its text
        // field.
        quota.findViewById(R.id.limited_layout).performClick();
        // Typing a quota into the picker's field counts once the field lets go of focus.
        ViewGroup picker = (ViewGroup) quota.findViewById(R.id.number_picker);
        EditText count = (EditText) picker.getChildAt(picker.getChildCount() - 1);
        count.requestFocus();
        count.setText("20");
        count.clearFocus();
        quota.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server ends up with quota enabled and a daily quota of 20.
        standIns.runUntil(() -> office.quotaEnabled && office.dailyQuota == 20);

        // Once the printer is public, the share menu sends text containing the
        // addpublicprinter.html address with the printer's id.
        shadowOf(activity(screen)).clickMenuItem(R.id.share_public_url);
        Intent link = shadowOf(activity(screen)).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, link.getAction());
        assertTrue(link.getStringExtra(Intent.EXTRA_TEXT),
                link.getStringExtra(Intent.EXTRA_TEXT).contains("addpublicprinter.html?printerid="
                        + office.id));

        accessRow(screen, 0).performClick();
        level = standIns.dialog();
        // Item 0 of the access-level dialog makes the printer private again.
        level.getListView().performItemClick(null, 0, 0);
        level.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        standIns.runUntil(() -> !office.isPublic);
    }

    /**
     * Renaming Lab, which ALICE does not own, is refused. The toast gives the reason, and the name
     * shown goes back to Lab.
     */
    @Test
    public void refusedRenameShowsWhyAndKeepsTheName() throws Exception {
        View screen = open(0);
        shadowOf(activity(screen)).clickMenuItem(R.id.rename);
        AlertDialog rename = standIns.dialog();
        ((EditText) shadowOf(rename).getView()).setText("My lab");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        standIns.runUntil(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Printer could not be updated"));
        assertEquals("Printer could not be updated: The server could not complete the request.",
                ShadowToast.getTextOfLatestToast());
        // Both the button and the server's record are checked, to show the name is unchanged in
        // both places.
        standIns.runUntil(() -> "Lab".equals(text(screen, R.id.printer_name_button)));
        assertEquals("Lab", lab.name);

        // Without a token (the account has left the device) the rename is undone and told too.
        AccountManager.get(standIns.context).removeAccountExplicitly(ALICE);
        // Resetting clears the earlier toast, so the wait below can only see the new one.
        ShadowToast.reset();
        shadowOf(activity(screen)).clickMenuItem(R.id.rename);
        rename = standIns.dialog();
        ((EditText) shadowOf(rename).getView()).setText("My lab");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        standIns.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Printer could not be updated: The request could not be completed.",
                ShadowToast.getTextOfLatestToast());
        standIns.runUntil(() -> "Lab".equals(text(screen, R.id.printer_name_button)));
    }
}
