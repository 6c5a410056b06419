/*
 * Margins capability giving the minimum margin for each side in microns, read from the
 * min_*_microns keys and left at 0 when a key is absent.
 */
package com.google.android.apps.cloudprint.data.cdd;

import com.google.api.client.util.Key;
import com.google.cloudprint.capabilities.Printer;

/**
 * Implementation of a margins section from a Cloud Device Description.
 */
public class Margins {

    public static final Printer.Margins.Type DEFAULT_TYPE = Printer.Margins.Type.STANDARD;

    /**
     * One micron is a thousandth of a millimetre, so a value of 5000 means 5 mm.
     */
    @Key("min_top_microns")
    private int minTopMicrons;

    @Key("min_right_microns")
    private int minRightMicrons;

    @Key("min_bottom_microns")
    private int minBottomMicrons;

    @Key("min_left_microns")
    private int minLeftMicrons;


    public int getMinTopMicrons() {
        return minTopMicrons;
    }

    public int getMinRightMicrons() {
        return minRightMicrons;
    }

    public int getMinBottomMicrons() {
        return minBottomMicrons;
    }

    public int getMinLeftMicrons() {
        return minLeftMicrons;
    }
}
