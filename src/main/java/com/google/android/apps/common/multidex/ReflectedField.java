/*
 * Reads and writes one reflected field on the instance it was found for. IllegalAccessException is
 * turned into the unchecked PatchingException, so callers have no checked exception to handle.
 */
package com.google.android.apps.common.multidex;

import java.lang.reflect.Field;

/** A {@link Field} encapsulation with a target instance */
class ReflectedField extends Reflected<Field> {

  public ReflectedField(Object instance, Field field) {
    super(instance, field);
  }

  Object get() {
    try {
      return member.get(instance);
    } catch (IllegalAccessException e) {
      throw new PatchingException(e);
    }
  }

  void set(Object value) {
    try {
      member.set(instance, value);
    } catch (IllegalAccessException e) {
      throw new PatchingException(e);
    }
  }
}
