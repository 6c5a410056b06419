/*
 * Wraps a Context behind package-private methods limited to what the multidex code needs: root
 * assets, the files directory, private file output and package info. Callers can then be given a
 * test double instead of a real Context.
 */
package com.google.android.apps.common.multidex;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A thin {@link Context} wrapper, useful in mocking.
 */
class ContextProxy {
  private final Context context;

  ContextProxy(Context context) {
    this.context = context;
  }

  String[] listAssets() throws IOException {
    // The empty path lists the top level of the assets directory.
    return context.getAssets().list("");
  }

  File getFilesDir() {
    return context.getFilesDir();
  }

  InputStream openAsset(String name) throws IOException {
    return context.getAssets().open(name);
  }

  OutputStream openFileOutput(String name) throws FileNotFoundException {
    // MODE_PRIVATE creates or replaces the file, and only this app can access it.
    return context.openFileOutput(name, Context.MODE_PRIVATE);
  }

  /**
   * Returns the {@link PackageInfo} for this context, or null if there was a problem
   * accessing it.
   */
  PackageInfo getPackageInfo() {
    String packageName = context.getPackageName();
    // Stays null when the package manager does not know the package name.
    PackageInfo info = null;
    try {
      info = context.getPackageManager().getPackageInfo(packageName, 0);
    } catch (PackageManager.NameNotFoundException e) {
      // Ignore exception and let caller handle the fact that the package info is missing
    }
    return info;
  }
}
