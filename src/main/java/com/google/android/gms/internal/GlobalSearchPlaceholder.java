package com.google.android.gms.internal;

/**
 * Declares an empty public class with no fields or methods.
 */
public class GlobalSearchPlaceholder
{
}
