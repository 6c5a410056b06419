/*
 * Shows the print preview of the chosen printer for a document or for held print jobs, and tells
 * the printer picker how it ended: printed gives RESULT_OK, declined terms RESULT_CANCELED, and a
 * failure shows its message and gives IntentResults.RESULT_FAILED.
 */
package com.google.android.apps.cloudprint.printdialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.net.requests.ResponseResultCode;
import com.google.android.apps.cloudprint.printdialog.fragments.PrintPreviewFragment;
import com.google.android.apps.cloudprint.printdialog.intents.IntentParameterExtractor;
import com.google.android.apps.cloudprint.printdialog.intents.IntentResults;
import com.google.common.base.Strings;

import java.util.List;

/**
 * Activity hosting a {@link PrintPreviewFragment}.
 */
public class PrintPreviewActivity extends AbstractCloudPrintActivity
    implements PrintPreviewFragment.PrintPreviewCallback {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_container);
    setTitle(R.string.title_print_preview);
    List<?> printJobs = IntentParameterExtractor.extractPrintJobs(getIntent().getExtras());
    if (printJobs != null && printJobs.size() > 1) {
      getSupportActionBar().setSubtitle(R.string.subtitle_print_preview_multiple_documents);
    }
    if (savedInstanceState == null) {
      Fragment fragment = new PrintPreviewFragment();
      fragment.setArguments(getIntent().getExtras());
      getSupportFragmentManager().beginTransaction()
          .add(R.id.fragment_container, fragment)
          .commit();
    }
  }

  @Override
  public void onPrinted() {
    setResult(Activity.RESULT_OK);
    finish();
  }

  @Override
  public void onTosDeclined() {
    setResult(Activity.RESULT_CANCELED);
    finish();
  }

  @Override
  public void onPrintPreviewFailed(ResponseResultCode code, String message) {
    Toast.makeText(this, Strings.isNullOrEmpty(message) && code != null
        ? getString(code.getStringId()) : Strings.nullToEmpty(message), Toast.LENGTH_SHORT).show();
    setResult(IntentResults.RESULT_FAILED);
    finish();
  }
}
