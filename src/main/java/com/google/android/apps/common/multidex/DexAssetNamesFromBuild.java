/*
 * Supplies dex asset names by reading an asset text file with one name per line; the file defaults
 * to dex_asset_names. Every call to iterator reads the file again. A read failure is traced and
 * yields an empty iterator instead of an exception, so callers see no names rather than an error.
 */
package com.google.android.apps.common.multidex;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This implementation uses a build artifact (text file) to identify multidex assets.
 */
public class DexAssetNamesFromBuild implements DexAssetNames {
  private final ContextProxy context;
  private final Tracer tracer;

  private final String assetListFilename;

  public DexAssetNamesFromBuild(Context context, Tracer tracer) {
    this(context, tracer, "dex_asset_names");
  }

  public DexAssetNamesFromBuild(Context context, Tracer tracer, String assetListFilename) {
    this.context = new ContextProxy(context);
    this.tracer = tracer;
    this.assetListFilename = assetListFilename;
  }

  @Override
  public Iterator<String> iterator() {
    try {
      return readAssetNames().iterator();
    } catch (IOException e) {
      tracer.trace("Failed to identify supplementary dex assets from " + assetListFilename, e);
      return new ArrayList<String>().iterator();
    }
  }

  /**
   * Reads the list of supplementary asset names.
   */
  private List<String> readAssetNames() throws IOException {
    BufferedReader reader = new BufferedReader(
        new InputStreamReader(this.context.openAsset(assetListFilename)));
    List<String> result = new ArrayList<String>();
    try {
      // Every line is kept exactly as read, including empty lines and surrounding whitespace.
      // Reading ends when readLine returns null at end of stream.
      while (true) {
        String line = reader.readLine();
        if (line == null) {
          break;
        }
        result.add(line);
      }
    } finally {
      // A failure on close is ignored so it cannot replace the result or an exception already
      // thrown by the read loop.
      try {
        reader.close();
      } catch (IOException e) {
        // ignored
      }
    }
    return result;
  }
}
