/*
 * Finds the app's supplementary dex archives and appends them to the context's class loader.
 * patchClassLoader loads archives through Archives, which is built from a ContextProxy and an
 * asset-name source. It then hands them to a composite of Klp, Ics and PreIcs extenders that share
 * one Reflector and one ArrayFieldExtender. The app's files directory serves as the dex cache. The
 * protected and package-private factory methods let a subclass replace how archives are loaded or
 * extenders built.
 */
package com.google.android.apps.common.multidex;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Patcher for class loaders. Patches a class loader with supplemental dex files.
 */
public class ClassLoaderPatcher {
  private final Tracer tracer;
  private final DexAssetNames assetNames;
  private final Pattern pattern;

  public ClassLoaderPatcher(DexAssetNames assetNames, Tracer tracer) {
    this.assetNames = assetNames;
    this.tracer = tracer;
    this.pattern = null;
  }

  public void patchClassLoader(Context context) throws PatchingException {
    ClassLoader classLoader = context.getClassLoader();
    // A null loader ends patching without any error.
    if (classLoader == null) {
      tracer.trace("Context class loader is null. Must be running in test mode. Skip patching.");
      return;
    }
    try {
      List<File> supplementaryDexFiles = loadArchives(context);
      // No archives means nothing to add, so no extender is built.
      if (supplementaryDexFiles.isEmpty()) {
        tracer.trace("No supplementary dex files found. Skip patching.");
        return;
      }

      extendClassPath(context, classLoader, supplementaryDexFiles);
    } catch (PatchingException e) {
      throw e;
    } catch (Exception e) {
      throw new PatchingException(e);
    }
  }

  protected List<File> loadArchives(Context context) throws IOException {
    return createArchives(context).load();
  }

  protected void extendClassPath(Context context, ClassLoader classLoader,
      List<File> archives) {
    ClassLoaderExtender extender = createClassLoaderExtender(classLoader);
    extender.extendClassPath(archives, context.getFilesDir());
  }

  ClassLoaderExtender createClassLoaderExtender(ClassLoader loader) {
    Reflector<ClassLoader> target = new Reflector<ClassLoader>(loader);
    ArrayFieldExtender arrayExtender = new ArrayFieldExtender();
    ClassLoaderExtender klpClassLoaderExtension =
        new KlpClassLoaderExtender(target, arrayExtender, tracer);
    ClassLoaderExtender icsClassLoaderExtension =
        new IcsClassLoaderExtender(target, arrayExtender, tracer);
    ClassLoaderExtender preIcsClassLoaderExtension =
        new PreIcsClassLoaderExtender(target, arrayExtender, tracer);
    // The list is passed to CompositeClassLoaderExtender in exactly this order.
    List<ClassLoaderExtender> classLoaderExtensions = Arrays.asList(
        klpClassLoaderExtension,
        icsClassLoaderExtension,
        preIcsClassLoaderExtension);
    return new CompositeClassLoaderExtender(classLoaderExtensions, tracer);
  }

  Archives createArchives(Context context) {
    ContextProxy p = new ContextProxy(context);
    return new Archives(p, getAssetNames(p), tracer);
  }

  private DexAssetNames getAssetNames(ContextProxy context) {
    // An injected asset-name source is used when given. Otherwise a DexAssetNamesByRegex is built
    // from the proxy and pattern.
    return assetNames == null ? new DexAssetNamesByRegex(context, pattern) : assetNames;
  }
}
