/*
 * Lets the user choose between unlimited and limited public printing and, when limited, pick a
 * daily quota from 1 to 10000. Initial values come from the arguments, or from saved state on
 * re-creation. Row clicks and the number picker write the quotaEnabled and dailyQuota fields,
 * which the getters expose and onSaveInstanceState preserves. updateViews brings the radio buttons
 * and the picker's enabled state in line with the fields. It runs on show and after every change,
 * and it needs getDialog() to be non-null.
 */
package com.google.android.apps.cloudprint.printdialog.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import com.google.android.apps.cloudprint.R;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Dialog to manage printer quota.
 */
public class ChangeQuotaDialog extends AbstractCloudPrintDialog {
  private static final String QUOTA_ENABLED_KEY =
      ChangeQuotaDialog.class.getCanonicalName() + ".quotaEnabled";
  private static final String DAILY_QUOTA_KEY =
      ChangeQuotaDialog.class.getCanonicalName() + ".dailyQuota";
  /**
   * Iterated to wire one click listener per row, false for the unlimited row and true for the
   * limited row.
   */
  private static final List<Boolean> QUOTA_ENABLED_VALUES = Lists.newArrayList(false, true);

  private boolean quotaEnabled;
  private int dailyQuota;

  public static ChangeQuotaDialog createInstance(boolean quotaEnabled, int dailyQuota) {
    Bundle extras = new Bundle();
    extras.putBoolean(QUOTA_ENABLED_KEY, quotaEnabled);
    extras.putInt(DAILY_QUOTA_KEY, dailyQuota);

    ChangeQuotaDialog dialog = new ChangeQuotaDialog();
    dialog.setArguments(extras);

    return dialog;
  }

  public boolean isQuotaEnabled() {
    return quotaEnabled;
  }

  public int getDailyQuota() {
    return dailyQuota;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The arguments are checked only on a fresh start; on restore, saved state supplies both
    // values instead.
    if (savedInstanceState == null) {
      Preconditions.checkNotNull(getArguments());
      Preconditions.checkArgument(getArguments().containsKey(QUOTA_ENABLED_KEY));
      Preconditions.checkArgument(getArguments().containsKey(DAILY_QUOTA_KEY));
      quotaEnabled = getArguments().getBoolean(QUOTA_ENABLED_KEY);
      dailyQuota = getArguments().getInt(DAILY_QUOTA_KEY);
    } else {
      quotaEnabled = savedInstanceState.getBoolean(QUOTA_ENABLED_KEY);
      dailyQuota = savedInstanceState.getInt(DAILY_QUOTA_KEY);
    }

    View view = createView();
    // Each listener captures its own value, so clicking the limited row sets quotaEnabled to true
    // and then refreshes the views.
    for (final boolean quotaEnabledValue : QUOTA_ENABLED_VALUES) {
      View quotaLayout = view.findViewById(getLayoutId(quotaEnabledValue));
      quotaLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          quotaEnabled = quotaEnabledValue;
          updateViews();
        }
      });
    }

    AlertDialog dialog = new AlertDialog.Builder(getActivity())
        .setTitle("Public printing quota")
        .setView(view)
        .setPositiveButton(R.string.save, getClickListener())
        .setNegativeButton(R.string.cancel, getClickListener())
        .create();
    // The radio buttons are set only through updateViews, which looks views up through
    // getDialog(), so the first sync waits until the dialog is shown.
    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dialog) {
        updateViews();
      }
    });
    return dialog;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean(QUOTA_ENABLED_KEY, quotaEnabled);
    outState.putInt(DAILY_QUOTA_KEY, dailyQuota);
  }

  private View createView() {
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.quota_dialog, null);

    NumberPicker numberPicker = (NumberPicker) view.findViewById(R.id.number_picker);
    numberPicker.setMinValue(1);
    numberPicker.setMaxValue(10000);
    // Wrapping is turned off so scrolling past 10000 does not jump back to 1.
    numberPicker.setWrapSelectorWheel(false);
    numberPicker.setValue(dailyQuota);
    dailyQuota = numberPicker.getValue();
    numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
      @Override
      public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Records the quota even while the limited row is unselected; updateViews keeps the picker
        // disabled in that state.
        dailyQuota = newVal;
        updateViews();
      }
    });

    return view;
  }

  /**
   * Sets both buttons explicitly so exactly one appears checked, and disables the picker while
   * unlimited is chosen.
   */
  private void updateViews() {
    ((RadioButton) (getDialog().findViewById(getRadioButtonId(quotaEnabled)))).setChecked(true);
    ((RadioButton) (getDialog().findViewById(getRadioButtonId(!quotaEnabled)))).setChecked(false);

    getDialog().findViewById(R.id.number_picker).setEnabled(quotaEnabled);
  }

  private int getLayoutId(boolean quotaEnabled) {
    return quotaEnabled ? R.id.limited_layout : R.id.unlimited_layout;
  }

  private int getRadioButtonId(boolean quotaEnabled) {
    return quotaEnabled ? R.id.limited_radio_button_view : R.id.unlimited_radio_button_view;
  }
}
