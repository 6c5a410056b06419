/*
 * Renders the selected printer's card: icon, name, quota, owner, description and offline status.
 * updatePrinter always sets the printer and the account together, both non-null, and then
 * refreshes. onCreateView inflates the card and refreshes it if an account is already known, so a
 * printer given before the view existed is still shown.
 */
package com.google.android.apps.cloudprint.printdialog.fragments;

import android.accounts.Account;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.data.Printer;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.android.apps.cloudprint.printdialog.adapters.PrinterDisplayHelper;
import com.google.android.apps.cloudprint.utils.ImageViewUtils;

/**
 * Displays the information of the currently selected printer in the print
 * dialog.
 */
public class PrinterInfoFragment extends Fragment {
  /**
   * Root inflated in onCreateView and kept so that later updatePrinter calls can refresh it; it is
   * null until then.
   */
  private View printerView;

  private Printer printer;

  private Account account;

  private void updatePrinterInfoView() {
    // Refreshing waits for the inflated view and an attached activity, since getResources needs
    // the activity.
    if (printerView == null || getActivity() == null) {
      return;
    }
    printerView.setVisibility(printer == null ? View.GONE : View.VISIBLE);
    if (printer == null) {
      return;
    }
    ImageView imageView = (ImageView) printerView.findViewById(R.id.printer_icon);

    ImageViewUtils.setImage(getResources(), imageView,
        PrinterDisplayHelper.getPrinterIcon(printer, account));

    TextView tv;
    tv = (TextView) printerView.findViewById(R.id.printer_name);
    tv.setText(printer.getName());

    // The quota shows only when quota is enabled and the account name differs from the owner ID,
    // so the owner never sees it. account is non-null here because updatePrinter sets it together
    // with printer.
    boolean shouldShowQuota = printer.isQuotaEnabled() && !account.name.equals(printer.getOwnerId());
    tv = (TextView) printerView.findViewById(R.id.printer_quota);
    tv.setVisibility(shouldShowQuota ? View.VISIBLE : View.GONE);
    if (shouldShowQuota) {
      tv.setText(PrinterDisplayHelper.getPrinterQuota(printer, getResources()));
    }

    tv = (TextView) printerView.findViewById(R.id.printer_owner);
    // Whether the owner row shows depends on the helper's special-purpose check; its text is set
    // either way.
    tv.setVisibility(PrinterDisplayHelper.isSpecialPurposePrinter(printer) ? View.GONE : View.VISIBLE);
    tv.setText(PrinterDisplayHelper.getPrinterOwnerString(printer, account, getResources()));

    tv = (TextView) printerView.findViewById(R.id.printer_description);
    tv.setVisibility(Strings.isNullOrEmpty(printer.getDescription()) ? View.GONE : View.VISIBLE);
    tv.setText(Strings.nullToEmpty(printer.getDescription()));

    tv = (TextView) printerView.findViewById(R.id.printer_offline_status);
    // The offline row shows only when the helper reports the printer inactive; its inactive-since
    // text is always set.
    tv.setVisibility(
        PrinterDisplayHelper.isPrinterActive(printer) ? View.GONE : View.VISIBLE);
    tv.setText(PrinterDisplayHelper.getInactiveSinceString(printer, getResources()));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    printerView = inflater.inflate(R.layout.printer_extended_info, container, false);

    // A non-null account means updatePrinter has already run, so a printer is set as well.
    if (account != null) {
      updatePrinterInfoView();
    }

    return printerView;
  }

  /**
   * Updates the fragment with the given printer and account and refreshes
   * the displayed printer information.
   *
   * @param printer Printer to show in the print dialog.
   */
  public void updatePrinter(Printer printer, Account account) {
    Preconditions.checkNotNull(printer);
    Preconditions.checkNotNull(account);
    this.printer = printer;
    this.account = account;
    updatePrinterInfoView();
  }
}
