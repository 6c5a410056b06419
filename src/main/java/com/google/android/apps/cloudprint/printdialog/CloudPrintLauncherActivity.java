/*
 * Routes every launch: on each resume it reads the launching intent, works out the document,
 * navigation entry and flags, settles on an account, then starts the next activity and finishes.
 * Send, main and action-less intents supply the document and entry in extras or as shared content,
 * while view intents carry an account name in a user query parameter and a fragment that chooses
 * the entry. The account is taken from the URI, then the extras, then saved preferences, then the
 * first device account. With no account at all the user is asked to add one, and the account
 * manager's result comes back through run.
 */
package com.google.android.apps.cloudprint.printdialog;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.data.AccountProvider;
import com.google.android.apps.cloudprint.data.Document;
import com.google.android.apps.cloudprint.data.NavigationItem;
import com.google.android.apps.cloudprint.exceptions.CloudPrintIntentException;
import com.google.android.apps.cloudprint.printdialog.intents.IntentParameterExtractor;
import com.google.common.base.Strings;

import java.util.List;

/**
 * This activity resolves the account and target of the launching intent and
 * then starts either the navigation view or the printer picker, prompting the
 * user to add an account if none is available.
 */
public class CloudPrintLauncherActivity extends AbstractCloudPrintActivity
        implements AccountManagerCallback<Bundle> {

    /**
     * Null sends the user to the navigation view; a document sends them to the printer picker.
     */
    private Document document;

    private Account activeAccount;

    private NavigationItem navigationItem;

    private boolean forceUpdate;

    private boolean disableAccountSelection;

    /**
     * Gets called when the user adds an account.
     */
    @Override
    public void run(AccountManagerFuture<Bundle> future) {
        try {
            // getResult throws if adding was cancelled or failed; the catch swallows it and
            // nothing is launched.
            Bundle bundle = future.getResult();
            Account selectedAccount = new Account(bundle.getString(
                    AccountManager.KEY_ACCOUNT_NAME), bundle
                                    .getString(AccountManager.KEY_ACCOUNT_TYPE));

            // Stores the new account and launches, the same path as choosing an existing device
            // account.
            onSelectAccount(selectedAccount);
        } catch (Exception e) {
            // no account available...
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An empty host layout is shown while routing, since this activity finishes once it has
        // launched the next one.
        setContentView(R.layout.fragment_container);
    }

    @Override
    protected void onResume() {
        // Routing sits in onResume, so it runs again each time the activity returns to the
        // foreground, such as after the add-account screen.
        super.onResume();

        Intent in = getIntent();
        Bundle inExtras = in.getExtras();

        try {
            // A missing action is treated like main, so intents with no action still carry their
            // entry and document in extras.
            if (in.getAction() == null || Intent.ACTION_SEND.equals(in.getAction())
                    || Intent.ACTION_MAIN.equals(in.getAction())) {
                navigationItem = IntentParameterExtractor.extractNavigationItem(inExtras);
                document = IntentParameterExtractor.extractDocument(inExtras);

                // An explicit document extra takes priority over content shared through the
                // intent.
                if (document == null) {
                    document = IntentParameterExtractor.extractSharedDocument(in,
                            getContentResolver(), getResources());
                }
            } else if (Intent.ACTION_VIEW.equals(in.getAction())) {
                Uri data = in.getData();
                if (data != null) {
                    // Null when the user parameter is missing or names no device account, leaving
                    // the later sources below to decide.
                    activeAccount = getAccountFromUriParameters(data);
                    navigationItem = NavigationItem.PRINT_QUEUE;
                    String encodedFragment = data.getEncodedFragment();

                    // Example: a fragment of invites or add opens ADD_PRINTER; any other fragment,
                    // or none, keeps PRINT_QUEUE.
                    if ("invites".equals(encodedFragment) || "add".equals(encodedFragment)) {
                        navigationItem = NavigationItem.ADD_PRINTER;
                    }
                }
            } else {
                // Any other action is rejected; the catch below shows this message and finishes.
                throw new CloudPrintIntentException(getResources().getString(
                        R.string.could_not_start_unknown_intent));
            }

            // A missing flag reads as false.
            forceUpdate = (IntentParameterExtractor.extractForceUpdate(inExtras) == Boolean.TRUE);

            AccountProvider accountProvider = new AccountProvider(
                    getApplicationContext());
            if (activeAccount == null) {
                // The extras account is checked against the accounts currently on the device.
                activeAccount = IntentParameterExtractor.extractGoogleAccount(
                        inExtras, accountProvider.getAvailableAccounts());
            }

            if (activeAccount == null) {
                // Falls back to the account last stored by onSelectAccount or by the drawer's
                // switcher.
                activeAccount = accountProvider.restoreSelectedAccountFromPreferences();
            }

            disableAccountSelection = (IntentParameterExtractor.extractDisableAccountSelection(
                    inExtras) == Boolean.TRUE);

        } catch (CloudPrintIntentException e) {
            // Intent errors show their own message; any other failure shows a generic one.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
            return;
        } catch (Exception e) {
            String errorMessage = getResources()
                    .getString(R.string.could_not_start);
            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        if (activeAccount != null) {
            launchActivity();
        } else {
            AccountProvider accountProvider = new AccountProvider(
                    getApplicationContext());
            List<Account> accountList = accountProvider.getAvailableAccounts();

            if (!accountList.isEmpty()) {
                // With several device accounts the first is chosen without asking and stored for
                // later launches.
                onSelectAccount(accountList.get(0));
            } else {
                displayCreateAccountPrompt();
            }
        }
    }

    /**
     * Creates an account.
     */
    private void onCreateAccount() {
        AccountManager acm = AccountManager.get(this);
        // Adds a Google account, passing this activity so the account manager can show its screens
        // and using run as the callback.
        acm.addAccount("com.google", null, null, null, this, this, null);
    }

    /**
     * Tells the user that they need to add an account, and takes them there.
     */
    private void displayCreateAccountPrompt() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Closing finishes the activity; adding starts the account manager flow.
        final AlertDialog dialog = builder.setMessage(R.string.no_accounts_message)
                .setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .setPositiveButton(R.string.gcp_add_account, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        onCreateAccount();
                    }
                })
                .create();

        dialog.show();
    }

    /**
     * Gets the account corresponding to the specified uri.
     */
    private Account getAccountFromUriParameters(Uri uri) {
        // A missing or empty user parameter yields a null account.
        String accountName = uri.getQueryParameter("user");
        Account account = null;
        if (!Strings.isNullOrEmpty(accountName)) {
            AccountProvider accountProvider = new AccountProvider(
                    getApplicationContext());
            account = accountProvider.getAvailableAccountByName(accountName);
        }
        return account;
    }

    /**
     * Performs the action of selecting an account.
     */
    private void onSelectAccount(Account account) {
        activeAccount = account;
        AccountProvider accountProvider = new AccountProvider(getApplicationContext());
        // Persisting the choice lets later launches restore it from preferences.
        accountProvider.saveSelectedAccountToPreferences(activeAccount);
        launchActivity();
    }

    /**
     * Launches the navigation view, or the printer picker if a document is to be printed.
     */
    private void launchActivity() {
        // After an account is added, both onResume and the account manager's callback route here;
        // the first launch finishes this activity, and a second call does nothing.
        if (isFinishing()) {
            return;
        }
        // Every value is passed even when null, under the keys the next activity reads through
        // IntentParameterExtractor.
        Bundle extras = new Bundle();

        IntentParameterExtractor.putAccount(extras, activeAccount);
        IntentParameterExtractor.putDisableAccountSelection(extras, disableAccountSelection);
        IntentParameterExtractor.putDocument(extras, document);
        IntentParameterExtractor.putForceUpdate(extras, forceUpdate);
        IntentParameterExtractor.putNavigationItem(extras, navigationItem);

        Intent intent;

        if (document == null) {
            intent = new Intent(getApplicationContext(), CloudPrintNavigationActivity.class);
        } else {
            intent = new Intent(getApplicationContext(), PrinterPickerActivity.class);
        }

        intent.putExtras(extras);
        startActivity(intent);
        // Finishing removes the launcher so Back does not return to this empty screen.
        finish();
    }
}
