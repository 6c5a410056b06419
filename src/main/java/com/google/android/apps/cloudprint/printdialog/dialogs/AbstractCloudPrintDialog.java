/*
 * Base dialog fragment that finds a click listener when it is attached and makes it available to
 * subclasses through getClickListener, usually for their buttons. It also keeps retained dialogs
 * from being removed when their view is torn down.
 */
package com.google.android.apps.cloudprint.printdialog.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.util.Log;

/**
 * Abstract dialog for use in the print dialog application.
 */
public abstract class AbstractCloudPrintDialog extends DialogFragment {
  private static final String TAG = AbstractCloudPrintDialog.class.getCanonicalName();
  /**
   * This is null until onAttach has run.
   */
  private DialogInterface.OnClickListener callback;

  /**
   * Attach this dialog to fragment. If the dialog has no parent fragment, it must expose a
   * DialogInterface.OnClickListener in the activity. If the dialog does have a parent fragment,
   * then the parent fragment must expose a DialogInterface.OnClickListener
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The parent fragment wins, so a dialog shown by a listening fragment reports to it even when
    // the activity also implements the listener.
    if (getParentFragment() instanceof DialogInterface.OnClickListener) {
      callback = (DialogInterface.OnClickListener) getParentFragment();
    } else if (activity instanceof DialogInterface.OnClickListener){
      callback = (DialogInterface.OnClickListener) activity;
    } else {
      String message = "Parent fragment or activity must implement "
          + DialogInterface.OnClickListener.class.getCanonicalName();
      Log.e(TAG, message);
      // Throwing here fails the attach, so no dialog ever runs with a null listener.
      throw new ClassCastException(message);
    }
  }

  /**
   * Clears the dismiss message of a retained dialog before its view is destroyed.
   */
  @Override
  public void onDestroyView() {
    // A dialog counts as retained if either it or its parent fragment retains its instance.
    boolean shouldRetain = getRetainInstance()
        || (getParentFragment() != null && getParentFragment().getRetainInstance());
    if (getDialog() != null && shouldRetain) {
      // With no dismiss message, the dialog being dismissed during view teardown does not notify
      // the fragment, so a retained instance is not removed and can show its dialog again.
      getDialog().setDismissMessage(null);
    }
    super.onDestroyView();
  }

  /**
   * Returns the click listener of the parent fragment or activity.
   */
  public DialogInterface.OnClickListener getClickListener() {
    return callback;
  }

}
