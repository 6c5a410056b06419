/*
 * Base for background loaders that run one network request built by a RequestFactory bound to the
 * shared session provider. loadInBackground creates the factory and hands it to the subclass's
 * doLoadInBackground, returning that Response as the loader result. A request-creation failure or
 * an authentication demand ends the load with null. In the authentication case, the authentication
 * Intent also goes to the listener if one was given. The start and end of each load, and each
 * cancellation, are announced by local broadcast with the loader id and a loading flag, so
 * receivers can track busy state per loader.
 */
package com.google.android.apps.cloudprint.printdialog.loaders;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.apps.cloudprint.exceptions.AuthenticationRequiredException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintRequestCreationException;
import com.google.android.apps.cloudprint.net.Response;
import com.google.android.apps.cloudprint.net.SessionProvider;
import com.google.android.apps.cloudprint.net.requests.RequestFactory;

/**
 * An abstract loader to derive from when performing network accesses.
 */
public abstract class AbstractCloudPrintRequestLoader<ResponseType> extends
        AsyncTaskLoader<Response<ResponseType>> {
    /**
     * The broadcast action; the two keys below name its extras.
     */
    public static final String CLOUD_PRINT_LOADER_BROADCAST =
            AbstractCloudPrintRequestLoader.class.getCanonicalName() + "_LOADER_BROADCAST";
    public static final String CLOUD_PRINT_LOADER_IS_LOADING =
            AbstractCloudPrintRequestLoader.class.getCanonicalName() + "_IS_LOADING";
    public static final String CLOUD_PRINT_LOADER_ID =
            AbstractCloudPrintRequestLoader.class.getCanonicalName() + "_LOADER_ID";
    private static final String TAG =
            AbstractCloudPrintRequestLoader.class.getCanonicalName();
    private final SessionProvider sessionProvider;
    private final AuthenticationListener listenter;
    /**
     * True only while loadInBackground is running.
     */
    private boolean isLoading;

    protected AbstractCloudPrintRequestLoader(Context context, SessionProvider sessionProvider,
                                              AuthenticationListener authenticationListener) {
        super(context);
        this.sessionProvider = sessionProvider;
        this.listenter = authenticationListener;
    }

    /**
     * The account whose data this loader fetches.
     */
    protected Account getAccount() {
        return sessionProvider.getAccount();
    }

    @Override
    public boolean cancelLoad() {
        // Broadcasts not-loading before cancelling, so a cancelled load clears its busy state at
        // once.
        sendLoadingStateBroadcast(false);
        return super.cancelLoad();
    }

    @Override
    public Response<ResponseType> loadInBackground() {
        isLoading = true;
        sendLoadingStateBroadcast(true);

        // A fresh factory is created on each load from the session provider's current state.
        RequestFactory factory = new RequestFactory(sessionProvider);
        try {
            Response<ResponseType> response = doLoadInBackground(factory);
            return response;
        } catch (CloudPrintRequestCreationException e) {
            e.printStackTrace();
        } catch (AuthenticationRequiredException e) {
            if (listenter != null) {
                // Indexing LoaderIds.values() by getId() requires each loader id to be a LoaderIds
                // ordinal; any other id throws here.
                Log.v(TAG, "Sending authentication required. LoaderID = " + LoaderIds.values()[getId()]);
                listenter.onAuthenticationRequired(e.getAuthenticationIntent());
            }
        } finally {
            // Runs on every exit, including uncaught runtime exceptions, so a load never leaves
            // its loading state stuck at true.
            isLoading = false;
            sendLoadingStateBroadcast(false);
        }
        // Both caught failures end here, so a null result means the request could not be created
        // or needs authentication.
        return null;
    }

    private void sendLoadingStateBroadcast(boolean loading) {
        Log.v(TAG,
                String.format("Sending loadBroadcast (loading = %b). LoaderID = %s", loading, LoaderIds.values()[getId()]));
        Intent intent = new Intent(CLOUD_PRINT_LOADER_BROADCAST);
        intent.putExtra(CLOUD_PRINT_LOADER_ID, getId());
        intent.putExtra(CLOUD_PRINT_LOADER_IS_LOADING, loading);
        // The broadcast is local to this app's process.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * Listener for the flow control exceptions.
     */
    public interface AuthenticationListener {
        void onAuthenticationRequired(Intent authenticationIntent);
    }

    /**
     * Subclasses build and run their request with the factory. The two exceptions are handled by
     * loadInBackground as described there.
     */
    protected abstract Response<ResponseType> doLoadInBackground(RequestFactory factory) throws CloudPrintRequestCreationException, AuthenticationRequiredException;
}
