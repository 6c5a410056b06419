/*
 * Implements om without adding any members of its own.
 */
package com.google.android.gms.internal;

public class oq implements om {
}
