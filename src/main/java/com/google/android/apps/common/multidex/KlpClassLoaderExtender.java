/*
 * Appends dex archives to pathList.dexElements of the class loader, making the elements through
 * DexPathList.makeDexElements(ArrayList, File, ArrayList) of SDK 19 to 22.
 */
package com.google.android.apps.common.multidex;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Extender for Android versions 19 (KitKat) through 22.
 */
class KlpClassLoaderExtender extends AbstractClassLoaderExtender {
  private final Reflector<ClassLoader> reflector;
  private final ArrayFieldExtender arrayExtender;

  KlpClassLoaderExtender(Reflector<ClassLoader> reflector, ArrayFieldExtender arrayExtender,
      Tracer tracer) {
    super(new MinVersion(19), new MaxVersion(22), tracer);
    this.reflector = reflector;
    this.arrayExtender = arrayExtender;
  }

  @Override
  protected void extendClassPathSafely(List<? extends File> files, File dexCache)
      throws PatchingException {
    try {
      // Reads the loader's pathList object and wraps it in its own reflector so that its members
      // can be looked up.
      Reflector<Object> pathList = new Reflector<Object>(reflector.findField("pathList").get());
      ReflectedMethod makeDexElements = pathList.findMethod(
          "makeDexElements", ArrayList.class, File.class, ArrayList.class);
      // This signature takes an extra list; makeDexElements fills it with the IOExceptions of
      // archives that failed, instead of throwing them.
      ArrayList<IOException> suppressed = new ArrayList<IOException>();
      Object[] elements = (Object[]) makeDexElements.invoke(
          new ArrayList<File>(files), dexCache, suppressed);
      // Each collected failure is only traced; the elements that were made are still appended, so
      // one bad archive does not stop the rest.
      for (IOException e : suppressed) {
        tracer.trace("Failed to make a dex element", e);
      }
      // The new elements go after the existing dexElements entries.
      arrayExtender.extend(pathList.findField("dexElements"), elements);
    } catch (ReflectionException e) {
      // A failed lookup becomes PatchingException, so the composite extender can move on to its
      // next candidate.
      throw new PatchingException(e);
    }
  }
}
