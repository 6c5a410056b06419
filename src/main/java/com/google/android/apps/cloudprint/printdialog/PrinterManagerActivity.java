/*
 * Shows one printer's manager (rename, delete, details and who may use it) for an account. The
 * account and the printer id come in the intent's extras and go on as the fragment's arguments.
 */
package com.google.android.apps.cloudprint.printdialog;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.printdialog.fragments.PrinterManagerFragment;

/**
 * Activity hosting a {@link PrinterManagerFragment}.
 */
public class PrinterManagerActivity extends AbstractCloudPrintActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_container);
    setTitle(R.string.title_manage_printer);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    if (savedInstanceState == null) {
      Fragment fragment = new PrinterManagerFragment();
      fragment.setArguments(getIntent().getExtras());
      getSupportFragmentManager().beginTransaction()
          .add(R.id.fragment_container, fragment)
          .commit();
    }
  }
}
