/*
 * Checked failure to find a field or method by reflection.
 */
package com.google.android.apps.common.multidex;

/**
 * Thrown when a reflected member cannot be found.
 */
class ReflectionException extends Exception {
  ReflectionException(String message) {
    super(message);
  }
}
