/*
 * A loader that sends a confirm request for a single token through the base class's factory. It
 * inherits the loading broadcasts and the authentication handling.
 */
package com.google.android.apps.cloudprint.printdialog.loaders;

import android.content.Context;

import com.google.android.apps.cloudprint.exceptions.AuthenticationRequiredException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintRequestCreationException;
import com.google.android.apps.cloudprint.net.Response;
import com.google.android.apps.cloudprint.net.SessionProvider;
import com.google.android.apps.cloudprint.net.requests.RequestFactory;

public class ConfirmRequestLoader extends
        AbstractCloudPrintRequestLoader<Void> {

    /**
     * Fixed at construction, so each loader instance confirms exactly one token.
     */
    private final String token;

    public ConfirmRequestLoader(Context context, SessionProvider sessionProvider,
                                AuthenticationListener listener, String token) {
        super(context, sessionProvider, listener);
        this.token = token;
    }

    @Override
    protected Response<Void> doLoadInBackground(RequestFactory factory)
            throws CloudPrintRequestCreationException, AuthenticationRequiredException {
        // The request is built with the loader's context and executed synchronously on the
        // loader's background thread.
        return factory.createConfirmRequest(getContext(), token).execute();
    }
}
