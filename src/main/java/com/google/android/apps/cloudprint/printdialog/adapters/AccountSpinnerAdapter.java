/*
 * Adapts a list of Android accounts for a spinner. The collapsed view inflates one layout and
 * shows a fixed title string along with the account name, while each drop-down row inflates a
 * second layout that shows only the name. Both paths go through one shared helper, which checks
 * the position, reuses a recycled view when one is offered and fills in the account name field.
 */
package com.google.android.apps.cloudprint.printdialog.adapters;

import android.accounts.Account;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.android.apps.cloudprint.R;
import com.google.common.base.Preconditions;

import java.util.List;

/**
 * An {@link android.accounts.Account} spinner adapter.
 */
public class AccountSpinnerAdapter extends ArrayAdapter<Account> {
  private static final int ACCOUNT_VIEW_ID = R.layout.action_bar_account;
  private static final int ACCOUNT_VIEW_ID_DROPDOWN = R.layout.action_bar_account_dropdown;
  private static final int TITLE_TEXT_VIEW_ID = R.id.title;
  private static final int ACCOUNT_TEXT_VIEW_ID = R.id.menu_account_name;

  /**
   * Kept alongside the superclass's reference so the helper can check and index positions
   * directly.
   */
  private final List<Account> accounts;
  /**
   * String resource shown as the title on the collapsed spinner view only; drop-down rows never
   * set it.
   */
  private final int titleStringId;

  /**
   * @param context The context.
   * @param objects The objects to represent in the ListView.
   */
  public AccountSpinnerAdapter(Context context, List<Account> objects, int titleStringId) {
    super(context, ACCOUNT_TEXT_VIEW_ID, objects);
    Preconditions.checkNotNull(objects);
    this.accounts = objects;
    this.titleStringId = titleStringId;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View spinnerView = getSpinnerView(ACCOUNT_VIEW_ID, position, convertView, parent);
    // Set on every call because the helper may have just inflated a fresh layout whose title is
    // still empty.
    TextView titleText = (TextView) spinnerView.findViewById(TITLE_TEXT_VIEW_ID);
    titleText.setText(titleStringId);
    return spinnerView;
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    return getSpinnerView(ACCOUNT_VIEW_ID_DROPDOWN, position, convertView, parent);
  }

  /**
   * Returns null for a position outside 0..size-1. Otherwise it inflates spinnerViewId only when
   * no view is offered for reuse, so a recycled view is assumed to come from the same layout. A
   * null account, or a layout without the name field, leaves the name text untouched.
   */
  private View getSpinnerView(int spinnerViewId, int position, View convertView, ViewGroup parent) {
    if (position < 0 || position >= accounts.size()) {
      return null;
    }
    Account account = accounts.get(position);
    if (convertView == null) {
      LayoutInflater viewInflater = (LayoutInflater) getContext().getSystemService
          (Context.LAYOUT_INFLATER_SERVICE);
      // attachToRoot is false, so the parent only supplies layout params and the adapter's caller
      // attaches the row.
      convertView = viewInflater.inflate(spinnerViewId, parent, false);
    }

    if (account != null) {
      TextView accountName = (TextView) convertView.findViewById(ACCOUNT_TEXT_VIEW_ID);
      if (accountName != null) {
        accountName.setText(account.name);
      }
    }
    return convertView;
  }
}
