package com.google.android.apps.cloudprint.printdialog.views.cdd;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.data.cdd.CloudDeviceDescription;
import com.google.android.apps.cloudprint.data.cdd.PrinterDescriptionSection;
import com.google.android.apps.cloudprint.data.cjt.CloudJobTicket;
import com.google.android.apps.cloudprint.data.cjt.PrintTicketSection;
import com.google.android.apps.cloudprint.exceptions.CloudPrintCapabilitiesException;
import com.google.common.base.Preconditions;
import com.google.android.apps.cloudprint.net.capabilities.SemanticStringResources;

import java.util.List;

/**
 * Base class for CDD capability widgets.
 */
public abstract class CapabilityWidget {
  private final CloudDeviceDescription cdd;
  private final CloudJobTicket ticket;
  private final TicketChangedCallback callback;

  /**
   * Table row item that displays a capability of the printer.  It is created
   * on demand.  It will consist of some sort of control that allows the user to change the value
   * of that capability.
   */
  private TableRow widgetView = null;

  /**
   * Constructor for {@link CapabilityWidget}
   *
   * @param cdd CloudDeviceDescription offered by the printer.
   * @param ticket Cloud Job Ticket that captures the user print preferences.
   * @param context current android context.
   */
  protected CapabilityWidget(
      CloudDeviceDescription cdd, CloudJobTicket ticket, Context context,
      TicketChangedCallback callback) {
    // cdd, ticket and context must be non-null. Only the callback may be null, and
    // onCloudJobTicketChanged checks it before each notification.
    Preconditions.checkNotNull(cdd);
    Preconditions.checkNotNull(ticket);
    Preconditions.checkNotNull(context);
    this.cdd = cdd;
    this.ticket = ticket;
    this.callback = callback;  // null callback is permitted.

    // If this capability isn't supported by the CDD, then we return a null view.
    // For any classes that can be constructed using this one, they must override
    // the hasCapability method and return the appropriate value.
    if (hasCapability()) {
      // hasCapability and createView run inside this constructor, before any subclass constructor
      // body or field initializer. Overrides must therefore rely only on the cdd and ticket
      // assigned above.
      try {
        widgetView = createView(context, new SemanticStringResources(context.getResources()));
      } catch (CloudPrintCapabilitiesException e) {
        // When createView fails, widgetView stays null. getView then returns null and updateView
        // does nothing, exactly as for an unsupported capability.
        e.printStackTrace();
      }
    }
  }

  /**
   * Fill a given spinner with the list of options given in options, set the
   * default selection to the given position, and set the item selection
   * listener to listener.
   */
  private static final void fillSpinnerWithOptions(
      Context context,
      Spinner spinner,
      List<String> optionNames,
      int defaultCapabilityIndex,
      AdapterView.OnItemSelectedListener listener) {
    // defaultCapabilityIndex must be a valid position in optionNames. Adapter positions follow
    // list order, and the subclass listeners map a position back to the CDD option at the same
    // index.
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(
        context, android.R.layout.simple_spinner_item, optionNames);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(adapter);
    spinner.setSelection(defaultCapabilityIndex);
    spinner.setOnItemSelectedListener(listener);
  }

  /**
   * Get's the print ticket section for the ticket passed into the constructor of this class.
   */
  protected PrintTicketSection getPrintTicketSection() {
    // Subclass listeners write the user's choices through this section. The callback is then given
    // the ticket passed to the constructor.
    return ticket.getPrinter();
  }

  /**
   * Gets the printer description section for the CDD passed into the constructor of this class.
   */
  protected PrinterDescriptionSection getPrinterDescriptionSection() {
    return cdd.getPrinter();
  }

  /**
   * Gets the Android view for this capability.
   *
   * @return null when there is no view, or a view otherwise.
   */
  public TableRow getView() {
    // This is null when the capability is absent or its view failed to build, so callers must
    // check before adding it to a layout.
    return widgetView;
  }

  /**
   * Called when a printer option is changed.
   */
  protected void onCloudJobTicketChanged() {
    if (null != callback) {
      callback.onTicketChange(this.ticket);
    }
  }

  /**
   * Updates the capability object in a printer specific way.
   * If there is no widget due to the CDD not containing this capability, then we do nothing.
   *
   * @throws CloudPrintCapabilitiesException when there is invalid input from the server.
   */
  public void updateView() throws CloudPrintCapabilitiesException {
    // Subclass updateViewInternal implementations call getView() without a null check, so they
    // rely on this guard.
    if (widgetView != null) {
      updateViewInternal();
    }
  }

  /**
   * Creates a boolean view for a capability.  Each trait in the capability is represented
   * by the same view.
   */
  protected static final TableRow createBooleanCapabilityView(
      Context context,
      String name,
      boolean defaultValue,
      CompoundButton.OnCheckedChangeListener changedListener) {
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Because the parent is null, the row gets no layout params from a parent until it is added to
    // a table.
    TableRow row = (TableRow) inflater.inflate(R.layout.cdd_boolean, null);

    CheckBox checkboxView = (CheckBox) row.findViewById(R.id.is_selected);
    checkboxView.setChecked(defaultValue);
    checkboxView.setOnCheckedChangeListener(changedListener);

    TextView textView = (TextView) row.findViewById(R.id.capability_name);
    textView.setText(name + ":");

    return row;
  }

  /**
   * Creates a numeric view for a capability.  The view asks for a number from amongst all traits
   * of the capability.
   */
  protected static final TableRow createNumericCapabilityView(
      Context context,
      String name,
      int min,
      int max,
      int value,
      NumberPicker.OnValueChangeListener changeListener) {
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    TableRow row = (TableRow) inflater.inflate(R.layout.cdd_numeric, null);

    NumberPicker picker = (NumberPicker) row.findViewById(R.id.value);
    picker.setMinValue(min);
    // The max is limited to 1 for all values less than 1, and capped at 100.
    picker.setMaxValue(Math.max(1, Math.min(max, 100)));
    // With the clamp above, a max of 0 gives 1, a max of 250 gives 100, and a max of 5 stays 5.
    // The value is set after both bounds, so it is applied against the clamped range.
    picker.setValue(value);
    picker.setWrapSelectorWheel(false);
    picker.setOnValueChangedListener(changeListener);

    TextView textView = (TextView) row.findViewById(R.id.capability_name);
    textView.setText(name + ":");

    return row;
  }


  /**
   * Creates a select view for a capability.  The view asks for selection from amongst all traits
   * of the capability displaying the traits in a panel.
   */
  protected static final TableRow createSelectCapabilityView(
      Context context, String name, List<String> options, int defaultCapabilityIndex,
      AdapterView.OnItemSelectedListener itemSelectedListener)
      throws CloudPrintCapabilitiesException {
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    TableRow row = null;

    if (options.isEmpty()) {
      // A capability without any options cannot be displayed.
      throw new CloudPrintCapabilitiesException("Select capability has no options");
    } else if (options.size() == 1) {
      // A capability with exactly one option is shown as plain text rather than a spinner.
      row = (TableRow) inflater.inflate(R.layout.cdd_single, null);
      TextView textView = (TextView) row.findViewById(R.id.select_single_capability);
      textView.setText(options.get(0).toString());
    } else {
      row = (TableRow) inflater.inflate(R.layout.cdd_select, null);
      Spinner spinner = (Spinner) row.findViewById(R.id.select_capability);
      fillSpinnerWithOptions(
          context, spinner, options, defaultCapabilityIndex, itemSelectedListener);
    }

    // Each layout inflated above must contain a capability_name view, or findViewById returns null
    // here.
    TextView textView = (TextView) row.findViewById(R.id.capability_name);
    textView.setText(name + ":");
    return row;
  }

  /**
   * @return true if this capability is supported by the CDD, otherwise false.
   */
  protected abstract boolean hasCapability();

  /**
   * @return an Android TableRow view for this capability.
   */
  protected abstract TableRow createView(Context context, SemanticStringResources semanticResources)
      throws CloudPrintCapabilitiesException;

  /**
   * Updates the view of the capability with new information from the CDD.
   */
  protected abstract void updateViewInternal() throws CloudPrintCapabilitiesException;

  /**
   * Callback for when the CJT is changed.  This is an option interface so that we don't have
   * to create a fake interface if no callback is required.
   */
  public static interface TicketChangedCallback {
    /**
     * Called when the CJT has changed.
     */
    public void onTicketChange(CloudJobTicket ticket);
  }
}
