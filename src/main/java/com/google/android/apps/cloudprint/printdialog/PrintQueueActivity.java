/*
 * Shows the print job list for the chosen account inside an account-selector activity. A
 * PrintQueueFragment is created at first launch and rebuilt whenever the account changes. Its
 * arguments combine the active account with options copied from the launching intent.
 */
package com.google.android.apps.cloudprint.printdialog;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.printdialog.fragments.PrintQueueFragment;
import com.google.android.apps.cloudprint.printdialog.intents.IntentParameterExtractor;

public class PrintQueueActivity extends AbstractAccountSelectorActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Skipped on recreation because the fragment manager restores the existing fragment.
    if (savedInstanceState == null) {
      launchPrintQueueFragment();
    }
  }

  @Override
  protected void onAccountChanged() {
    launchPrintQueueFragment();
  }

  @Override
  protected int getTitleStringResourceId() {
    return R.string.title_print_jobs;
  }

  private void launchPrintQueueFragment() {
    Fragment fragment = new PrintQueueFragment();
    fragment.setArguments(getPrintQueueFragmentArguments());
    // replace drops the fragment built for the previous account. Allowing state loss keeps an
    // account change that lands after the state was saved from throwing.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.fragment_container, fragment)
        .commitAllowingStateLoss();
  }

  private Bundle getPrintQueueFragmentArguments() {
    Bundle arguments = new Bundle();
    // The account comes from the selector rather than the intent, so a switch shows up in the
    // rebuilt fragment.
    IntentParameterExtractor.putAccount(arguments, getActiveAccount());
    IntentParameterExtractor.putDisableAccountSelection(
        arguments, IntentParameterExtractor.extractDisableAccountSelection(getIntent().getExtras()));
    IntentParameterExtractor.putDocument(
        arguments, IntentParameterExtractor.extractDocument(getIntent().getExtras()));
    IntentParameterExtractor.putForceUpdate(
        arguments, IntentParameterExtractor.extractForceUpdate(getIntent().getExtras()));
    return arguments;
  }
}
