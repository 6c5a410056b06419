package com.google.android.apps.cloudprint.printdialog.fragments;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.google.android.apps.cloudprint.R;

/**
 * Base class to provide additional functionality to PreferencesFragment like an ActionBar menu
 * item that can be provided from subclasses.
 */
public abstract class AbstractPreferencesFragment extends PreferenceFragment {

  /**
   * Wrapper around the switch shown in the custom view of the ActionBar. The wrapped switch may
   * be null.
   */
  protected final class ActionBarSwitch {
    private Switch widget;

    private ActionBarSwitch(Switch widget) {
      this.widget = widget;
    }

    private final void setOnCheckedChangeListener(
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
      if (widget == null) {
        return;
      }
      widget.setOnCheckedChangeListener(onCheckedChangeListener);
    }
  }

  private ActionBarSwitch actionBarSwitch;

  private void hideSwitch() {
    // Only hides the custom view; the last switch view stays set on the action bar.
    getActivity().getActionBar().setDisplayShowCustomEnabled(false);
  }

  private void showSwitch(ActionBarSwitch actionBarSwitch) {
    ActionBar actionBar = getActivity().getActionBar();
    actionBar.setDisplayShowCustomEnabled(true);
    // Each call replaces the previous custom view, pinned right and vertically centred.
    actionBar.setCustomView(
        actionBarSwitch.widget,
        new ActionBar.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.RIGHT|Gravity.CENTER_VERTICAL));
  }

  /**
   * Override this method to provide a subtitle for this fragment.
   *
   * @return The subtitle for this fragment, null will mean there is no subtitle and an empty
   *         string will leave a blank space in its place.
   */
  protected CharSequence getSubtitle() {
    return null;
  }

  /**
   * Override this method to provide the title for this fragment.
   */
  protected abstract CharSequence getTitle();

  /**
   * Override this to return true if this element wants an ActionBar switch in it.
   *
   * @return True if an ActionBar switch is needed, false otherwise.
   */
  protected boolean hasActionBarSwitch() {
    return false;
  }

  /**
   * Override this to provide a handler for the ActionBar switch property.
   *
   * @param isChecked  The status of the ActionBar switch property.
   */
  protected void onActionBarSwitchCheckedChange(boolean isChecked) {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Named preference bucket for cloud print settings, accessible through the Android preferences
    // settings menu.
    getPreferenceManager().setSharedPreferencesName("__cloud_print_preferences__");
    // MODE_PRIVATE keeps the preference file readable only by this app.
    getPreferenceManager().setSharedPreferencesMode(Context.MODE_PRIVATE);

    if (hasActionBarSwitch()) {
      // Makes the field non-null before the first onPause, even though onResume replaces it with a
      // fresh switch.
      actionBarSwitch = new ActionBarSwitch((Switch) getActivity().getLayoutInflater().inflate(
          R.layout.action_bar_switch,
          null,
          false));
    }
  }

  @Override
  public void onPause() {
    if (hasActionBarSwitch()) {
      // Detaches the handler while paused; hasActionBarSwitch must return the same value here as
      // in onCreate.
      actionBarSwitch.setOnCheckedChangeListener(null);
    }
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    getActivity().getActionBar().setTitle(getTitle());
    getActivity().getActionBar().setSubtitle(getSubtitle());

    if (hasActionBarSwitch()) {
      // A new switch is inflated on every resume, so it starts in the layout's default checked
      // state.
      actionBarSwitch = new ActionBarSwitch((Switch)getActivity().getLayoutInflater().inflate(
          R.layout.action_bar_switch,
          null,
          false));
      showSwitch(actionBarSwitch);

      actionBarSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
          onActionBarSwitchCheckedChange(isChecked);
        }
      });
    } else {
      // Hides any switch left on the shared action bar by a previous fragment.
      hideSwitch();
    }
  }

  /**
   * Attempt to remove preference category identified by resourceId, if it is present.
   *
   * @param resourceId Id of the resource containing the name of the preference.
   */
  protected void removeCategory(int resourceId) {
    Preference preference = findPreference(getResources().getString(resourceId));
    if (preference != null) {
      // Only a direct child of the screen is removed; a preference nested inside a category stays.
      getPreferenceScreen().removePreference(preference);
    }
  }

  /**
   * Removes the preference keyed by prefResourceId from the category keyed by
   * categoryResourceId; nothing happens when either is missing.
   */
  protected void removePreferenceFromCategory(int prefResourceId, int categoryResourceId) {
    PreferenceCategory category = getCategory(categoryResourceId);
    Preference preference = findPreference(getResources().getString(prefResourceId));
    if (category != null && preference != null) {
      category.removePreference(preference);
    }
  }

  /**
   * Fetch preference category instance identified by resourceId, returns <code>null</code> if
   * category isn't found
   *
   * @param resourceId Id of the resource containing the name of the preference category.
   * @return reference to the preference category.
   */
  protected PreferenceCategory getCategory(int resourceId) {
    Preference preference = findPreference(getResources().getString(resourceId));
    // Also returns null when the key belongs to a preference that is not a category.
    if (preference != null && preference instanceof PreferenceCategory) {
      return (PreferenceCategory) preference;
    }

    return null;
  }
}
