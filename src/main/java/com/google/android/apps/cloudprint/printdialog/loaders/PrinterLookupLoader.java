package com.google.android.apps.cloudprint.printdialog.loaders;

import android.content.Context;

import com.google.android.apps.cloudprint.data.Printer;
import com.google.android.apps.cloudprint.exceptions.AuthenticationRequiredException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintRequestCreationException;
import com.google.android.apps.cloudprint.net.Response;
import com.google.android.apps.cloudprint.net.SessionProvider;
import com.google.android.apps.cloudprint.net.requests.RequestFactory;

/**
 * A specific {@link AbstractCloudPrintRequestLoader} for looking up a single
 * printer by its id.
 */
public class PrinterLookupLoader extends 
    AbstractCloudPrintRequestLoader<Printer> {
  private final String printerId;

  /**
   * PrinterLookupLoader fetches a single printer.
   *
   * @param context The parent context of the loader.
   * @param sessionProvider A provider responsible for getting and refreshing
   *          credentials for the account.
   * @param listenter Listener notified about authentication events.
   * @param printerId The id of the printer to look up.
   */
  public PrinterLookupLoader(Context context,
      SessionProvider sessionProvider,
      AuthenticationListener listenter,
      String printerId) {
    // Unlike the list loaders, this loader does not call onContentChanged() and does not override
    // onStartLoading().
    super(context, sessionProvider, listenter);
    this.printerId = printerId;
  }

  @Override
  protected Response<Printer> doLoadInBackground(
      RequestFactory factory) throws CloudPrintRequestCreationException,
      AuthenticationRequiredException {
    // Nothing is cached in the database here; the lookup response goes back as it is, whether it
    // succeeded or failed.
    return factory.createPrinterLookupRequest(
        getContext(), printerId).execute();
  }
}
