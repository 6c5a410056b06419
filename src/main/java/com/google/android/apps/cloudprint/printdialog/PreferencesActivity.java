/*
 * The settings screen. It shows the preference fragment whose class the extras name, else the
 * main settings, with the intent's extras as the fragment's arguments; the preference fragments
 * are the framework's and put their pages into android.R.id.content themselves; a preference that
 * names a page opens it for the same account. Up goes back one page, or leaves from the first one.
 */
package com.google.android.apps.cloudprint.printdialog;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.MenuItem;

import com.google.android.apps.cloudprint.printdialog.fragments.MainPreferencesFragment;
import com.google.android.apps.cloudprint.printdialog.intents.IntentParameterExtractor;

/**
 * Activity hosting the preference fragments.
 */
public class PreferencesActivity extends Activity
    implements PreferenceFragment.OnPreferenceStartFragmentCallback {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getActionBar().setDisplayHomeAsUpEnabled(true);
    if (savedInstanceState == null) {
      Class<?> fragmentClass = IntentParameterExtractor.extractClassName(getIntent().getExtras());
      Fragment fragment = Fragment.instantiate(this, fragmentClass != null
          ? fragmentClass.getName() : MainPreferencesFragment.class.getName(),
          getIntent().getExtras());
      getFragmentManager().beginTransaction()
          .replace(android.R.id.content, fragment)
          .commit();
    }
  }

  /**
   * Opens the page a preference names, for the same account as the page it is on.
   */
  @Override
  public boolean onPreferenceStartFragment(PreferenceFragment caller, Preference preference) {
    getFragmentManager().beginTransaction()
        .replace(android.R.id.content,
            Fragment.instantiate(this, preference.getFragment(), caller.getArguments()))
        .addToBackStack(null)
        .commit();
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
