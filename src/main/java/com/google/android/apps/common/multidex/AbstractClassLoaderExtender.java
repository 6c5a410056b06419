/*
 * Base for version-specific extenders that add dex archives to a class loader. extendClassPath
 * acts as a template: it returns quietly on an empty archive list, checks that the running SDK
 * lies inside the subclass's range, and only then delegates to extendClassPathSafely. Version and
 * its MinVersion and MaxVersion subclasses each bound one side of that range against
 * Build.VERSION.SDK_INT.
 */
package com.google.android.apps.common.multidex;

import android.os.Build;

import java.io.File;
import java.util.List;

/**
 * An abstract {@link ClassLoaderExtender} implementation. Subclasses specify support versions of
 * the existing class loader and implement their extension logic.
 */
abstract class AbstractClassLoaderExtender implements ClassLoaderExtender {

  private final MinVersion minSdk;
  private final MaxVersion maxSdk;
  protected final Tracer tracer;

  protected AbstractClassLoaderExtender(MinVersion minSdk, MaxVersion maxSdk, Tracer tracer) {
    this.minSdk = minSdk;
    this.maxSdk = maxSdk;
    this.tracer = tracer;
  }

  @Override
  public void extendClassPath(List<? extends File> archives, File dexCache)
      throws PatchingException {
    // This check comes before the SDK check, so an empty list never throws, even on an unsupported
    // SDK.
    if (archives.isEmpty()) {
      tracer.trace("Archive list is empty. Did you forget to build a multidex apk?");
      return;
    }

    verifySdk();
    extendClassPathSafely(archives, dexCache);
  }

  /**
   * Fails fast if the SDK version is unsupported.
   */
  void verifySdk() {
    // Both bounds are inclusive. With min 7 and max 13, SDK 13 passes and SDK 14 throws
    // PatchingException with all three numbers in the message.
    if (!minSdk.isCompatibleWithCurrentSdk() || !maxSdk.isCompatibleWithCurrentSdk()) {
      throw new PatchingException(
          String.format("Unsupported SDK version. Current SDK is %d, "
              + "min SDK is %d, max SDK is %d.",
              getSdk(), minSdk.getSupportedSdk(), maxSdk.getSupportedSdk()));
    }
  }

  /**
   * Returns the current SDK version.
   */
  private static int getSdk() {
    return Build.VERSION.SDK_INT;
  }

  /**
   * Subclasses implement this method to perform class loader extension.
   */
  protected abstract void extendClassPathSafely(List<? extends File> archives, File dexCache)
      throws PatchingException;

  abstract static class Version {
    final int supportedSdk;

    Version(int supportedSdk) {
      this.supportedSdk = supportedSdk;
    }

    abstract boolean isCompatibleWithCurrentSdk();

    protected int getSupportedSdk() {
      return this.supportedSdk;
    }
  }

  static class MaxVersion extends Version {
    MaxVersion(int supportedSdk) {
      super(supportedSdk);
    }

    @Override
    boolean isCompatibleWithCurrentSdk() {
      return getSdk() <= supportedSdk;
    }
  }

  static class MinVersion extends Version {
    MinVersion(int supportedSdk) {
      super(supportedSdk);
    }

    @Override
    boolean isCompatibleWithCurrentSdk() {
      return getSdk() >= supportedSdk;
    }
  }
}
