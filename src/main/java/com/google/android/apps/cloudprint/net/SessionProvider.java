package com.google.android.apps.cloudprint.net;

import android.accounts.Account;
import android.content.Context;
import android.util.Log;

import com.google.android.apps.cloudprint.exceptions.AuthenticationRequiredException;
import com.google.common.base.Preconditions;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;

/**
 * A class for maintaining a session for requests against the cloudprint api.
 */
public class SessionProvider {
    private static final String TAG = SessionProvider.class.getCanonicalName();
    // The account used to send requests.
    private final Account account;
    /**
     * Cached access token, null until first fetched. It is read and written only inside the
     * synchronized getToken and updateToken.
     */
    private String token;

    // Whether the user is notified when authentication fails.
    private boolean notifyAuthFailure = false;

    public SessionProvider(Account account) {
        // null cannot be a boolean, so this calls the String-token constructor: no token is
        // cached, and the first getToken fetches one.
        this(account, null);
    }

    /**
     * Create a session provider for a specific account where the notification flag indicates
     * whether we should notify the user on a failure.
     */
    public SessionProvider(Account account, boolean notifyAuthFailure) {
        // Delegates so the account checks run, then sets the flag. A provider built this way also
        // starts without a token.
        this(account, null);
        this.notifyAuthFailure = notifyAuthFailure;
    }

    /**
     * Create a provider, validating the account type is Google, and accepting an authentication
     * token to maintain the access to the cloudprint api.
     */
    public SessionProvider(Account account, String token) {
        Preconditions.checkNotNull(account);
        // Only accounts of type "com.google" are accepted; any other type is rejected here.
        Preconditions.checkArgument(account.type.equals("com.google"),
                "Cloud print is only supported for google accounts.");
        this.account = account;
        this.token = token;
    }

    public Account getAccount() {
        return account;
    }

    /**
     * Get the token for connecting to the cloud with oauth.
     */
    public synchronized String getToken(Context context)
            throws AuthenticationRequiredException {
        // A cached token is reused until updateToken is called. Synchronization keeps concurrent
        // callers from fetching twice.
        if (token == null) {
            return updateToken(context);
        }
        return token;
    }

    /**
     * Force invalidate the token, and attempt to reauth with the underlying
     * {@link GoogleAuthUtil}.
     */
    public synchronized String updateToken(Context context)
            throws AuthenticationRequiredException {
        Preconditions.checkNotNull(context);
        // Invalidate the token
        if (token != null) {
            // The old token is invalidated first, because GoogleAuthUtil would otherwise hand back
            // the same cached token.
            GoogleAuthUtil.invalidateToken(context, token);
            token = null;
        }
        // Then reauth futher down.
        try {
            if (notifyAuthFailure) {
                token = GoogleAuthUtil.getTokenWithNotification(context, account.name,
                        "oauth2:https://www.googleapis.com/auth/cloudprint", null);
            } else {
                token = GoogleAuthUtil.getToken(context, account.name,
                        "oauth2:https://www.googleapis.com/auth/cloudprint");
            }
        } catch (UserRecoverableAuthException e) {
            // With notification on, getTokenWithNotification posts a notification for the user, so
            // the caller gets no AuthenticationRequiredException.
            if (!notifyAuthFailure) {
                throw new AuthenticationRequiredException("Authentication by user is required",
                        e.getIntent());
            }
        } catch (Exception e) {
            // Other failures, such as network errors, are only logged, not thrown to the caller.
            Log.w(TAG, "Exception during attempt to get authentication token. Message: " + e
                    .getMessage());
        }
        return token;
    }
}
