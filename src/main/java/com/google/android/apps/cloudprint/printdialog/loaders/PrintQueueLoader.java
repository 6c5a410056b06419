package com.google.android.apps.cloudprint.printdialog.loaders;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.util.Log;

import com.google.android.apps.cloudprint.data.PrintJob;
import com.google.android.apps.cloudprint.exceptions.AuthenticationRequiredException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintRequestCreationException;
import com.google.android.apps.cloudprint.net.Response;
import com.google.android.apps.cloudprint.net.SessionProvider;
import com.google.android.apps.cloudprint.net.requests.AbstractRequest;
import com.google.android.apps.cloudprint.net.requests.RequestFactory;
import com.google.android.apps.cloudprint.printdialog.database.tables.PrintJobTable;
import com.google.android.apps.cloudprint.printdialog.database.DatabaseUpdateStrategy;
import com.google.android.apps.cloudprint.printdialog.database.tables.RequestTimestampTable;

import java.util.Date;
import java.util.List;

/**
 * A specific {@link AbstractCloudPrintRequestLoader} for fetching print jobs
 * for the current selected account.
 */
public class PrintQueueLoader extends
    AbstractCloudPrintRequestLoader<List<PrintJob>> {
  /**
   * Only update the print queue cache if the last update time is older than
   * this.
   */
  private static final long UPDATE_FREQUENCY_THRESHOLD = 
      30000; // milliSec = 30 sec

  /**
   * Only passed to the request to pick whose jobs to fetch; cached rows and the timestamp are
   * stored under the session provider's account instead.
   */
  private final String ownerAccount;
  private final boolean forceUpdate;
  private static final String TAG = PrintQueueLoader.class
      .getCanonicalName();

  /**
   * This PrintQueueLoader only loads print jobs for ownerAccount.
   * 
   * @param context The parent context of the loader.
   * @param sessionProvider A provider responsible for getting and refreshing
   *          credentials for the account.
   * @param listenter Listener notified about authentication events.
   * @param ownerAccount The account of print jobs to be loaded.
   * @param forceUpdate Whether we should update the cache regardless of whether
   *          it is up to date.
   */
  public PrintQueueLoader(Context context,
      SessionProvider sessionProvider,
      AuthenticationListener listenter,
      String ownerAccount,
      boolean forceUpdate) {
    super(context, sessionProvider, listenter);
    // Marks content as changed before the first start, so the first onStartLoading() loads even
    // when the cached queue is still fresh.
    onContentChanged();
    this.ownerAccount = ownerAccount;
    this.forceUpdate = forceUpdate;
  }

  /**
   * Only do the cache update (i.e. call {@code forceLoad()}) if the cache is
   * not up to date.
   */
  @Override
  protected void onStartLoading() {
    super.onStartLoading();
    // getId() must be a valid LoaderIds ordinal, or this lookup throws
    // ArrayIndexOutOfBoundsException.
    Log.v(TAG, "onStartLoading. LoaderID = " + LoaderIds.values()[getId()]);
    // Check if the print job list in database has been recently updated or not.
    boolean isPrintQueueUpToDate = isPrintQueueUpToDate(
        getLastPrintQueueFetchTime());
    // Force update if
    // 1. forceUpdate is true, OR
    // 2. the data is out-of-date, OR
    // 3. the data in database has changed.
    if (forceUpdate || !isPrintQueueUpToDate || takeContentChanged()) {
      forceLoad();
    }
  }

  @Override
  protected Response<List<PrintJob>> doLoadInBackground(
      RequestFactory factory) throws CloudPrintRequestCreationException,
      AuthenticationRequiredException {
    Log.v(TAG, "doLoadInBackground. LoaderID = " + LoaderIds.values()[getId
        ()]);
    AbstractRequest<List<PrintJob>> request = factory
        .createPrintQueueRequest(getContext(), ownerAccount);

    // On failure the cache and timestamp stay as they were, and the failed response is still
    // returned to the caller.
    Response<List<PrintJob>> result = request.execute();
    if (result.isSuccess()) {
      Account account = factory.getSessionProvider().getAccount();
      PrintJobTable printJobTable = new PrintJobTable();
      ContentResolver contentResolver = getContext().getContentResolver();
      // Clear the table (so deleted print jobs do not stay in table)
      printJobTable.deleteAllPrintJobs(
          contentResolver, account);
      // Add the new print jobs to table
      printJobTable.insertPrintJobs(
          contentResolver, result.getResponseResult(), account);
      // Update the last fetched time
      RequestTimestampTable requestTimestampTable = new
          RequestTimestampTable();
      // Stored time comes from the response date, while staleness is judged against the device
      // clock in isPrintQueueUpToDate().
      requestTimestampTable.upsertLastFetchTime(
          getContext().getContentResolver(), account,
          DatabaseUpdateStrategy.ContentType.PRINT_JOBS.getName(),
          result.getDate().getTime());
    }
    Log.v(TAG, "End doLoadInBackground. LoaderID = " + LoaderIds.values()
        [getId()]);
    return result;
  }

  /**
   * Returns true if the print queue in database is up-to-date.
   */
  private boolean isPrintQueueUpToDate(long printQueueLastFetchTime) {
    Date date = new Date();
    // With a 30 s threshold, a fetch stored at T counts as fresh until T+29,999 ms and as stale
    // from T+30,000. A stored time later than now gives a negative diff and counts as fresh.
    long diff = date.getTime() - printQueueLastFetchTime;
    return (diff < UPDATE_FREQUENCY_THRESHOLD);
  }

  /**
   * Returns the last update time of print jobs.
   */
  private long getLastPrintQueueFetchTime() {
    RequestTimestampTable requestTimestampTable = 
        new RequestTimestampTable();
    long lastFetchTime = requestTimestampTable
        .lookupLastFetchTime(
            getContext().getContentResolver(), getAccount(),
            DatabaseUpdateStrategy.ContentType.PRINT_JOBS.getName());
    return lastFetchTime;
  }
}
