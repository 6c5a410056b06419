/*
 * A class-loader patcher whose list of dex archive names comes from DexAssetNamesFromBuild. One
 * Tracer is shared by that name source and the base patcher.
 */
package com.google.android.apps.cloudprint;

import android.content.Context;

import com.google.android.apps.common.multidex.ClassLoaderPatcher;
import com.google.android.apps.common.multidex.DexAssetNamesFromBuild;
import com.google.android.apps.common.multidex.Tracer;

/**
 * Cloud Print {@link ClassLoaderPatcher} implementation that encapsulates the loading of different
 * dex apks.
 */
public class CloudPrintClassLoaderPatcher extends ClassLoaderPatcher {

    /**
     * A single static Tracer, so every patcher instance reports through the same object.
     */
    private static final Tracer TRACER =
        new Tracer();

    public CloudPrintClassLoaderPatcher(Context context) {
        // We use the DexAssetNamesFromBuild class to load the DexNames
        super(new DexAssetNamesFromBuild(context, TRACER), TRACER);
    }
}
