/*
 * Declares qu as an empty public class with no members.
 */
package com.google.android.gms.internal;

public class qu {
}
