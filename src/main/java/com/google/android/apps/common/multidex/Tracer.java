/*
 * Reports what the multidex patcher does to the Android log.
 */
package com.google.android.apps.common.multidex;

import android.util.Log;

/**
 * Writes trace messages of the class loader patching to the log.
 */
public class Tracer {
  private static final String TAG = "Multidex";

  public void trace(String message) {
    Log.i(TAG, message);
  }

  public void trace(String message, Throwable throwable) {
    Log.w(TAG, message, throwable);
  }
}
