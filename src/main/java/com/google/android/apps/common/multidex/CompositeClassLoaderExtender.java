/*
 * Tries each extender in order and stops at the first that succeeds. A failure is traced and the
 * next extender tried; when all fail, PatchingException is thrown.
 */
package com.google.android.apps.common.multidex;

import java.io.File;
import java.util.List;

/**
 * A {@link ClassLoaderExtender} that delegates to the first working extender of a list.
 */
class CompositeClassLoaderExtender implements ClassLoaderExtender {
  private final List<ClassLoaderExtender> extenders;
  private final Tracer tracer;

  CompositeClassLoaderExtender(List<ClassLoaderExtender> extenders, Tracer tracer) {
    this.extenders = extenders;
    this.tracer = tracer;
  }

  @Override
  public void extendClassPath(List<? extends File> archives, File dexCache)
      throws PatchingException {
    for (ClassLoaderExtender extender : extenders) {
      try {
        extender.extendClassPath(archives, dexCache);
        return;
      } catch (PatchingException e) {
        tracer.trace(extender.getClass().getSimpleName() + " failed", e);
      }
    }
    throw new PatchingException("No class loader extender could extend the class path");
  }
}
