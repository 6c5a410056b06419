/*
 * The names of the assets that hold supplementary dex archives.
 */
package com.google.android.apps.common.multidex;

/**
 * A source of supplementary dex asset names.
 */
public interface DexAssetNames extends Iterable<String> {
}
