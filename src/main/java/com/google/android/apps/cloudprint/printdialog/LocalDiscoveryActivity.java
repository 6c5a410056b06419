/*
 * Hosts the local discovery screen. On first creation it passes the Google account from the
 * launching intent to a new LocalDiscoveryFragment. It closes the Privet registration dialog when
 * the registration callback reports either success or failure.
 */
package com.google.android.apps.cloudprint.printdialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.printdialog.fragments.LocalDiscoveryFragment;
import com.google.android.apps.cloudprint.printdialog.fragments.PrivetRegistrationFragment;
import com.google.android.apps.cloudprint.printdialog.intents.IntentParameterExtractor;

public class LocalDiscoveryActivity extends FragmentActivity
        implements PrivetRegistrationFragment.PrivetRegistrationCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_container);
        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            Bundle fragmentArguments = new Bundle();
            IntentParameterExtractor.putAccount(fragmentArguments,
                    IntentParameterExtractor.extractGoogleAccount(getIntent().getExtras()));
            Fragment fragment = new LocalDiscoveryFragment();
            fragment.setArguments(fragmentArguments);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    @Override
    public void onRegistrationSuccess() {
        // Success and failure are handled alike here; either one just closes the dialog.
        dismissRegistration();
    }

    @Override
    public void onRegistrationFailure() {
        dismissRegistration();
    }

    /** Closes the registration dialog that LocalDiscoveryFragment showed under its tag. */
    private void dismissRegistration() {
        DialogFragment fragment = (DialogFragment) getSupportFragmentManager()
                .findFragmentByTag("privet_registration_fragment");
        // A dialog that is already gone yields null and is skipped.
        if (fragment != null) {
            // Allowing state loss lets the dismissal go through when the callback arrives after
            // the activity saved its state, where a plain dismiss would throw.
            fragment.dismissAllowingStateLoss();
        }
    }
}
