/*
 * Appends dex archives to pathList.dexElements of the class loader, making the elements through
 * DexPathList.makeDexElements(ArrayList, File) of SDK 14 to 18.
 */
package com.google.android.apps.common.multidex;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Extender for Android versions 14 through 18.
 */
class IcsClassLoaderExtender extends AbstractClassLoaderExtender {
  /**
   * Wraps the class loader being patched; its pathList field is looked up afresh on each call
   * rather than cached.
   */
  private final Reflector<ClassLoader> reflector;
  private final ArrayFieldExtender arrayExtender;

  IcsClassLoaderExtender(Reflector<ClassLoader> reflector, ArrayFieldExtender arrayExtender,
      Tracer tracer) {
    super(new MinVersion(14), new MaxVersion(18), tracer);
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
      ReflectedMethod makeDexElements =
          pathList.findMethod("makeDexElements", ArrayList.class, File.class);
      // The files are copied into an ArrayList because the reflected signature takes ArrayList;
      // the returned elements are appended after the existing dexElements, not put before them.
      arrayExtender.extend(pathList.findField("dexElements"),
          (Object[]) makeDexElements.invoke(new ArrayList<File>(files), dexCache));
    } catch (ReflectionException e) {
      // A failed lookup becomes the unchecked PatchingException, which
      // CompositeClassLoaderExtender catches before trying its next extender.
      throw new PatchingException(e);
    }
  }
}
