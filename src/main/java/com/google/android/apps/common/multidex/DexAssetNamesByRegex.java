/*
 * Supplies the names of the root assets that match a pattern. A null pattern matches none.
 */
package com.google.android.apps.common.multidex;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Identifies multidex assets by a regular expression on their names.
 */
class DexAssetNamesByRegex implements DexAssetNames {
  private final ContextProxy context;
  private final Pattern pattern;

  DexAssetNamesByRegex(ContextProxy context, Pattern pattern) {
    this.context = context;
    this.pattern = pattern;
  }

  @Override
  public Iterator<String> iterator() {
    List<String> result = new ArrayList<String>();
    if (pattern != null) {
      try {
        for (String name : context.listAssets()) {
          if (pattern.matcher(name).matches()) {
            result.add(name);
          }
        }
      } catch (IOException e) {
        throw new PatchingException(e);
      }
    }
    return result.iterator();
  }
}
