/*
 * Background loader that performs one local registration step for a device through a
 * LocalRequestFactory. Unlike the cloud loaders, it uses no session provider and sends no loading
 * broadcasts. The action selects the registration step, and the account is passed along with the
 * device to the request. A failure to build the request, or a demand for authentication, is only
 * printed, and the load yields null.
 */
package com.google.android.apps.cloudprint.printdialog.loaders;

import android.accounts.Account;
import android.content.Context;

import android.support.v4.content.AsyncTaskLoader;

import com.google.android.apps.cloudprint.data.privet.PrivetDevice;
import com.google.android.apps.cloudprint.data.privet.PrivetRegistrationResponse;
import com.google.android.apps.cloudprint.exceptions.AuthenticationRequiredException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintRequestCreationException;
import com.google.android.apps.cloudprint.net.Response;
import com.google.android.apps.cloudprint.net.requests.LocalRequestFactory;
import com.google.android.apps.cloudprint.net.requests.PrivetRegistrationRequest;

/**
 * Processes a local registration request.
 */
public class PrivetRegistrationLoader extends AsyncTaskLoader<Response<PrivetRegistrationResponse>> {

    private final Account account;
    private final PrivetDevice privetDevice;
    /**
     * Selects which registration step the request performs.
     */
    private final PrivetRegistrationRequest.Action action;

    public PrivetRegistrationLoader(Context context, Account account, PrivetDevice privetDevice, PrivetRegistrationRequest.Action action) {
        super(context);
        this.account = account;
        this.privetDevice = privetDevice;
        this.action = action;
    }

    @Override
    public Response<PrivetRegistrationResponse> loadInBackground() {
        LocalRequestFactory factory = new LocalRequestFactory();
        try {
            // Built and executed synchronously on the loader's background thread.
            return factory.createPrivetRegistrationRequest(getContext(), privetDevice, action, account).execute();
        } catch (CloudPrintRequestCreationException e) {
            e.printStackTrace();
        } catch (AuthenticationRequiredException e) {
            e.printStackTrace();
        }
        // A null result covers both caught failures and gives no authentication intent to anyone.
        return null;
    }
}
