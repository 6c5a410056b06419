/*
 * Base activity that gives every screen the same options menu, which opens preferences or Google
 * Help. It also keeps a Feedback API client connected while the activity is in the foreground:
 * onResume builds the client once and connects it each time, and onPause disconnects it. Help
 * requests build a GoogleHelp object with a fallback support page and three extra overflow
 * entries. They also attach a screenshot, taken either from a given view or from the whole
 * activity.
 */
package com.google.android.apps.cloudprint.printdialog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.apps.cloudprint.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.feedback.Feedback;
import com.google.android.gms.googlehelp.GoogleHelp;
import com.google.android.gms.googlehelp.GoogleHelpLauncher;

/**
 * A common parent activity for all lower activities, extending {@link ActionBarActivity} and
 * adding menu bar functionality
 */
public abstract class AbstractCloudPrintActivity extends ActionBarActivity {

  private static final Uri FALLBACK_SUPPORT_URL =
    Uri.parse("https://support.google.com/cloudprint/topic/4456178");
  /**
   * Built in the first onResume and reused afterwards; connected only between onResume and
   * onPause.
   */
  private GoogleApiClient apiClient;

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.cloud_print_menu, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    // The two known items return true; any other id goes to the parent, which decides the result.
    if (item.getItemId() == R.id.preferences) {
      onMenuPreferencesClicked();
    } else if (item.getItemId() == R.id.help_and_feedback) {
      onMenuHelpAndFeedbackClicked();
    } else {
      return super.onOptionsItemSelected(item);
    }
    return true;
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Building once keeps a single client across pause and resume cycles.
    if (apiClient == null) {
      GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
      apiClient = builder.addApi(Feedback.API).build();
    }

    apiClient.connect();
  }

  @Override
  protected void onPause() {
    if (apiClient != null) {
      apiClient.disconnect();
    }
    super.onPause();
  }

  protected void onMenuPreferencesClicked() {
    Intent settingsIntent = new Intent(getApplicationContext(), PreferencesActivity.class);
    settingsIntent.putExtra("com.google.android.apps.cloudprint.parameter.settingsHideManage", true);
    this.startActivity(settingsIntent);
    // Replaces the default transition for this launch; it must follow startActivity.
    this.overridePendingTransition(R.anim.scale_up, R.anim.fade_out);
  }

  protected void onMenuHelpAndFeedbackClicked() {
    // Passing null makes createHelpInstance capture the screen through GoogleHelp.getScreenshot
    // instead of drawing a view.
    onMenuHelpAndFeedbackClicked(null);
  }

  protected void onMenuHelpAndFeedbackClicked(View rootContainerView) {
    Intent helpIntent = createHelpInstance(rootContainerView).buildHelpIntent(this);
    new GoogleHelpLauncher(this).launch(helpIntent);
  }

  protected GoogleHelp createHelpInstance(View rootContainerView) {
    Intent privacyPolicy =
      new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com/policies/privacy"));
    Intent termsOfService =
      new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com/accounts/TOS"));
    Intent openSource = new Intent("com.google.android.apps.cloudprint.printdialog.LicenseActivity");
    // Overflow entries 0 to 2 open the privacy policy, the terms of service and the open-source
    // screen; the last is addressed by action string, not by class.
    GoogleHelp help = new GoogleHelp("android_default")
      .setFallbackSupportUri(FALLBACK_SUPPORT_URL)
      .setTheme(1)
      .addAdditionalOverflowMenuItem(0,
        getResources().getString(R.string.pref_privacy_policy), privacyPolicy)
      .addAdditionalOverflowMenuItem(1,
        getResources().getString(R.string.pref_terms_of_service), termsOfService)
      .addAdditionalOverflowMenuItem(2,
        getResources().getString(R.string.pref_open_source), openSource);
    help.setScreenshot((rootContainerView != null)
      ? viewToBitmap(rootContainerView)
      : GoogleHelp.getScreenshot(this));
    return help;
  }

  /**
   * Draws the view at its current laid-out size; createBitmap rejects a zero width or height, so
   * the view must already be measured.
   */
  private Bitmap viewToBitmap(View view) {
    Bitmap returnedBitmap =
      Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(returnedBitmap);
    view.draw(canvas);
    return returnedBitmap;
  }

}
