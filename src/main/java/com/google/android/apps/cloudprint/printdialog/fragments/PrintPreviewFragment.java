/*
 * Shows a print preview for one document on one account's printer, lets the user set job options,
 * and hands the job to a background submit service. onCreate reads the document, print jobs,
 * printer id and account from the fragment arguments, then onResume registers a lookup-failure
 * receiver and starts a database loader for the printer. If the stored printer has a description
 * it is selected; otherwise a lookup service is started and failures arrive by broadcast.
 * Selecting a printer builds a job ticket shared by a set of capability widgets, whose edits
 * refresh every widget and the preview. Until a described printer is selected, a loading view
 * replaces the preview and the Print action is hidden.
 */
package com.google.android.apps.cloudprint.printdialog.fragments;

import android.accounts.Account;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.data.Document;
import com.google.android.apps.cloudprint.data.PrintJob;
import com.google.android.apps.cloudprint.data.Printer;
import com.google.android.apps.cloudprint.data.PrinterDiff;
import com.google.android.apps.cloudprint.data.cdd.CloudDeviceDescription;
import com.google.android.apps.cloudprint.data.cjt.CloudJobTicket;
import com.google.android.apps.cloudprint.data.cjt.PrintTicketSection;
import com.google.android.apps.cloudprint.exceptions.CloudPrintCapabilitiesException;
import com.google.android.apps.cloudprint.net.Response;
import com.google.android.apps.cloudprint.net.SessionProvider;
import com.google.android.apps.cloudprint.net.requests.ResponseResultCode;
import com.google.android.apps.cloudprint.printdialog.database.converters.PrinterConverter;
import com.google.android.apps.cloudprint.printdialog.database.tables.PrinterTable;
import com.google.android.apps.cloudprint.printdialog.intents.IntentActivityIds;
import com.google.android.apps.cloudprint.printdialog.intents.IntentParameterExtractor;
import com.google.android.apps.cloudprint.printdialog.loaders.LoaderIds;
import com.google.android.apps.cloudprint.printdialog.loaders.PrinterUpdateLoader;
import com.google.android.apps.cloudprint.printdialog.services.PrintJobSubmitService;
import com.google.android.apps.cloudprint.printdialog.services.PrinterLookupService;
import com.google.android.apps.cloudprint.printdialog.views.DocumentPreviewView;
import com.google.android.apps.cloudprint.printdialog.views.cdd.CapabilityWidget;
import com.google.android.apps.cloudprint.printdialog.views.cdd.CollateCapabilityWidget;
import com.google.android.apps.cloudprint.printdialog.views.cdd.ColorCapabilityWidget;
import com.google.android.apps.cloudprint.printdialog.views.cdd.CopiesCapabilityWidget;
import com.google.android.apps.cloudprint.printdialog.views.cdd.DpiCapabilityWidget;
import com.google.android.apps.cloudprint.printdialog.views.cdd.DuplexCapabilityWidget;
import com.google.android.apps.cloudprint.printdialog.views.cdd.FitToPageCapabilityWidget;
import com.google.android.apps.cloudprint.printdialog.views.cdd.MediaSizeCapabilityWidget;
import com.google.android.apps.cloudprint.printdialog.views.cdd.PageOrientationCapabilityWidget;
import com.google.android.apps.cloudprint.printdialog.views.cdd.ReverseOrderCapabilityWidget;
import com.google.api.client.util.Lists;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Fragment for print preview, only content, without dialog controls.
 */
public class PrintPreviewFragment extends AbstractCloudPrintFragment {
  /** Log tag. */
  private static final String TAG = PrintPreviewFragment.class.getCanonicalName();

  /** Account object associated with the print job. */
  private Account account;

  /** Printer to print to. */
  private String printerId;


  /** Document to print. */
  private Document document;

  /** Documents print jobs. */
  private ArrayList<PrintJob> printJobs;

  /** Printer that is being lookup up. */
  private Printer printer;


  /**
   * Job ticket that the capability widgets edit. It survives configuration changes through
   * setRetainInstance and the saved state, and is created only when the first described printer is
   * selected.
   */
  private CloudJobTicket cloudJobTicket;

  /**
   * One shared handler is passed to every widget, so a change in any option refreshes all of them.
   */
  private final TicketChangedCallbackHandler ticketChangedCallback =
      new TicketChangedCallbackHandler();

  /**
   * Rebuilt on every initializeUi call and cleared on detach; the ticket handler iterates whatever
   * list is current.
   */
  private List<CapabilityWidget> capabilityWidgets = Lists.newArrayList();

  private DocumentPreviewView documentPreview;

  /** Broadcast receiver used to receive printer lookup failure broadcasts. */
  private PrintPreviewBroadcastReceiver broadcastReceiver;

  /** Activity callbacks. */
  private PrintPreviewCallback callback;

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled = false;
    // The Print item is handled here; every other item falls through to the superclass.
    if (item.getItemId() == R.id.print) {
      onPrint();
      handled = true;
    } else {
      handled = super.onOptionsItemSelected(item);
    }
    return handled;
  }

  private MenuItem printMenuItem;

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.print_preview_menu, menu);
    // Kept so updateLoadUi can show or hide Print; it stays null until the menu is created, which
    // updateLoadUi checks for.
    printMenuItem = menu.findItem(R.id.print);
  }

  /**
   * Interface that owning activity needs to obey.
   */
  public interface PrintPreviewCallback {
    void onTosDeclined();

    void onPrintPreviewFailed(ResponseResultCode code, String message);

    void onPrinted();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // If the activity does not implement the interface, the error is only logged and callback
    // stays null.
    try {
      callback = (PrintPreviewCallback) activity;
    } catch (ClassCastException e) {
      Log.e(TAG, "Activity " + activity + " must implement PrintPreviewCallback interface");
    }
  }

  @Override
  public void onCreate(Bundle saveInstanceState) {
    // Lets onCreateOptionsMenu add the Print item to the host's menu.
    setHasOptionsMenu(true);
    super.onCreate(saveInstanceState);
    setRetainInstance(true);
    // A restored ticket keeps the user's option choices; selectPrinter then reuses it instead of
    // creating a new one.
    if (saveInstanceState != null) {
      cloudJobTicket = IntentParameterExtractor.extractTicket(saveInstanceState);
    }
    document = IntentParameterExtractor.extractDocument(getArguments());
    printJobs = IntentParameterExtractor.extractPrintJobs(getArguments());
    printerId = IntentParameterExtractor.extractPrinterId(getArguments());
    account = IntentParameterExtractor.extractGoogleAccount(getArguments());
    broadcastReceiver = new PrintPreviewBroadcastReceiver();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
    View fragmentView = inflater.inflate(R.layout.print_preview, container, false);
    documentPreview = (DocumentPreviewView) fragmentView.findViewById(R.id.document_preview);
    return fragmentView;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Registered only while resumed, paired with the unregister in onPause.
    getActivity().registerReceiver(broadcastReceiver,
        new IntentFilter("com.google.android.apps.cloudprint.printerLookupFailed"));
    // Restarts the printer load on each resume, because onPause destroys every loader.
    loadPrinter();
    updateLoadUi();
  }

  @Override
  public void onPause() {
    getActivity().unregisterReceiver(broadcastReceiver);
    // Loader ids are enum ordinals, so this destroys every loader this fragment can own, including
    // a pending terms-of-service update.
    for (LoaderIds loaderId : LoaderIds.values()) {
      getLoaderManager().destroyLoader(loaderId.ordinal());
    }
    super.onPause();
  }

  @Override
  public void onSaveInstanceState(Bundle saveInstanceState) {
    // Saves the current ticket, possibly null, so onCreate can restore it.
    IntentParameterExtractor.putTicket(saveInstanceState, cloudJobTicket);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    capabilityWidgets.clear();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled or failed authentication closes the host activity.
    if (requestCode == IntentActivityIds.AUTHENTICATION.getActivityId()) {
      if (resultCode != Activity.RESULT_OK) {
        new Response<>(ResponseResultCode.FAILED, "", new Date(), null);
        getActivity().finish();
      }
    }
  }

  /**
   * The submit service receives the same account, document, jobs and printer id the fragment was
   * given, plus the ticket as currently edited by the widgets.
   */
  private void onPrint() {
    Intent submitService = new Intent(getActivity(), PrintJobSubmitService.class);

    Bundle printJobInfo = new Bundle();
    IntentParameterExtractor.putAccount(printJobInfo, account);
    IntentParameterExtractor.putDocument(printJobInfo, document);
    IntentParameterExtractor.putPrintJobs(printJobInfo, printJobs);
    IntentParameterExtractor.putPrinterId(printJobInfo, printerId);
    IntentParameterExtractor.putTicket(printJobInfo, cloudJobTicket);
    submitService.putExtras(printJobInfo);

    getActivity().startService(submitService);

    Toast toast = Toast.makeText(
        getActivity(),
        getResources().getString(R.string.document_will_upload_in_background),
        Toast.LENGTH_SHORT);
    toast.show();
    // Notifies the host right after the service is started; the upload itself continues in the
    // background.
    callback.onPrinted();
  }

  /**
   * Sets printer to selected one and initializes UI accordingly, creating the ticket if none
   * exists yet. Reloads the printer if it has no description.
   */
  private void selectPrinter(final Printer printer) {
    // Stored even when null or undescribed, so updateLoadUi keeps showing the loading view.
    this.printer = printer;
    // A null argument forces a reload from the database.
    if (printer == null || printer.getPrinterDescription() == null) {
      loadPrinter();
      return;
    }
    // The prompt is shown without blocking; the options UI below is still built behind the dialog.
    if (!isTosAccepted(printer)) {
      promptToAcceptTos();
    }
    if (cloudJobTicket == null) {
      cloudJobTicket = new CloudJobTicket();
      // The new ticket takes its version from the printer description, and its printer section
      // starts empty.
      cloudJobTicket.setVersion(printer.getPrinterDescription().getVersion());
      cloudJobTicket.setPrinter(new PrintTicketSection());
    }
    initializeUi(printer, cloudJobTicket);
    updateLoadUi();
  }

  /**
   * Initializes content ui according to printer description and current cjt.
   */
  private void initializeUi(Printer printer, CloudJobTicket cjt) {
    // Assumes the view and the child printer-info fragment exist, so this runs only after
    // onCreateView.
    documentPreview.setPrinter(printer);
    PrinterInfoFragment printerInfoFragment =
        (PrinterInfoFragment) getChildFragmentManager().findFragmentById(R.id.printer_info_fragment);
    printerInfoFragment.updatePrinter(printer, account);

    TableLayout capabilityListView =
        (TableLayout) getView().findViewById(R.id.semantic_capabilities);
    // Clears widgets from any earlier call so a reselected printer does not duplicate rows.
    capabilityListView.removeAllViews();

    capabilityWidgets = createWidgets(printer.getPrinterDescription(), cjt, ticketChangedCallback);
    for (CapabilityWidget widget : capabilityWidgets) {
      // Widgets whose getView returns null are not added to the table.
      if (widget.getView() != null) {
        capabilityListView.addView(widget.getView());
      }
    }
  }

  private void updateLoadUi() {
    // A printer counts as loaded only once it has a description, the same test selectPrinter and
    // the database callback use.
    boolean isLoading = printer == null || printer.getPrinterDescription() == null;
    View loadingView =
        getChildFragmentManager().findFragmentById(R.id.load_fragment).getView();
    loadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    documentPreview.setVisibility(isLoading ? View.GONE : View.VISIBLE);

    if (printMenuItem != null) {
      // Acts only when the current visibility disagrees with the state. For example, isLoading
      // false with the item hidden gives false == false, so the item is shown and enabled and the
      // menu invalidated; if it is already visible nothing happens.
      if (printMenuItem.isVisible() == isLoading) {
        printMenuItem.setVisible(!isLoading);
        printMenuItem.setEnabled(!isLoading);
        if (!isLoading) {
          invalidateOptionsMenu();
        }
      }
    }
  }

  private boolean isTosAccepted(Printer printer) {
    // Only FedEx printers need explicit acceptance; every other type counts as accepted.
    return (printer.getPrinterType() != Printer.PrinterType.FEDEX) || printer.isTosAccepted();
  }

  /**
   * Starts loading printer from database.
   */
  private void loadPrinter() {
    Bundle extras = new Bundle();
    IntentParameterExtractor.putPrinterId(extras, printerId);
    IntentParameterExtractor.putAccount(extras, account);
    // restartLoader replaces any running load for this id, so repeated calls start a fresh query
    // instead of reusing stale results.
    getLoaderManager().restartLoader(LoaderIds.PRINTER_DB_CURSOR.ordinal(), extras,
        new DbPrinterLoaderCallbacks());
    // Shows the loading view while the query runs.
    updateLoadUi();
  }

  /**
   * Dispatches intent for printer lookup.
   */
  private void loadPrinterCapabilities() {
    // The service is told which printer and account to look up; failures come back through the
    // broadcast registered in onResume.
    Bundle printerIdBundle = new Bundle();
    IntentParameterExtractor.putPrinterId(printerIdBundle, printerId);
    IntentParameterExtractor.putAccount(printerIdBundle, account);
    Intent intent = new Intent(getActivity(), PrinterLookupService.class);
    intent.putExtras(printerIdBundle);
    getActivity().startService(intent);
  }

  /**
   * Prompts user to accept terms of service.
   */
  private void promptToAcceptTos() {
    TextView message = new TextView(getActivity());
    // Makes links in the terms text clickable.
    message.setMovementMethod(LinkMovementMethod.getInstance());
    message.setText(R.string.fedex_tos_text);
    new AlertDialog.Builder(getActivity())
        .setView(message)
        .setTitle(R.string.fedex_tos_title)
        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int id) {
            // The fragment arguments carry the printer id and account that
            // PrinterAcceptTosCallbacks reads; forceLoad starts the update immediately.
            getLoaderManager().restartLoader(LoaderIds.PRINTER_UPDATE.ordinal(),
                getArguments(), new PrinterAcceptTosCallbacks()).forceLoad();
          }
        })
        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int id) {
            // Declining clears the printer, so the loading view returns and Print stays hidden.
            callback.onTosDeclined();
            printer = null;
            updateLoadUi();
          }
        })
        .setOnCancelListener(new DialogInterface.OnCancelListener() {
          @Override
          public void onCancel(DialogInterface dialogInterface) {
            // Dismissing the dialog without a button is treated as declining.
            callback.onTosDeclined();
            printer = null;
            updateLoadUi();
          }
        })
        .show();
  }

  /**
   * Creates capability widgets in order.
   */
  private List<CapabilityWidget> createWidgets(CloudDeviceDescription cdd,
                                               CloudJobTicket cjt,
                                               CapabilityWidget.TicketChangedCallback callback) {
    // The order of this list is the row order in the options table. Every widget gets the same
    // description, ticket and callback.
    List<CapabilityWidget> widgets = Lists.newArrayList();
    widgets.add(new ColorCapabilityWidget(cdd, cjt, getActivity(), callback));
    widgets.add(new DuplexCapabilityWidget(cdd, cjt, getActivity(), callback));
    widgets.add(new PageOrientationCapabilityWidget(cdd, cjt, getActivity(), callback));
    widgets.add(new MediaSizeCapabilityWidget(cdd, cjt, getActivity(), callback));
    widgets.add(new DpiCapabilityWidget(cdd, cjt, getActivity(), callback));
    widgets.add(new FitToPageCapabilityWidget(cdd, cjt, getActivity(), callback));
    widgets.add(new CopiesCapabilityWidget(cdd, cjt, getActivity(), callback));
    widgets.add(new CollateCapabilityWidget(cdd, cjt, getActivity(), callback));
    widgets.add(new ReverseOrderCapabilityWidget(cdd, cjt, getActivity(), callback));
    return widgets;
  }




  /**
   * Loader callbacks that performs tos acceptance update.
   */
  private class PrinterAcceptTosCallbacks implements LoaderManager.LoaderCallbacks<Response<Void>> {

    @Override
    public Loader<Response<Void>> onCreateLoader(int id, Bundle args) {
      // Arguments must carry the printer id and account; a null bundle fails immediately.
      Preconditions.checkNotNull(args);
      String printerId = IntentParameterExtractor.extractPrinterId(args);
      Account account = IntentParameterExtractor.extractGoogleAccount(args);
      // The diff only sets the acceptance flag.
      PrinterDiff diff = new PrinterDiff();
      diff.setTosAccepted(true);
      return new PrinterUpdateLoader(
          getActivity(),
          new SessionProvider(account),
          PrintPreviewFragment.this,
          printerId,
          diff);
    }

    @Override
    public void onLoadFinished(Loader<Response<Void>> voidLoader, Response<Void> response) {
      // A null response means authentication was asked for; the listener has taken over.
      if (response == null) {
        return;
      }
      // On success the printer is looked up again, and the database loader delivers it once
      // stored, rather than it being updated in place.
      if (response.isSuccess()) {
        loadPrinterCapabilities();
      } else {
        callback.onPrintPreviewFailed(response.getResponseResultCode(), response.getMessage());
      }
    }

    @Override
    public void onLoaderReset(Loader<Response<Void>> voidLoader) {
    }
  }

  /**
   * Receiver that gets broadcast when printer lookup fails.
   */
  private class PrintPreviewBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Checked again even though the filter registered in onResume only matches this action.
      if (intent.getAction().equals("com.google.android.apps.cloudprint.printerLookupFailed")) {
        Bundle parameters = intent.getExtras();
        Account account = IntentParameterExtractor.extractGoogleAccount(parameters);
        String printerId = IntentParameterExtractor.extractPrinterId(parameters);
        ResponseResultCode responseCode =
            IntentParameterExtractor.extractEnumValue(
                parameters,
                ResponseResultCode.class,
                "com.google.android.apps.cloudprint.parameter.responseCode");
        String message =
            Strings.nullToEmpty(
                IntentParameterExtractor.extractString(parameters,
                    "com.google.android.apps.cloudprint.parameter.message"));
        // A broadcast missing the account, printer id or result code cannot be matched to this
        // fragment and is ignored.
        if (account == null || Strings.isNullOrEmpty(printerId) || responseCode == null) {
          Log.w(TAG, "Received printer lookup failure broadcast "
              + "with one or more required params missing. ");
          return;
        }
        // Lookups for other printers or accounts may share this broadcast; only the one this
        // fragment shows is reported.
        if (account.equals(PrintPreviewFragment.this.account) && printerId.equals(PrintPreviewFragment.this.printerId)) {
          // Guards against the host not implementing the callback interface.
          if (callback != null) {
            callback.onPrintPreviewFailed(responseCode, message);
          }
        }
      }
    }
  }

  /**
   * Loader callbacks that load selected printer from db.
   */
  private class DbPrinterLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
      Preconditions.checkNotNull(args);
      String printerId = IntentParameterExtractor.extractPrinterId(args);
      Account account = IntentParameterExtractor.extractGoogleAccount(args);
      // Selects rows matching both the account and the printer id.
      return new PrinterTable().query()
          .withAccount(account)
          .withId(printerId)
          .getCursorLoader(getActivity());
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
      // Duplicate rows are only logged; the first row is used.
      if (cursor.getCount() > 1) {
        Log.w(TAG, "Found " + cursor.getCount() + " printers with the same id in database");
      }
      if (cursor.moveToFirst()) {
        Printer selectedPrinter = PrinterConverter.getInstance().fromCursor(cursor);
        if (selectedPrinter == null || selectedPrinter.getPrinterDescription() == null) {
          Log.w(TAG, "Requested printer is missing in database. Performing lookup request");
        }
        // A row without a description triggers a service lookup instead of selection.
        if (selectedPrinter == null || selectedPrinter.getPrinterDescription() == null) {
          loadPrinterCapabilities();
        } else {
          selectPrinter(selectedPrinter);
        }
      } else {
        // An empty result is only logged, so the loading view stays up.
        Log.e(TAG, "Cursor could not be moved to first printer entry");
      }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
  }

  /**
   * Redraws printer ui when ticket changes to apply all the dependencies.
   */
  public class TicketChangedCallbackHandler implements CapabilityWidget.TicketChangedCallback {

    @Override
    public void onTicketChange(CloudJobTicket newCjt) {
      // Each widget redraws from the shared ticket so that options depending on other options stay
      // consistent. A failing widget is skipped and the rest still update.
      for (CapabilityWidget widget : capabilityWidgets) {
        try {
          widget.updateView();
        } catch (CloudPrintCapabilitiesException e) {
          e.printStackTrace();
        }
      }
      // The preview receives the ticket passed to the callback after all widgets have refreshed.
      documentPreview.setCloudJobTicket(newCjt);
    }
  }
}
