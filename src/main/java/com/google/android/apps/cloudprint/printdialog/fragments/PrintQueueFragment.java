/*
 * Shows the active account's print jobs from the local print job table in a recycler list, and
 * lets the user check several jobs in a contextual action mode and delete them. The adapter calls
 * startMultiChoiceActionMode and onItemCheckedStateChanged as rows are checked. The action mode
 * callback hides the toolbar; on delete it collects the checked jobs, sends one asynchronous
 * delete request per job, removes each row locally and reloads the cursor. Once every request has
 * reported back, a full refresh runs. Tapping a held job, when the virtual queue flag is on, opens
 * the printer picker for that job.
 */
package com.google.android.apps.cloudprint.printdialog.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.data.PrintJob;
import com.google.android.apps.cloudprint.data.SectionableItem;
import com.google.android.apps.cloudprint.exceptions.CloudPrintRequestCreationException;
import com.google.android.apps.cloudprint.net.RequestCallback;
import com.google.android.apps.cloudprint.net.Response;
import com.google.android.apps.cloudprint.net.SessionProvider;
import com.google.android.apps.cloudprint.net.requests.AsyncTaskRequest;
import com.google.android.apps.cloudprint.net.requests.RequestFactory;
import com.google.android.apps.cloudprint.printdialog.PrinterPickerActivity;
import com.google.android.apps.cloudprint.printdialog.adapters.AbstractGcpAdapter;
import com.google.android.apps.cloudprint.printdialog.adapters.AbstractGcpCursorAdapter;
import com.google.android.apps.cloudprint.printdialog.adapters.AdapterItemClickListener;
import com.google.android.apps.cloudprint.printdialog.adapters.PrintJobCursorAdapter;
import com.google.android.apps.cloudprint.printdialog.database.DatabaseUpdateStrategy;
import com.google.android.apps.cloudprint.printdialog.database.tables.PrintJobTable;
import com.google.android.apps.cloudprint.printdialog.intents.IntentActivityIds;
import com.google.android.apps.cloudprint.printdialog.intents.IntentParameterExtractor;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Contains the table of print jobs.
 */
public class PrintQueueFragment extends AbstractSyncableDatabaseRecyclerFragment
    implements AbstractGcpAdapter.MultiChoiceModeListener {
  /**
   * Set in onCreate before super.onCreate is called; used both by the cursor loader callbacks and
   * to remove deleted jobs from the local table.
   */
  private PrintJobTable printJobTable;

  /**
   * Holds the mode returned by startSupportActionMode; null until multi-choice mode first starts.
   */
  private ActionMode actionMode;
  /**
   * Drives the contextual menu shown while rows are checked: it inflates the delete menu, hides
   * the toolbar while active, and restores the toolbar and the adapter's selection state when the
   * mode ends.
   */
  private final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
      MenuInflater inflater = actionMode.getMenuInflater();

      inflater.inflate(R.menu.print_queue_context_menu, menu);
      return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
      // We do not want any action bar actions to be visible while the context menu is open.
      setToolbarVisible(false);
      // Returns false because the menu itself is not changed here; only the toolbar visibility is
      // adjusted.
      return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
      boolean handled = false;

      if (menuItem.getItemId() == R.id.menu_delete) {
        @SuppressWarnings("unchecked")
        AbstractGcpAdapter<SectionableItem<PrintJob>> adapter =
            (AbstractGcpAdapter<SectionableItem<PrintJob>>) getRecyclerView().getAdapter();
        // Each value in this array is read below as an adapter position, so three checked rows
        // give three positions to look up.
        SparseIntArray selectedItems = adapter.getSelectedItemsPositions();

        int itemCount = selectedItems.size();
        List<PrintJob> printJobsToDelete = Lists.newArrayListWithCapacity(itemCount);

        for (int i = 0; i < itemCount; i++) {
          int position = selectedItems.valueAt(i);
          SectionableItem<PrintJob> sectionableItem = adapter.getItem(position);

          // Items without data are skipped, so the delete list can be shorter than the number of
          // checked positions.
          if (sectionableItem.hasData()) {
            PrintJob printJob = sectionableItem.getData();

            printJobsToDelete.add(printJob);
          }
        }

        deletePrintJobs(printJobsToDelete);
        // Finishing the mode triggers onDestroyActionMode, which shows the toolbar again and
        // clears the adapter's multi-choice state.
        actionMode.finish();
        handled = true;
      }

      return handled;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
      setToolbarVisible(true);

      RecyclerView recyclerView = getRecyclerView();

      // The recycler view can be gone when the mode ends, for example when onDetach finishes it,
      // so the adapter is only told while a recycler view still exists.
      if (recyclerView != null) {
        @SuppressWarnings("unchecked")
        AbstractGcpAdapter<SectionableItem<PrintJob>> adapter =
            (AbstractGcpAdapter<SectionableItem<PrintJob>>) recyclerView.getAdapter();
        adapter.onDestroyMultiChoiceActionMode();
      }
    }

    // Does nothing when getToolbar returns null.
    private void setToolbarVisible(boolean isVisible) {
      Toolbar toolbar = getToolbar();
      if (toolbar != null) {
        toolbar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
      }
    }

  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    printJobTable = new PrintJobTable();

    super.onCreate(savedInstanceState);
  }

  @Override
  public void onDetach() {
    // Make sure the menu item actions are no longer available.
    stopMultiChoiceActionMode();

    super.onDetach();
  }

  @Override
  public void startMultiChoiceActionMode() {
    // Requires the hosting activity to be an ActionBarActivity; the cast throws otherwise.
    actionMode = ((ActionBarActivity) getActivity()).startSupportActionMode(actionModeCallback);
  }

  @Override
  public void stopMultiChoiceActionMode() {
    if (actionMode != null) {
      actionMode.finish();
    }
  }

  @Override
  public void onItemCheckedStateChanged(int position, boolean checked) {
    AbstractGcpAdapter adapter = getAdapter();
    SparseIntArray selectedItems = adapter.getSelectedItemsPositions();

    if (actionMode != null) {
      // The title is the count of checked positions read back from the adapter, e.g. "3" after
      // three rows are checked; the position and checked arguments are not used.
      int size = selectedItems.size();

      actionMode.setTitle(String.valueOf(size));
    }
  }

  @Override
  protected String getEmptyStateTitle() {
    return getResources().getString(R.string.print_queue_empty);
  }

  @Override
  protected int getEmptyListDrawableId() {
    return R.drawable.ic_empty_state_print_queue;
  }

  @Override
  protected int getOptionsMenuResourceId() {
    return R.menu.print_queue_menu;
  }

  @Override
  protected AbstractGcpCursorAdapter createCursorAdapter() {
    // Passes this fragment as the multi-choice listener and a PrintJobClickListener for single
    // taps.
    return new PrintJobCursorAdapter(getActiveAccount(), getActivity(), null, this,
        new PrintJobClickListener());
  }

  @Override
  protected String getFilter() {
    // Print jobs will always be filtered based off of the current active account alone, so no
    // search filter is needed.
    return "";
  }

  @Override
  protected DatabaseUpdateStrategy.ContentType getContentType() {
    return DatabaseUpdateStrategy.ContentType.PRINT_JOBS;
  }

  @Override
  protected DatabaseCursorLoaderCallbacks createDatabaseCursorLoaderCallbacks() {
    return new PrintQueueCursorLoaderCallbacks();
  }

  /**
   * Does nothing for an empty list. Every job gets its own asynchronous delete request, all
   * sharing one callback, and is removed from the local table at once without waiting for the
   * server, so the list changes immediately.
   */
  private void deletePrintJobs(final List<PrintJob> printJobsToDelete) {
    if (!printJobsToDelete.isEmpty()) {
      RequestFactory requestFactory = new RequestFactory(new SessionProvider(getActiveAccount()));

      try {
        // Refreshes the queue once every delete request has finished, successfully or not.
        RequestCallback<Void> requestCallback = new RequestCallback<Void>() {
          // Success and failure replies both count toward this total; when the count reaches the
          // number of jobs, e.g. the third reply for three deletes, a single refresh(true) runs.
          private final int jobsToProcess = printJobsToDelete.size();
          private int jobsProcessed = 0;

          @Override
          public void onResult(Response<Void> result) {
            jobsProcessed++;

            if (jobsProcessed == jobsToProcess) {
              refresh(true);
            }
          }

          @Override
          public void onOperationFailed() {
            jobsProcessed++;

            if (jobsProcessed == jobsToProcess) {
              refresh(true);
            }
          }

          @Override
          public void onAuthenticationRequired(final Intent authenticationIntent) {}
        };
        for (PrintJob printJob : printJobsToDelete) {
          AsyncTaskRequest<Void> deleteRequest = requestFactory
              .createAsyncTaskRequest(requestFactory
                      .createPrintJobDeleteRequest(getActivity(), printJob.getPrintJobId()),
                  requestCallback);

          // The request runs in the background, so the local row below is deleted before the
          // server has answered.
          deleteRequest.execute();
          printJobTable.deletePrintJob(getActivity().getContentResolver(),
              printJob.getPrintJobId());
        }

        // Reload the list so that the locally deleted jobs disappear.
        createCursorWithFilter(getFilter());

        String deletedMsg;

        // One job is named by its document title; more than one uses the count instead, e.g. four
        // jobs format the multiple-jobs string with 4.
        if (printJobsToDelete.size() == 1) {
          deletedMsg = String.format(getResources().getString(R.string.print_job_deleted),
              printJobsToDelete.get(0).getDocumentTitle());
        } else {
          deletedMsg = String.format(getResources().getString(R.string.print_job_deleted_multiple),
              printJobsToDelete.size());
        }

        Toast toast = Toast.makeText(getActivity(), deletedMsg, Toast.LENGTH_SHORT);
        toast.show();
      } catch (CloudPrintRequestCreationException ex) {
        // Intentionally empty. If we were unable to create the request we just return.
        return;
      }
    }
  }

  /**
   * Only a data row whose job status is HELD, with the virtual_print_queue_enabled boolean
   * resource true, reacts: it opens the printer picker with the account, that single job and
   * hide-on-the-go set, and slides the new screen in from the left. Any other tap does nothing.
   */
  private class PrintJobClickListener implements AdapterItemClickListener<SectionableItem<PrintJob>> {

    @Override
    public void onItemClick(AbstractGcpAdapter<SectionableItem<PrintJob>> adapter, int position) {
      SectionableItem<PrintJob> sectionableItem = adapter.getItem(position);

      if (sectionableItem.hasData()) {
        PrintJob printJob = sectionableItem.getData();
        if (printJob.getStatus() == PrintJob.Status.HELD
            && getResources().getBoolean(R.bool.virtual_print_queue_enabled)) {
          Bundle extras = new Bundle();

          IntentParameterExtractor.putAccount(extras, getActiveAccount());
          IntentParameterExtractor.putPrintJobs(extras, Lists.newArrayList(printJob));
          IntentParameterExtractor.putHideOnTheGo(extras, true);

          Intent printerPickerIntent = new Intent(getActivity(), PrinterPickerActivity.class);

          printerPickerIntent.putExtras(extras);
          // Started for a result keyed by the PRINTER_PICKER activity id.
          startActivityForResult(printerPickerIntent, IntentActivityIds.PRINTER_PICKER.getActivityId());
          getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        }
      }
    }

  }

  /**
   * Supplies the loader over the print job table scoped to the active account; the true argument
   * is passed through unchanged.
   */
  private class PrintQueueCursorLoaderCallbacks extends DatabaseCursorLoaderCallbacks {

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
      return printJobTable.getPrintJobCursorLoader(getActivity(), getActiveAccount(), true);
    }
  }
}
