/*
 * Base dialog fragment that turns authentication requests into at most one running authentication
 * activity. A broadcast receiver, registered in onResume and unregistered in onPause, takes the
 * intent stored under the account manager intent key of an "accountAuthenticatorResponse"
 * broadcast and passes it to onAuthenticationRequired, which is also this fragment's loader
 * authentication listener. A flag blocks further launches until onActivityResult sees the
 * authentication request code. It also offers helpers for the host activity's action bar, toolbar
 * and options menu that tolerate a detached fragment.
 */
package com.google.android.apps.cloudprint.printdialog.fragments;

import android.accounts.AccountManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.printdialog.intents.IntentActivityIds;
import com.google.android.apps.cloudprint.printdialog.loaders.AbstractCloudPrintRequestLoader;

public class AbstractCloudPrintFragment extends DialogFragment implements
        AbstractCloudPrintRequestLoader.AuthenticationListener {

    /**
     * Created in onCreate so the same instance is registered in onResume and unregistered in
     * onPause.
     */
    private AuthenticationBroadcastReceiver authenticationBroadcastReceiver;
    /**
     * True from launching an authentication activity until its result arrives, so repeated
     * requests don't stack activities.
     */
    private boolean isPermissionDialogShown = false;

    /**
     * Returns the support action bar.
     */
    public ActionBar getSupportActionBar() {
        // Null when detached; otherwise the host is cast to ActionBarActivity, which throws if it
        // is another type.
        return (getActivity() != null) ? ((ActionBarActivity) getActivity()).getSupportActionBar() :
                null;
    }

    /**
     * Returns the toolbar
     */
    public Toolbar getToolbar() {
        Toolbar toolbar = null;
        // A view with the toolbar id that isn't a Toolbar yields null instead of an exception.
        try {
            toolbar = (getActivity() != null) ?
                    (Toolbar) getActivity().findViewById(R.id.toolbar) :
                    null;
        } catch (ClassCastException e) {
            toolbar = null;
        }
        return toolbar;
    }

    /**
     * Invalidates the contents of the options menu.
     */
    public void invalidateOptionsMenu() {
        if (getActivity() != null) {
            getActivity().supportInvalidateOptionsMenu();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        authenticationBroadcastReceiver = new AuthenticationBroadcastReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Listens only while resumed; the matching unregister is in onPause.
        getActivity().registerReceiver(authenticationBroadcastReceiver,
                new IntentFilter("accountAuthenticatorResponse"));
    }

    @Override
    public void onPause() {
        getActivity().unregisterReceiver(authenticationBroadcastReceiver);

        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Clear the dismiss message of a retained dialog before its view is destroyed.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public synchronized void onAuthenticationRequired(Intent intent) {
        if (intent != null) {
            // Start the authentication activity unless one is already showing.
            if (!isPermissionDialogShown) {
                isPermissionDialogShown = true;
                // Clears the new-task flag so the result is delivered back to this fragment
                // through startActivityForResult.
                intent.setFlags(intent.getFlags() & ~Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityForResult(intent, IntentActivityIds.AUTHENTICATION.getActivityId());
            }
        } else {
            // A null intent ends the host activity.
            getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == IntentActivityIds.AUTHENTICATION.getActivityId()) {
            // Any result for this request code, success or cancel, allows the next launch.
            isPermissionDialogShown = false;
        }
    }

    /**
     * Broadcast receiver that listens for authentication intents.
     */
    private class AuthenticationBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without extras or without the account manager intent key are ignored.
            if (intent.getAction().equals("accountAuthenticatorResponse")) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    if (extras.containsKey(AccountManager.KEY_INTENT)) {
                        Intent authenticationIntent =
                                (Intent) extras.getParcelable(AccountManager.KEY_INTENT);
                        onAuthenticationRequired(authenticationIntent);
                    }
                }
            }
        }
    }
}
