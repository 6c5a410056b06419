/*
 * A reflected member bound to the instance it was found for.
 */
package com.google.android.apps.common.multidex;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Member;

/** A reflected member with a target instance */
class Reflected<T extends AccessibleObject & Member> {
  final Object instance;
  final T member;

  Reflected(Object instance, T member) {
    this.instance = instance;
    this.member = member;
  }
}
