package com.google.android.apps.cloudprint.net;

import android.content.Intent;

/**
 * Callback that is notified of work that is being completed.
 */
public interface RequestCallback<Result> {
    /**
     * Handler to process the response of the request.
     */
    void onResult(Response<Result> response);

    /**
     * Notify the callback that the user must authenticate before the request can be performed.
     * @param authenticationIntent - the intent that can be launched to initiate the authentication
     */
    void onAuthenticationRequired(Intent authenticationIntent);

    /**
     * Notify the callback that an error has occurred in performing the operation.
     */
    void onOperationFailed();
}
