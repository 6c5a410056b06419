/*
 * Loader that sends a printer update to Cloud Print. It pushes the stored PrinterDiff for the
 * stored printer id and delivers the response, whose payload type is Void. The base class sends
 * the loading-state broadcasts, forwards authentication failures to the listener, and yields null
 * when the request cannot be created.
 */
package com.google.android.apps.cloudprint.printdialog.loaders;

import android.content.Context;

import com.google.android.apps.cloudprint.data.PrinterDiff;
import com.google.android.apps.cloudprint.exceptions.AuthenticationRequiredException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintRequestCreationException;
import com.google.android.apps.cloudprint.net.Response;
import com.google.android.apps.cloudprint.net.SessionProvider;
import com.google.android.apps.cloudprint.net.requests.RequestFactory;

public class PrinterUpdateLoader extends AbstractCloudPrintRequestLoader<Void> {

    private final String printerId;
    private final PrinterDiff printerDiff;

    public PrinterUpdateLoader(Context context,
            SessionProvider sessionProvider,
            AuthenticationListener listener,
            final String printerId, final PrinterDiff diff) {
        super(context, sessionProvider, listener);
        this.printerId = printerId;
        this.printerDiff = diff;
    }

    @Override
    protected Response<Void> doLoadInBackground(RequestFactory factory) throws CloudPrintRequestCreationException, AuthenticationRequiredException {
        // The update is built and executed on the loader's background thread. The printer id and
        // diff are passed as given, with no checks in this class.
        return factory.createPrinterUpdateRequest(getContext(), printerId, printerDiff).execute();
    }

}
