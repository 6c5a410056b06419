/*
 * Runs Privet printer registration as a chain of loaders, one per registration step, each using
 * the step's ordinal as its loader id. START leads to RECEIVE_TOKEN, which is polled every 250 ms
 * while the device reports it is waiting for the user. The claim token then goes to a confirm
 * request, and a successful confirm triggers COMPLETE, after which the account is synced and the
 * host's PrivetRegistrationCallback is told. registrationStep is the shared state: it is saved by
 * name across recreation, onResume restarts the loader for it, and onPause stops polling, drops
 * that loader and starts a CANCEL loader unless the step is DONE.
 */
package com.google.android.apps.cloudprint.printdialog.fragments;

import android.accounts.Account;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.data.privet.PrivetDevice;
import com.google.android.apps.cloudprint.data.privet.PrivetRegistrationResponse;
import com.google.android.apps.cloudprint.net.Response;
import com.google.android.apps.cloudprint.net.SessionProvider;
import com.google.android.apps.cloudprint.net.requests.PrivetRegistrationRequest;
import com.google.android.apps.cloudprint.net.requests.ResponseResultCode;
import com.google.android.apps.cloudprint.printdialog.intents.IntentParameterExtractor;
import com.google.android.apps.cloudprint.printdialog.loaders.AbstractCloudPrintRequestLoader;
import com.google.android.apps.cloudprint.printdialog.loaders.ConfirmRequestLoader;
import com.google.android.apps.cloudprint.printdialog.loaders.PrivetRegistrationLoader;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows UI for Privet registration.
 */
public class PrivetRegistrationFragment extends DialogFragment {

    /**
     * Callback, which needs to be implemented by activities which host an
     * {@link PrivetRegistrationFragment}.
     */
    public interface PrivetRegistrationCallback {

        /**
         * Callback, which will get called when registration succeeds.
         */
        void onRegistrationSuccess();

        /**
         * Callback, which will get called when registration fails.
         */
        void onRegistrationFailure();
    }

    /**
     * Ordinals double as loader ids (START is 0, through DONE at 5) and are matched against ids in
     * the loader callbacks, while saved state stores names, so reordering changes the ids and
     * renaming breaks restoring a saved step.
     */
    private static enum RegistrationStep {
        START,
        RECEIVE_TOKEN,
        CONFIRM,
        COMPLETE,
        CANCEL,
        DONE
    }

    private PrivetRegistrationCallback callback;
    /**
     * Current step; it is advanced only in the loader callbacks and read by onResume, onPause and
     * onSaveInstanceState.
     */
    private RegistrationStep registrationStep;

    /**
     * Non-null only while a RECEIVE_TOKEN poll is scheduled.
     */
    private Timer timer;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The host must implement PrivetRegistrationCallback; any other activity makes
            // attaching fail with a ClassCastException.
            this.callback = (PrivetRegistrationCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity the fragment is attached to must "
                    + "implement LocalDiscoveryRegistrationListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.registrationStep = RegistrationStep.START;

        // A recreated fragment resumes from the saved step name instead of START; valueOf throws
        // for a name that is no longer in the enum.
        if (savedInstanceState != null) {
            this.registrationStep = RegistrationStep.valueOf(
                    savedInstanceState.getString("registration_state"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_container, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows a message asking the user to confirm on the device while the loaders run; this
        // child fragment is the dialog's only content.
        EmptyStateFragment emptyStateFragment = EmptyStateFragment.newInstance(
            R.drawable.ic_empty_state_adding_printer, true, R.string.adding_printer,
            R.string.please_confirm_registration_on_device);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, emptyStateFragment)
                .commit();
    }

    @Override
    public void onResume() {
        super.onResume();

        // restartLoader runs the current step's request again on every resume; a fragment that is
        // already DONE instead repeats the success handling, including the sync and the toast.
        // The claim token is not kept, so a fragment at CONFIRM starts registration over.
        if (this.registrationStep == RegistrationStep.CONFIRM) {
            this.registrationStep = RegistrationStep.START;
        }
        if (this.registrationStep != RegistrationStep.DONE) {
            getLoaderManager().restartLoader(
                    registrationStep.ordinal(),
                    null,
                    new PrivetRegistrationLoaderCallbacks()).forceLoad();
        } else {
            onRegistrationSuccess();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Stored by name and read back in onCreate.
        bundle.putString("registration_state", this.registrationStep.name());
    }

    @Override
    public void onPause() {
        super.onPause();

        // Leaving the screen stops polling and discards the current step's loader; unless the step
        // is DONE, a loader with the CANCEL id, and so the CANCEL action, is then created.
        stopPollingTimer();
        getLoaderManager().destroyLoader(registrationStep.ordinal());

        if (!this.registrationStep.equals(RegistrationStep.DONE)) {
            getLoaderManager().restartLoader(
                    RegistrationStep.CANCEL.ordinal(),
                    null,
                    new PrivetRegistrationLoaderCallbacks());
        }
    }

    private void startPollingTimer() {
        // Any pending poll is cancelled first, so at most one poll is scheduled.
        if (timer != null) {
            stopPollingTimer();
        }

        timer = new Timer();

        // A one-shot task reissues the RECEIVE_TOKEN request 250 ms later, posted from the Timer's
        // thread to the main thread; onLoadFinished starts a new timer after each pending answer,
        // so polling repeats until a token arrives or another error ends it.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        getLoaderManager()
                                .restartLoader(
                                        RegistrationStep.RECEIVE_TOKEN.ordinal(),
                                        null,
                                        new PrivetRegistrationLoaderCallbacks())
                                .forceLoad();
                    }
                });
            }
        }, 250L);
    }

    private void stopPollingTimer() {
        // Does nothing when no poll is scheduled.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void onRegistrationSuccess() {
        // Requests a sync for the account in the arguments before the host is told.
        sync(IntentParameterExtractor.extractGoogleAccount(getArguments()));

        Toast.makeText(getActivity(), R.string.privet_registration_success, Toast.LENGTH_SHORT)
                .show();

        // The host callback is posted to this thread's message queue, so it runs after the current
        // loader callback has returned; the null check covers a host that is no longer attached.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onRegistrationSuccess();
                }
            }
        });
    }

    private void onRegistrationFailure() {
        Toast.makeText(getActivity(), R.string.privet_registration_failure, Toast.LENGTH_SHORT).show();

        Handler handler = new Handler();
        // As on success, the host is told in a later message instead of inside the loader
        // callback.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onRegistrationFailure();
                }
            }
        });
    }

    private void sync(Account account) {
        Bundle settingsBundle = new Bundle();

        // The account is marked syncable for the provider before the request, and the manual flag
        // marks the sync as user-requested for the sync framework.
        settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);

        ContentResolver.setIsSyncable(account, "com.google.android.apps.cloudprint.cloudprintprovider", 1);
        ContentResolver.requestSync(account, "com.google.android.apps.cloudprint.cloudprintprovider", settingsBundle);
    }

    private class PrivetRegistrationLoaderCallbacks
            implements LoaderManager.LoaderCallbacks<Response<PrivetRegistrationResponse>> {

        @Override
        public Loader<Response<PrivetRegistrationResponse>> onCreateLoader(
                int id,
                Bundle args) {

            // Each loader reads the account and the Privet device from the fragment arguments, and
            // the loader id picks the action; any id other than RECEIVE_TOKEN, CANCEL or COMPLETE
            // yields START.
            Account account = IntentParameterExtractor.extractGoogleAccount(getArguments());

            PrivetRegistrationRequest.Action action = PrivetRegistrationRequest.Action.START;

            if (id == RegistrationStep.RECEIVE_TOKEN.ordinal()) {
                action = PrivetRegistrationRequest.Action.GET_CLAIM_TOKEN;
            } else if (id == RegistrationStep.CANCEL.ordinal()) {
                action = PrivetRegistrationRequest.Action.CANCEL;
            } else if (id == RegistrationStep.COMPLETE.ordinal()) {
                action = PrivetRegistrationRequest.Action.COMPLETE;
            }

            return new PrivetRegistrationLoader(
                    getActivity(),
                    account,
                    extractPrivetDeviceFromArguments(),
                    action);
        }

        @Override
        public void onLoadFinished(Loader<Response<PrivetRegistrationResponse>> loader,
                Response<PrivetRegistrationResponse> response) {

            // On success, START moves to RECEIVE_TOKEN, a token ends polling and moves to CONFIRM,
            // COMPLETE moves to DONE and reports success, and CANCEL only returns to START without
            // telling the host.
            if (response.isSuccess()) {
                if (loader.getId() == RegistrationStep.START.ordinal()) {
                    registrationStep = RegistrationStep.RECEIVE_TOKEN;
                    getLoaderManager()
                            .restartLoader(registrationStep.ordinal(), null, this)
                            .forceLoad();
                } else if (loader.getId() == RegistrationStep.RECEIVE_TOKEN.ordinal()) {
                    stopPollingTimer();

                    registrationStep = RegistrationStep.CONFIRM;

                    String token = response.getResponseResult().getToken();

                    getLoaderManager()
                            .restartLoader(
                                    registrationStep.ordinal(),
                                    null,
                                    new ConfirmRegistrationLoaderCallbacks(token))
                            .forceLoad();
                } else if (loader.getId() == RegistrationStep.COMPLETE.ordinal()) {
                    registrationStep = RegistrationStep.DONE;
                    onRegistrationSuccess();
                } else if (loader.getId() == RegistrationStep.CANCEL.ordinal()) {
                    registrationStep = RegistrationStep.START;
                }
            } else {
                ResponseResultCode errorCode = response.getResponseResultCode();

                // A pending-user-action answer to RECEIVE_TOKEN schedules another poll; every
                // other error, at any step, ends registration as a failure.
                if (loader.getId() == RegistrationStep.RECEIVE_TOKEN.ordinal()
                        && errorCode == ResponseResultCode.PRIVET_REGISTER_PENDING_USER_ACTION) {
                    startPollingTimer();
                } else {
                    onRegistrationFailure();
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<Response<PrivetRegistrationResponse>> loader) {
        }

        private PrivetDevice extractPrivetDeviceFromArguments() {
            return IntentParameterExtractor.extractPrivetDevice(getArguments());
        }
    }

    /**
     * Sends the claim token from the RECEIVE_TOKEN response in a confirm request made with the
     * arguments' account; success moves on to COMPLETE.
     */
    private class ConfirmRegistrationLoaderCallbacks implements LoaderManager.LoaderCallbacks<Response<Void>> {

        private final String token;

        private ConfirmRegistrationLoaderCallbacks(String token) {
            this.token = token;
        }

        @Override
        public Loader<Response<Void>> onCreateLoader(int id, Bundle args) {
            Account account = IntentParameterExtractor.extractGoogleAccount(getArguments());

            return new ConfirmRequestLoader(
                    getActivity(),
                    new SessionProvider(account),
                    new AunthenticationListener(),
                    token);
        }

        @Override
        public void onLoadFinished(Loader<Response<Void>> loader, Response<Void> response) {
            if (response.isSuccess()) {
                registrationStep = RegistrationStep.COMPLETE;

                // COMPLETE goes back to PrivetRegistrationLoaderCallbacks, whose onCreateLoader
                // maps this id to the COMPLETE action.
                getLoaderManager()
                        .restartLoader(
                                registrationStep.ordinal(),
                                null,
                                new PrivetRegistrationLoaderCallbacks())
                        .forceLoad();
            } else {
                onRegistrationFailure();
            }
        }

        @Override
        public void onLoaderReset(Loader<Response<Void>> loader) {
        }
    }

    /**
     * Does nothing with the service intent passed when a request needs authentication.
     */
    private class AunthenticationListener implements AbstractCloudPrintRequestLoader.AuthenticationListener {
        @Override
        public void onAuthenticationRequired(Intent serviceIntent) {
        }
    }
}
