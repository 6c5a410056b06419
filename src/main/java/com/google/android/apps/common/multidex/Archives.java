/*
 * Copies each named dex asset into the app's files directory and returns the copies. A copy is
 * made again when the package was updated after the file was last written.
 */
package com.google.android.apps.common.multidex;

import android.content.pm.PackageInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The supplementary dex archives, extracted from the assets.
 */
class Archives {
  private final ContextProxy context;
  private final DexAssetNames assetNames;
  private final Tracer tracer;

  Archives(ContextProxy context, DexAssetNames assetNames, Tracer tracer) {
    this.context = context;
    this.assetNames = assetNames;
    this.tracer = tracer;
  }

  List<File> load() throws IOException {
    List<File> result = new ArrayList<File>();
    PackageInfo info = context.getPackageInfo();
    long updated = info == null ? Long.MAX_VALUE : info.lastUpdateTime;
    for (String name : assetNames) {
      File file = new File(context.getFilesDir(), name);
      if (!file.exists() || file.lastModified() < updated) {
        tracer.trace("Extracting " + name);
        copy(name);
      }
      result.add(file);
    }
    return result;
  }

  private void copy(String name) throws IOException {
    InputStream in = context.openAsset(name);
    try {
      OutputStream out = context.openFileOutput(name);
      try {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
          out.write(buffer, 0, n);
        }
      } finally {
        out.close();
      }
    } finally {
      in.close();
    }
  }
}
