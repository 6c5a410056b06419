/*
 * Splits member lookup into a Finder strategy, which inspects a single class, and find, which
 * drives that strategy up the class chain. The first match is made accessible and returned bound
 * to the reflected instance as a ReflectedField or ReflectedMethod, ready for get, set or invoke.
 * If no class in the chain declares the member, ReflectionException is thrown naming what was
 * sought and the instance's class.
 */
package com.google.android.apps.common.multidex;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Reflection utility used to find fields and methods by name in class hierarchies. Search starts
 * at the runtime class of the reflected instance and walks up the hierarchy to Object if
 * necessary.
 */

class Reflector<T> {
  private final T instance;

  public Reflector(T instance) {
    this.instance = instance;
  }

  ReflectedField findField(String name) throws ReflectionException {
    Field field = find(new FieldFinder(name));
    return new ReflectedField(instance, field);
  }

  ReflectedMethod findMethod(String name, Class<?>... parameterTypes)
      throws ReflectionException {
    Method method = find(new MethodFinder(name, parameterTypes));
    return new ReflectedMethod(instance, method);
  }

  /**
   * Generic finder method
   */
  <T extends AccessibleObject & Member> T find(Finder<T> finder)
      throws ReflectionException {
    Class<?> searchedClass = instance.getClass();
    // getSuperclass returns null above Object, which ends the walk.
    while (searchedClass != null) {
      T method = finder.find(searchedClass);
      // The first class that declares the name wins, so a subclass member hides a same-named one
      // in a parent.
      if (method == null) {
        searchedClass = searchedClass.getSuperclass();
      } else {
        // Turning off access checks lets private members be read, written or invoked later.
        if (!method.isAccessible()) {
          method.setAccessible(true);
        }
        return method;
      }
    }
    throw new ReflectionException(
        String.format("%s not found in %s", finder, instance.getClass()));
  }

  /**
   * Helper for field search
   */
  static class FieldFinder implements Finder<Field> {
    final String name;

    FieldFinder(String name) {
      this.name = name;
    }

    @Override
    public Field find(Class<?> searchedClass) {
      Field result = null;
      try {
        // getDeclaredField looks only at this one class and ignores inherited fields, which is why
        // find has to climb the hierarchy.
        result = searchedClass.getDeclaredField(name);
      } catch (NoSuchFieldException e) {
        // Ignore and let caller log the exception
      }
      return result;
    }

    @Override
    public String toString() {
      return "field " + name;
    }
  }

  /**
   * Helper for method search
   */
  static class MethodFinder implements Finder<Method> {
    final String name;
    final Class<?>[] parameterTypes;

    MethodFinder(String name, Class<?>... parameterTypes) {
      this.name = name;
      this.parameterTypes = parameterTypes;
    }

    @Override
    public Method find(Class<?> searchedClass) {
      Method result = null;
      try {
        // Parameter types must match exactly: findMethod("m", int.class) does not find m(Integer).
        result = searchedClass.getDeclaredMethod(name, parameterTypes);
      } catch (NoSuchMethodException e) {
        // Ignore and let caller log the exception
      }
      return result;
    }

    @Override
    public String toString() {
      return "method " + name + " with parameters " + Arrays.asList(parameterTypes);
    }
  }

  /**
   * Interface implemented by search strategy objects.
   */
  static interface Finder<T extends AccessibleObject & Member> {
    T find(Class<?> searchedClass);
  }
}
