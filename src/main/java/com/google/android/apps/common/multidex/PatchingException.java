/*
 * Unchecked failure of class loader patching.
 */
package com.google.android.apps.common.multidex;

/**
 * Thrown when the class loader cannot be patched.
 */
public class PatchingException extends RuntimeException {
  public PatchingException(String message) {
    super(message);
  }

  public PatchingException(Throwable cause) {
    super(cause);
  }
}
