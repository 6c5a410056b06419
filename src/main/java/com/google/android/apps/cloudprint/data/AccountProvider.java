/*
 * Looks up the device's Google accounts through Google Play services and remembers one selected
 * account by name in private shared preferences. getAvailableAccounts is the single source of
 * accounts: the name lookup, the restore and the first-account fallback all go through it, so a
 * stored name only counts while that account is still on the device.
 * restoreLastSelectedAccountOrSaveFirstActiveAccount ties the steps together: it tries the saved
 * name first, else saves and returns the first available account.
 */
package com.google.android.apps.cloudprint.data;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.util.Log;

import com.google.common.base.Preconditions;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Provides {@link Account} related methods.
 */
public class AccountProvider {
    private final Context context;

    public AccountProvider(Context context) {
        Preconditions.checkNotNull(context);
        this.context = context;
    }

    /**
     * Linear scan over a freshly fetched list; returns null when no account has that name,
     * including when accountName is null, since equals(null) is false.
     */
    public Account getAvailableAccountByName(String accountName) {
        List<Account> accounts = getAvailableAccounts();

        for (Account account : accounts) {
            if (account.name.equals(accountName)) {
                return account;
            }
        }

        return null;
    }

    /**
     * Builds a new mutable list on each call. Each of the three lookup failures is logged and
     * turned into an empty list, so callers see the same result as on a device without accounts.
     */
    public List<Account> getAvailableAccounts() {
        try {
            String accountTypeGoogle = GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE;
            Account[] accounts = GoogleAuthUtil.getAccounts(context, accountTypeGoogle);
            return new ArrayList<Account>(Arrays.asList(accounts));
        } catch (RemoteException e) {
            Log.e("cloudprint.account", "Could not get accounts", e);
            return new ArrayList<Account>();
        } catch (GooglePlayServicesRepairableException e) {
            Log.e("cloudprint.account", "Could not get accounts", e);
            return new ArrayList<Account>();
        } catch (GooglePlayServicesNotAvailableException e) {
            Log.e("cloudprint.account", "Could not get accounts", e);
            return new ArrayList<Account>();
        }

    }

    /**
     * Restore last selected account through shared preferences or pick one.
     * <p/>
     * If account is picked, it is also saved to the shared preferences.
     * <p/>
     * Returns null if there are no accounts installed on the device.
     */
    public Account restoreLastSelectedAccountOrSaveFirstActiveAccount() {
        Account chosenAccount = restoreSelectedAccountFromPreferences();
        if (chosenAccount != null) {
            return chosenAccount;
        }

        // Reached when nothing was saved or the saved account is gone; the first account in the
        // returned order becomes the new selection.
        List<Account> accounts = getAvailableAccounts();
        if (!accounts.isEmpty()) {
            Account account = accounts.get(0);
            saveSelectedAccountToPreferences(account);
            return account;
        }

        return null;
    }

    public Account restoreSelectedAccountFromPreferences() {
        SharedPreferences settings =
                context.getSharedPreferences("__cloud_print_preferences__",
                        0);
        String defaultValue = null;
        // With no stored name the null default goes to the lookup, which then returns null.
        String accountName =
                settings.getString("__user_name__", defaultValue);
        return getAvailableAccountByName(accountName);
    }

    public void saveSelectedAccountToPreferences(Account account) {
        SharedPreferences settings =
                context.getSharedPreferences("__cloud_print_preferences__", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // A null account clears the stored selection instead of saving a name.
        if (account == null) {
            editor.remove("__user_name__");
        } else {
            editor.putString("__user_name__", account.name);
        }
        // commit writes the change synchronously and returns a success flag, which is ignored
        // here.
        editor.commit();
    }
}
