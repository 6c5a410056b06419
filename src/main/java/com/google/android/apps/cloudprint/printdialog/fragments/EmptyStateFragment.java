/*
 * Shows an empty-state panel with an icon, an optional progress view, a title and a subtitle, and
 * keeps all of this content in the fragment's argument bundle. The factories fill the bundle with
 * either string resource ids or literal strings. The setters rewrite the bundle and redraw only if
 * a view exists; otherwise onViewCreated applies the stored values later. Each redraw reads the
 * bundle again, and for text a resource id takes precedence over a literal string.
 */
package com.google.android.apps.cloudprint.printdialog.fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.apps.cloudprint.R;

/***
 * Fragment used to display an EmptyState container view
 */
public class EmptyStateFragment extends DialogFragment {
  /**
   * Prefixing the keys with the class name keeps them distinct from other entries in the same
   * bundle.
   */
  private static final String EXTRA_KEY_PREFIX = EmptyStateFragment.class.getCanonicalName();

  private static final String ICON_KEY = EXTRA_KEY_PREFIX + ".icon";
  private static final String IS_DISPLAY_PROGRESS_KEY = EXTRA_KEY_PREFIX + ".isDisplayProgress";
  private static final String TITLE_KEY = EXTRA_KEY_PREFIX + ".title";
  private static final String TITLE_RESOURCE_KEY = EXTRA_KEY_PREFIX + ".titleResource";
  private static final String SUBTITLE_KEY = EXTRA_KEY_PREFIX + ".subtitle";
  private static final String SUBTITLE_RESOURCE_KEY = EXTRA_KEY_PREFIX + ".subtitleResource";

  /**
   * Shared by both public factories, so every instance gets its arguments through setArguments.
   */
  private static EmptyStateFragment newInstance(Bundle arguments) {
    EmptyStateFragment emptyStateFragment = new EmptyStateFragment();
    emptyStateFragment.setArguments(arguments);
    return emptyStateFragment;
  }

  /**
   * This overload always stores both resource keys, so the title and subtitle views are always
   * shown with the given ids.
   */
  public static EmptyStateFragment newInstance(
      int iconResource,
      boolean isDisplayProgress,
      int titleResource,
      int subtitleResource) {
    Bundle arguments = new Bundle();
    arguments.putInt(ICON_KEY, iconResource);
    arguments.putBoolean(IS_DISPLAY_PROGRESS_KEY, isDisplayProgress);
    arguments.putInt(TITLE_RESOURCE_KEY, titleResource);
    arguments.putInt(SUBTITLE_RESOURCE_KEY, subtitleResource);
    return newInstance(arguments);
  }

  /**
   * Null strings are still stored under their keys; containsKey is then true, so the text view
   * stays visible with empty text.
   */
  public static EmptyStateFragment newInstance(
      int iconResource,
      boolean isDisplayProgress,
      String title,
      String subtitle) {
    Bundle arguments = new Bundle();
    arguments.putInt(ICON_KEY, iconResource);
    arguments.putBoolean(IS_DISPLAY_PROGRESS_KEY, isDisplayProgress);
    arguments.putString(TITLE_KEY, title);
    arguments.putString(SUBTITLE_KEY, subtitle);
    return newInstance(arguments);
  }

  public void setIcon(int resourceId) {
    // Assumes the instance came from newInstance, because getArguments is otherwise null. Before
    // the view exists, getView returns null and updateView does nothing.
    getArguments().putInt(ICON_KEY, resourceId);
    updateView(getView());
  }

  public void setTitle(String title) {
    // Both keys are removed because updateTextView prefers the resource key; leaving it in place
    // would keep the old resource title on screen.
    getArguments().remove(TITLE_KEY);
    getArguments().remove(TITLE_RESOURCE_KEY);
    getArguments().putString(TITLE_KEY, title);
    updateView(getView());
  }

  public void setSubtitle(String subtitle) {
    // Clears the resource key for the same reason as setTitle, so the new literal subtitle is the
    // one displayed.
    getArguments().remove(SUBTITLE_KEY);
    getArguments().remove(SUBTITLE_RESOURCE_KEY);
    getArguments().putString(SUBTITLE_KEY, subtitle);
    updateView(getView());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The layout is inflated without attaching it, because the framework adds the returned view to
    // the container itself.
    return inflater.inflate(R.layout.empty_state, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    updateView(view);
  }

  private void updateView(View view) {
    if (view != null) {
      ImageView iconImageView = (ImageView) view.findViewById(R.id.empty_state_image);
      // If no icon was stored, getInt returns 0.
      iconImageView.setImageResource(getArguments().getInt(ICON_KEY));

      View progressView = view.findViewById(R.id.progress_view);
      progressView.setVisibility(
          getArguments().getBoolean(IS_DISPLAY_PROGRESS_KEY) ? View.VISIBLE : View.GONE);

      updateTextView(view, R.id.empty_state_title, TITLE_RESOURCE_KEY, TITLE_KEY);
      updateTextView(view, R.id.empty_state_subtitle, SUBTITLE_RESOURCE_KEY, SUBTITLE_KEY);
    }
  }

  private void updateTextView(View view, int id, String resourceKey, String nonResourceKey) {
    TextView textView = (TextView) view.findViewById(id);
    boolean isVisible = true;
    // Resource id first, literal string second, hidden if neither is present. For example, after
    // setTitle on an instance built from resource ids, only TITLE_KEY remains, so the literal is
    // shown.
    if (getArguments().containsKey(resourceKey)) {
      textView.setText(getArguments().getInt(resourceKey));
    } else if (getArguments().containsKey(nonResourceKey)) {
      textView.setText(getArguments().getString(nonResourceKey));
    } else {
      isVisible = false;
    }
    textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }
}
