package com.google.android.apps.cloudprint.printdialog.loaders;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.util.Log;

import com.google.android.apps.cloudprint.data.Printer;
import com.google.android.apps.cloudprint.exceptions.AuthenticationRequiredException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintRequestCreationException;
import com.google.android.apps.cloudprint.net.Response;
import com.google.android.apps.cloudprint.net.SessionProvider;
import com.google.android.apps.cloudprint.net.requests.AbstractRequest;
import com.google.android.apps.cloudprint.net.requests.RequestFactory;
import com.google.android.apps.cloudprint.printdialog.database.tables.PrinterTable;
import com.google.android.apps.cloudprint.printdialog.database.DatabaseUpdateStrategy;
import com.google.android.apps.cloudprint.printdialog.database.tables.RequestTimestampTable;
import com.google.common.util.concurrent.Striped;

import java.util.Date;
import java.util.List;
import java.util.concurrent.locks.Lock;

/**
 * A specific {@link AbstractCloudPrintRequestLoader} for fetching the list of
 * printers (all or only recently used) for the current selected account.
 */
public class PrinterListLoader extends
    AbstractCloudPrintRequestLoader<List<Printer>> {
  /**
   * Only update the printer cache if the last update time is older than this.
   */
  private static final long UPDATE_FREQUENCY_THRESHOLD = 900000; // milliSec =
                                                                 // 15 * 60 *
                                                                 // 1000 =
                                                                 // 900000

  /**
   * The maximum number of accounts allowed for printer updating together
   * simultaneously
   */
  private static final int MAX_ACCOUNTS_TO_BE_UPDATED_SIMULTANEOUSLY = 5;

  private final boolean forceUpdate;
  /**
   * Recent-only loaders only fetch and store while no full printer list has been stored for the
   * account.
   */
  private final boolean isRecentPrintersOnly;
  private static final String TAG = PrinterListLoader.class
      .getCanonicalName();

  /**
   * {@link Striped} is used to perform different task for the same account
   * exclusively
   */
  private final static Striped<Lock> stripedLock = Striped
      .lazyWeakLock(MAX_ACCOUNTS_TO_BE_UPDATED_SIMULTANEOUSLY);

  /**
   * This PrinterListLoader only loads printers for the current account.
   * 
   * @param context The parent context of the loader.
   * @param sessionProvider A provider responsible for getting and refreshing
   *          credentials for the account.
   * @param listenter Listener notified about authentication events.
   * @param isRecentPrintersOnly Whether only recent printers should be loaded.
   * @param forceUpdate Whether we should update the cache regardless of whether
   *          it is up to date.
   */
  public PrinterListLoader(Context context,
      SessionProvider sessionProvider,
      AuthenticationListener listenter,
      boolean isRecentPrintersOnly,
      boolean forceUpdate) {
    super(context, sessionProvider, listenter);
    // Marks content as changed before the first start, so the first onStartLoading() loads even
    // when the cached list is fresh.
    onContentChanged();
    this.isRecentPrintersOnly = isRecentPrintersOnly;
    this.forceUpdate = forceUpdate;
  }

  /**
   * Recently used printers are a subset of all printers, so the list of
   * recently used printers is not loaded once the printer list has been
   * fetched at least once.
   * 
   * Only do the cache update (i.e. call {@code forceLoad()}) if the cache is
   * not up to date.
   */
  @Override
  protected void onStartLoading() {
    super.onStartLoading();
    Log.v(TAG, "onStartLoading. LoaderID = " + LoaderIds
        .values()[getId()]);
    long printerListLastFetchTime = getLastPrinterListFetchTime();
    // A fetch time of 0 is treated here as never fetched. Once any list is stored, a recent-only
    // loader stops, since recent printers are a subset of all printers.
    if ((printerListLastFetchTime != 0)
        && isRecentPrintersOnly) {
      // If the printer list was already fetched don't fetch list of recently
      // used printers.
      Log.v(TAG, "Cancel onStartLoading for recent printers. LoaderID = "
          + LoaderIds.values()[getId()]);
      // No request is made on this path, so nothing new is delivered and the stored list is left
      // as it is.
      cancelLoad();
    } else {
      // Update if forceUpdate is set, the database wasn't updated recently,
      // OR the data has changed.
      if (forceUpdate
          || !isPrinterListUpToDate(printerListLastFetchTime)
          || takeContentChanged()) {
        forceLoad();
      }
      Log.v(TAG, "End onStartLoading. LoaderID = " + LoaderIds
          .values()[getId()]);
    }
  }

  @Override
  protected Response<List<Printer>> doLoadInBackground(
      RequestFactory factory) throws CloudPrintRequestCreationException,
      AuthenticationRequiredException {
    Log.v(TAG, "doLoadInBackground. LoaderID = " + LoaderIds
        .values()[getId()]);
    AbstractRequest<List<Printer>> request = factory
        .createPrinterListRequest(getContext(), isRecentPrintersOnly);

    Response<List<Printer>> response = request.execute();
    // Called on failure too; the method checks success itself and leaves the table untouched then.
    maybeUpdatePrintersInDb(factory, response);
    Log.v(TAG, "End doLoadInBackground. LoaderID = " + LoaderIds
        .values()[getId()]);
    return response;
  }

  /**
   * we only update printer table if the response is a success response and
   * either the printer list was never fetched before or we are not updating
   * just the recently used set of printers.
   */
  private void maybeUpdatePrintersInDb(RequestFactory factory,
      Response<List<Printer>> response) {
    // Loads for the same account always get the same lock. With 5 stripes, different accounts can
    // also share a lock and wait on each other.
    Lock lock = stripedLock.get(factory.getSessionProvider()
        .getAccount());
    try {
      lock.lock();
      // Checked again under the lock, because a full-list load for this account may have stored
      // its result since onStartLoading(). A recent-only response must then not replace that full
      // list.
      boolean shouldUpdate = (getLastPrinterListFetchTime() == 0)
          || !isRecentPrintersOnly;
      if (response.isSuccess() && shouldUpdate) {
        Account account = factory.getSessionProvider().getAccount();
        PrinterTable printerTable = new PrinterTable();
        ContentResolver contentResolver = getContext()
            .getContentResolver();
        // Clear the table (so deleted printers do not stay in table)
        printerTable.deleteAllPrinters(contentResolver, account);
        // Add the new printers to table
        printerTable.insertPrinters(contentResolver, response
            .getResponseResult(), account);
        // Update the last fetched time
        RequestTimestampTable requestTimestampTable =
            new RequestTimestampTable();
        // Stored time comes from the response date, while staleness is judged against the device
        // clock in isPrinterListUpToDate().
        requestTimestampTable.upsertLastFetchTime(contentResolver,
            account, DatabaseUpdateStrategy.ContentType.PRINTERS.getName(),
            response.getDate().getTime());
      }
    } finally {
      lock.unlock();
    }
  }

  /**
   * Returns true if the printer list in the database is up-to-date. It is up to
   * date if its last update time is within an acceptable range.
   */
  private boolean isPrinterListUpToDate(long printerListLastFetchTime) {
    Date date = new Date();
    // With 900000 ms (15 min), a list stored at T is fresh until T+899,999 ms. A stored time later
    // than now gives a negative diff and counts as fresh.
    long diff = date.getTime() - printerListLastFetchTime;
    return (diff < UPDATE_FREQUENCY_THRESHOLD);
  }

  /**
   * Returns the last update time of printer list.
   */
  private long getLastPrinterListFetchTime() {
    RequestTimestampTable requestTimestampTable = 
        new RequestTimestampTable();
    long lastFetchTime = requestTimestampTable
        .lookupLastFetchTime(
            getContext().getContentResolver(), getAccount(),
            DatabaseUpdateStrategy.ContentType.PRINTERS.getName());
    return lastFetchTime;
  }
}
