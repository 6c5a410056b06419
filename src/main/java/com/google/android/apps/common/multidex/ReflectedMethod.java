/*
 * Invokes one reflected method on its bound instance. Access failures and exceptions thrown by the
 * method itself both surface as PatchingException, the latter wrapping the
 * InvocationTargetException.
 */
package com.google.android.apps.common.multidex;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** A {@link Method} encapsulation with a target instance */
class ReflectedMethod extends Reflected<Method> {
  public ReflectedMethod(Object instance, Method method) {
    super(instance, method);
  }

  Object invoke(Object... params) {
    try {
      return member.invoke(instance, params);
    } catch (IllegalAccessException e) {
      throw new PatchingException(e);
    } catch (InvocationTargetException e) {
      throw new PatchingException(e);
    }
  }
}
