/*
 * Stand-in for Google Play services' GoogleAuthUtil (sign-in tokens), which can't be had here.
 * Accounts are the device's accounts of the asked type (AccountManager). A token is made from the
 * account it is asked for, "<account name>/<serial>", so the stand-in print server can tell whose
 * it is; invalidating it moves that account to a new serial. Nothing is fetched.
 */
package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.util.HashMap;
import java.util.Map;

public final class GoogleAuthUtil {
    public static final String GOOGLE_ACCOUNT_TYPE = "com.google";

    private static final Map<String, Integer> SERIALS = new HashMap<String, Integer>();

    private GoogleAuthUtil() {}

    public static Account[] getAccounts(Context context, String accountType)
            throws android.os.RemoteException, GooglePlayServicesRepairableException,
            GooglePlayServicesNotAvailableException {
        return AccountManager.get(context).getAccountsByType(accountType);
    }

    public static String getToken(Context context, String accountName, String scope)
            throws UserRecoverableAuthException {
        for (Account account : AccountManager.get(context).getAccountsByType(GOOGLE_ACCOUNT_TYPE)) {
            if (account.name.equals(accountName)) {
                synchronized (SERIALS) {
                    Integer serial = SERIALS.get(accountName);
                    return accountName + "/" + (serial == null ? 0 : serial);
                }
            }
        }
        throw new UserRecoverableAuthException("No such account: " + accountName,
                new Intent(Settings.ACTION_ADD_ACCOUNT));
    }

    public static String getTokenWithNotification(Context context, String accountName,
            String scope, Bundle extras) throws UserRecoverableAuthException {
        return getToken(context, accountName, scope);
    }

    public static void invalidateToken(Context context, String token) {
        String accountName = token.substring(0, token.lastIndexOf('/'));
        synchronized (SERIALS) {
            Integer serial = SERIALS.get(accountName);
            SERIALS.put(accountName, serial == null ? 1 : serial + 1);
        }
    }
}
