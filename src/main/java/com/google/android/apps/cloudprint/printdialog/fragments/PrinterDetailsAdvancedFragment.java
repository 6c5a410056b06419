/*
 * Fills an expandable panel of advanced printer details, such as type, times, IDs, versions and
 * proxy, from a Printer. When the view is created, initializeUI writes each row's label once, and
 * updateUI then writes the values into each row's subtitle. setPrinter may come before or after
 * the view exists: updateUI returns early while there is no view, and onViewCreated runs it again.
 * Clicking the header shows or hides the detail body and swaps the arrow icon to match.
 */
package com.google.android.apps.cloudprint.printdialog.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.base.DateFormatters;
import com.google.android.apps.cloudprint.data.ColorableDrawable;
import com.google.android.apps.cloudprint.data.Printer;
import com.google.common.base.Strings;
import com.google.android.apps.cloudprint.printdialog.adapters.PrinterDisplayHelper;
import com.google.android.apps.cloudprint.utils.ImageViewUtils;

/**
 * Shows Advanced Printer Details.
 */
public class PrinterDetailsAdvancedFragment extends Fragment {
  /**
   * Printer last given to setPrinter, which may be null; in that case, or when it has no printer
   * description, the whole panel is hidden.
   */
  private Printer printer;

  /**
   * Each detail row is a container found by resId that holds title and subtitle children; this
   * needs getView() to be non-null.
   */
  private TextView getSubtitleTextView(int resId) {
    View v = getView().findViewById(resId);
    return (TextView) v.findViewById(R.id.subtitle);
  }

  private TextView getTitleTextView(int resId) {
    View v = getView().findViewById(resId);
    return (TextView) v.findViewById(R.id.title);
  }

  /**
   * Labels never change, so they are set once per created view, before updateUI; setText only ever
   * touches subtitles.
   */
  private void initializeUI() {
    setTitleText(R.id.printer_type, R.string.printer_detail_title_printer_type);
    setTitleText(R.id.register_time, R.string.printer_detail_title_registered_time);
    setTitleText(R.id.update_time, R.string.printer_detail_title_update_time);
    setTitleText(R.id.printer_id, R.string.printer_detail_title_printer_id);
    setTitleText(R.id.serial_number, R.string.printer_detail_title_serial_number);
    setTitleText(R.id.manufacturer, R.string.printer_detail_title_manufacturer);
    setTitleText(R.id.model, R.string.printer_detail_title_model);
    setTitleText(R.id.gcp_version, R.string.printer_detail_title_gcp_version);
    setTitleText(R.id.firmware_version, R.string.printer_detail_title_firmware_version);
    setTitleText(R.id.firmware_update_url, R.string.printer_detail_title_firmware_update_url);
    setTitleText(R.id.supported_content_types,
        R.string.printer_detail_title_supported_content_types);
    setTitleText(R.id.proxy, R.string.printer_detail_title_proxy);
  }

  private void setText(int resId, String text) {
    View v = getView().findViewById(resId);
    // A row whose value is null or empty is hidden, so missing printer fields take no space in the
    // panel.
    v.setVisibility(Strings.isNullOrEmpty(text) ? View.GONE : View.VISIBLE);
    TextView textView = getSubtitleTextView(resId);
    // nullToEmpty also overwrites a hidden row's old value, so nothing from a previously shown
    // printer remains.
    textView.setText(Strings.nullToEmpty(text));
  }

  private void setTitleText(int resId, int titleTextId) {
    TextView textView = getTitleTextView(resId);
    textView.setText(titleTextId);
  }

  private void updateUI() {
    View v = getView();
    if (v == null) {
      return;
    }
    // Both the printer and its description must be present; otherwise the root is hidden and no
    // printer field is read.
    boolean hasPrinter = printer != null && printer.getPrinterDescription() != null;
    v.setVisibility(hasPrinter ? View.VISIBLE : View.GONE);
    if (!hasPrinter) {
      return;
    }

    setText(R.id.printer_type, PrinterDisplayHelper.getPrinterTypeString(printer, getResources()));
    setText(R.id.register_time, DateFormatters.createSmartDateFormatter(getActivity())
            .format(printer.getCreateTime()));
    setText(R.id.update_time, DateFormatters.createSmartDateFormatter(getActivity())
        .format(printer.getUpdateTime()));
    setText(R.id.printer_id, printer.getId());
    setText(R.id.serial_number, printer.getSerialNumber());
    setText(R.id.manufacturer, printer.getManufacturer());
    setText(R.id.model, printer.getModel());
    setText(R.id.gcp_version, printer.getGcpVersion());
    setText(R.id.firmware_version, printer.getFirmware());
    setText(R.id.firmware_update_url, printer.getUpdateUrl());
    setText(R.id.supported_content_types, printer.getSupportedContentTypes());
    setText(R.id.proxy, printer.getProxy());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.printer_details_advanced, container, false);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initializeUI();
    updateUI();
    // The body starts in whatever visibility the layout gives it. A GONE body turns VISIBLE with
    // an up arrow, and any other state turns GONE with a down arrow.
    view.findViewById(R.id.expandable_header).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        View expandableView =
            getView().findViewById(R.id.expandable_view);
        ImageView expandIcon = (ImageView) getView().findViewById(R.id.expand_icon);
        if (expandableView.getVisibility() == View.GONE) {
          expandableView.setVisibility(View.VISIBLE);
          ImageViewUtils.setImage(getResources(), expandIcon,
              ColorableDrawable.IC_ARROW_UP);
        } else {
          expandableView.setVisibility(View.GONE);
          ImageViewUtils.setImage(getResources(), expandIcon,
              ColorableDrawable.IC_ARROW_DOWN);
        }
      }
    });
  }

  /**
   * Refreshes at once if the view exists; otherwise onViewCreated shows this printer later.
   */
  public void setPrinter(Printer printer) {
    this.printer = printer;
    updateUI();
  }
}
