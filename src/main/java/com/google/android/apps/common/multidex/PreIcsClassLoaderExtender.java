/*
 * Appends dex archives to a class loader by reflection on its mPaths and mDexs array fields. The
 * SDK range 7 to 13 is enforced by the base class before this runs. Each archive is first loaded
 * through DexFile.loadDex, with its optimized output written into the cache directory.
 */
package com.google.android.apps.common.multidex;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Extender for Android versions 7 through 13, prior to Ice Cream Sandwich.
 */
class PreIcsClassLoaderExtender extends AbstractClassLoaderExtender {
  private final Reflector<ClassLoader> reflector;
  private final ArrayFieldExtender arrayExtender;

  PreIcsClassLoaderExtender(Reflector<ClassLoader> reflector, ArrayFieldExtender arrayExtender,
      Tracer tracer) {
    super(new MinVersion(7), new MaxVersion(13), tracer);
    this.reflector = reflector;
    this.arrayExtender = arrayExtender;
  }

  @Override
  protected void extendClassPathSafely(List<? extends File> files, File dexCache)
      throws PatchingException {
    try {
      // Both fields are looked up before either array is extended, so a missing field fails before
      // anything changes.
      ReflectedField mPaths = reflector.findField("mPaths");
      ReflectedField mDexs = reflector.findField("mDexs");
      // toFileNames and makeDexFiles both follow the list order, so element i of each argument
      // describes the same archive.
      arrayExtender.extend(mPaths, (Object[]) toFileNames(files));
      arrayExtender.extend(mDexs, makeDexFiles(files, dexCache));
    } catch (ReflectionException e) {
      throw new PatchingException(e);
    }
  }

  private String[] toFileNames(List<? extends File> files) {
    String[] result = new String[files.size()];
    for (int i = 0; i < result.length; i++) {
      result[i] = files.get(i).getAbsolutePath();
    }
    return result;
  }

  private Object[] makeDexFiles(List<? extends File> files, File dexCache) {
    Object[] result = new Object[files.size()];
    try {
      for (int i = 0; i < result.length; i++) {
        File file = files.get(i);
        // For example, classes2.dex is optimized to dexCache/classes2.dex.optimized. Archives with
        // the same file name would therefore share one output file.
        File target = new File(dexCache, file.getName() + ".optimized");
        result[i] = loadDex(file, target);
      }
    } catch (IOException e) {
      throw new PatchingException(e);
    }
    return result;
  }

  /**
   * Kept package-private and non-final so the DexFile call can be overridden. Flags 0 requests
   * default loading options.
   */
  Object loadDex(File file, File target) throws IOException {
    return DexFile.loadDex(file.getAbsolutePath(), target.getAbsolutePath(), 0);
  }
}
