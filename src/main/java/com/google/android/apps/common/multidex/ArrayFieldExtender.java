/*
 * Replaces an array field's value by a longer array: its old elements first, then the new ones.
 * The new array keeps the component type of the old one.
 */
package com.google.android.apps.common.multidex;

import java.lang.reflect.Array;

/**
 * Appends elements to an array held in a reflected field.
 */
class ArrayFieldExtender {
  void extend(ReflectedField field, Object[] extraElements) {
    Object[] original = (Object[]) field.get();
    Object[] combined = (Object[]) Array.newInstance(
        original.getClass().getComponentType(), original.length + extraElements.length);
    System.arraycopy(original, 0, combined, 0, original.length);
    System.arraycopy(extraElements, 0, combined, original.length, extraElements.length);
    field.set(combined);
  }
}
