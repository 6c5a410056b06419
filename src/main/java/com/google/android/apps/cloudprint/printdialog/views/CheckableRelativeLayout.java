/*
 * A RelativeLayout that keeps a checked state, so a list row made of it can be checked by its
 * ListView. A listener hears every change of that state.
 */
package com.google.android.apps.cloudprint.printdialog.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

/**
 * A {@link RelativeLayout} implementing {@link Checkable}.
 */
public class CheckableRelativeLayout extends RelativeLayout implements Checkable {

  /**
   * Listener notified when the checked state changes.
   */
  public interface OnCheckedChangeListener {
    void onCheckedChanged(CheckableRelativeLayout layout, boolean isChecked);
  }

  private boolean isChecked;
  private OnCheckedChangeListener onCheckedChangeListener;

  public CheckableRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
    onCheckedChangeListener = listener;
  }

  @Override
  public boolean isChecked() {
    return isChecked;
  }

  @Override
  public void setChecked(boolean checked) {
    if (isChecked != checked) {
      isChecked = checked;
      if (onCheckedChangeListener != null) {
        onCheckedChangeListener.onCheckedChanged(this, checked);
      }
    }
  }

  @Override
  public void toggle() {
    setChecked(!isChecked);
  }
}
