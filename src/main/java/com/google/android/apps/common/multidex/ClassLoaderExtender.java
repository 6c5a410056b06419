/*
 * Adds dex archives to a class loader's class path.
 */
package com.google.android.apps.common.multidex;

import java.io.File;
import java.util.List;

/**
 * Extends the class path of a class loader with dex archives.
 */
interface ClassLoaderExtender {
  void extendClassPath(List<? extends File> archives, File dexCache) throws PatchingException;
}
