/*
 * Shows a short summary for one printer: owner, date of last activity, online status and support
 * link. Printer and account come through separate setters in either order; updateUI fills the view
 * only once both are set and the view exists, and onViewCreated runs it again. Printer types in
 * SPECIAL_PRINTER_TYPES hide the date and status rows, use a fixed owner text that says everyone
 * can use them, and get a fixed support link.
 */
package com.google.android.apps.cloudprint.printdialog.fragments;

import android.accounts.Account;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.base.DateFormatters;
import com.google.android.apps.cloudprint.data.Printer;
import com.google.android.apps.cloudprint.data.Printer.PrinterType;
import com.google.common.base.Strings;
import com.google.android.apps.cloudprint.printdialog.adapters.PrinterDisplayHelper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Shows the simple printer details.
 */
public class PrinterDetailsSimpleFragment extends Fragment {
  /**
   * Printer types that represent special purpose printers.
   */
  private static final Set<PrinterType> SPECIAL_PRINTER_TYPES = new HashSet<PrinterType>(
      Arrays.asList(PrinterType.DOCS, PrinterType.DRIVE));

  private Account account;
  private Printer printer;

  private void updateLastActionView(Printer printer) {
    TextView textView = (TextView) getView().findViewById(R.id.last_update);
    // Uses the "added" format when the create time is at or after the access time, and the "last
    // job" format otherwise. The date shown is the later of the two times. Example: create 100,
    // access 250 gives the last-job format with 250; create 300, access 300 gives the added format
    // with 300.
    int  formatResId =
          printer.getCreateTime() >= printer.getAccessTime() ?
              R.string.printer_added_format : R.string.printer_last_job_format;
    String format = getResources().getString(formatResId);
    long date = Math.max(printer.getCreateTime(), printer.getAccessTime());
    String dateString =
        String.format(format, DateFormatters.createSmartDateFormatter(getActivity()).format(date));

    // Special types hide this row, but the text is still set.
    textView.setVisibility(
        SPECIAL_PRINTER_TYPES.contains(printer.getPrinterType()) ? View.GONE : View.VISIBLE);
    textView.setText(dateString);
  }

  private void updateOwnerView(Printer printer, Account account) {
    TextView textView = (TextView) getView().findViewById(R.id.printer_owner);

    // Special types skip the account-based owner lookup and always show the shared text.
    String ownerString =
        SPECIAL_PRINTER_TYPES.contains(printer.getPrinterType()) ?
            getResources().getString(R.string.printer_available_to_everyone) :
            PrinterDisplayHelper.getPrinterOwnerString(printer, account, getResources());
    textView.setText(ownerString);
  }

  private void updatePrinterStatusView(Printer printer) {
    TextView textView = (TextView) getView().findViewById(R.id.printer_status);
    int resId =
        PrinterDisplayHelper.isPrinterActive(printer) ?
        R.string.printer_status_online_msg : R.string.printer_status_offline_msg;
    textView.setVisibility(
        SPECIAL_PRINTER_TYPES.contains(printer.getPrinterType()) ? View.GONE : View.VISIBLE);
    textView.setText(resId);
  }

  private void updateSupportUrlView(Printer printer) {
    TextView textView = (TextView) getView().findViewById(R.id.printer_support_url);
    final String supportedUrlText;
    // DRIVE and DOCS get a fixed link even when the printer has its own support URL. Other types
    // show their support URL in a format string only when it is non-empty, and the row is hidden
    // otherwise.
    if (Printer.PrinterType.DRIVE.equals(printer.getPrinterType())
        || Printer.PrinterType.DOCS.equals(printer.getPrinterType())) {
      supportedUrlText = "https://drive.google.com/";
    } else if (!Strings.isNullOrEmpty(printer.getSupportUrl())) {
      String format = getResources().getString(R.string.printer_support_url_at);
      supportedUrlText = String.format(format, printer.getSupportUrl());
    } else {
      supportedUrlText = null;
    }

    textView.setVisibility(Strings.isNullOrEmpty(supportedUrlText) ? View.GONE : View.VISIBLE);
    textView.setText(Strings.nullToEmpty(supportedUrlText));
  }

  private void updateUI() {
    View v = getView();
    if (v == null) {
      return;
    }
    // The owner text needs the account, so nothing is drawn until both setters have run; the root
    // is hidden until then.
    boolean hasPrinterAndAccount = printer != null && account != null;
    v.setVisibility(hasPrinterAndAccount ? View.VISIBLE : View.GONE);
    if (!hasPrinterAndAccount) {
      return;
    }

    updateOwnerView(printer, account);
    updateLastActionView(printer);
    updatePrinterStatusView(printer);
    updateSupportUrlView(printer);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.printer_details, container, false);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    updateUI();
  }

  /**
   * Each setter refreshes right away; while the other value is still null, the view just stays
   * hidden.
   */
  public void setAccount(Account account) {
    this.account = account;
    updateUI();
  }

  public void setPrinter(Printer printer) {
    this.printer = printer;
    updateUI();
  }
}
