/*
 * Drives the settings screen under Robolectric against the server and accounts that StandIns
 * provides, reading entries straight from the preference fragment's ListView. Each test assigns
 * its own StandIns, which tearDown stops. The helpers look an entry up by title on every call
 * rather than keeping positions, because entries move as accounts come and go.
 */
package com.google.android.apps.cloudprint.printdialog;

import static com.google.android.apps.cloudprint.StandIns.ALICE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.ListView;

import com.google.android.apps.cloudprint.PrintSpooler;
import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.StandIns;
import com.google.android.apps.cloudprint.data.printframework.AccountPreferenceValues;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.server.PrivetPrinter;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private StandIns standIns;

    @After
    public void tearDown() {
        standIns.stop();
    }

    /** The list of entries the settings page shows. */
    private static ListView list(PreferencesActivity settings) {
        // The fragment is found in the content container and its list under android.R.id.list, so
        // this only works while a PreferenceFragment fills the content area.
        return (ListView) ((PreferenceFragment) settings.getFragmentManager()
                .findFragmentById(android.R.id.content)).getView().findViewById(android.R.id.list);
    }

    /** The titles of the entries the settings page shows. */
    private static List<String> entries(PreferencesActivity settings) {
        ListView list = list(settings);
        List<String> titles = new ArrayList<>();
        // Reads the adapter at call time, so the titles reflect the list after any refresh.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(String.valueOf(((Preference) list.getAdapter().getItem(i)).getTitle()));
        }
        return titles;
    }

    /** Taps the entry with this title on the settings page. */
    private void tap(PreferencesActivity settings, String title) throws Exception {
        ListView list = list(settings);
        // The title must be listed; otherwise indexOf yields -1 and the click goes to that
        // position.
        int position = entries(settings).indexOf(title);
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
        // The condition holds at once, so this step waits on no particular state after the tap.
        standIns.runUntil(() -> true);
    }

    /** The summary of the entry with this title on the settings page. */
    private static String summary(PreferencesActivity settings, String title) {
        // Finds the entry by title in the same adapter order that entries uses, so both calls must
        // see the same list.
        return String.valueOf(((Preference) list(settings).getAdapter().getItem(
                entries(settings).indexOf(title))).getSummary());
    }

    @Test
    public void accountSettingHidesOnlyItsOwnPrintersFromThePrintDialog() throws Exception {
        // Two names whose hash codes agree in their low six bits.
        Account ingrid = new Account("ingrid.tanaka@example.org", "com.google");
        Account lena = new Account("lena.fischer@example.net", "com.google");
        standIns = new StandIns(ingrid, lena);
        standIns.server.addPrinter(ingrid.name, "Office", PrivetPrinter.CAPABILITIES);
        standIns.server.addPrinter(lena.name, "Attic", PrivetPrinter.CAPABILITIES);
        PrintSpooler spooler = new PrintSpooler();
        spooler.startDiscovery();
        // Both accounts' printers are discovered first, so a later drop to one printer comes from
        // the filter.
        standIns.runUntil(() -> spooler.printers.size() == 2);

        CloudPrintNavigationActivity navigation = standIns.startApp();
        shadowOf(navigation).clickMenuItem(R.id.preferences);
        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class,
                shadowOf(navigation).getNextStartedActivity()).setup().get();
        List<String> entries = entries(settings);
        assertTrue(entries.toString(), entries.contains(ingrid.name) && entries.contains(lena.name));

        tap(settings, lena.name);
        // Tapping an account opens its page, and the action bar subtitle names the account being
        // edited.
        assertEquals(lena.name, String.valueOf(settings.getActionBar().getSubtitle()));
        tap(settings, "Printers shown");
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        // Chooses the third item; the wait below expects only the first account's Office printer
        // to remain, so this choice hides every printer of the second account.
        choices.getListView().performItemClick(null, 2, 2);
        standIns.runUntil(() -> spooler.printerNames().equals(List.of("Office (" + ingrid.name
                + ")")));
        String none = summary(settings, "Printers shown");

        // A fresh activity rereads stored settings, so the first account's summary shows whether
        // the change reached it.
        settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        tap(settings, ingrid.name);
        assertEquals(AccountPreferenceValues.getDefault().getSummary(settings),
                summary(settings, "Printers shown"));
        // The summaries must differ: the choice made for the second account must not appear for
        // the first.
        assertTrue(none, !none.equals(summary(settings, "Printers shown")));
    }

    @Test
    public void withoutAccountsAddAccountOpensTheChooser() throws Exception {
        standIns = new StandIns();
        ActivityController<PreferencesActivity> controller =
                Robolectric.buildActivity(PreferencesActivity.class).setup();
        PreferencesActivity settings = controller.get();
        tap(settings, "Add account");
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        // With no account on the device the page still offers Add account, and tapping it starts
        // the system account chooser.
        assertEquals("android.accounts.ChooseTypeAndAccountActivity",
                chooser.getComponent().getClassName());

        // An account added and then removed while the page is open brings the entry back.
        shadowOf(AccountManager.get(standIns.context)).addAccount(ALICE);
        // The page is paused and resumed so it can pick up the account change, and runUntil then
        // waits for the list to show it.
        controller.pause().resume();
        standIns.runUntil(() -> entries(settings).contains(ALICE.name));
        AccountManager.get(standIns.context).removeAccountExplicitly(ALICE);
        controller.pause().resume();
        standIns.runUntil(() -> !entries(settings).contains(ALICE.name));
        // Once the last account is gone again, Add account must still open the chooser.
        tap(settings, "Add account");
        assertEquals("android.accounts.ChooseTypeAndAccountActivity",
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void helpAndFeedbackOpensTheSupportPage() throws Exception {
        standIns = new StandIns(ALICE);
        CloudPrintNavigationActivity navigation = standIns.startApp();
        shadowOf(navigation).clickMenuItem(R.id.help_and_feedback);
        Intent page = shadowOf(navigation).getNextStartedActivity();
        // The help menu item sends a view intent for the support page.
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Uri.parse("https://support.google.com/cloudprint/topic/4456178"),
                page.getData());
    }
}
