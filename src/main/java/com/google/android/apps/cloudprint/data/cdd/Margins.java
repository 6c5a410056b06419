/*
 * Margins capability giving the minimum margin for each side in microns, read from the
 * min_*_microns keys and left at 0 when a key is absent.
 */
package com.google.android.apps.cloudprint.data.cdd;

import com.google.api.client.util.Key;
import com.google.cloudprint.capabilities.Printer;

import java.util.List;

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

    @Key("option")
    private List<Option> option;

    public List<Option> getOption() {
        return option;
    }

    /**
     * Returns the option marked as default, or null when none is.
     */
    public Option getDefaultOption() {
        return DefaultOptions.find(option);
    }

    /**
     * One margin choice: its type and the margin of each side in microns, 0 when absent.
     */
    public static class Option implements DefaultOptions.Option {

        @Key("type")
        private String type = DEFAULT_TYPE.name();

        @Key("top_microns")
        private int topMicrons;

        @Key("right_microns")
        private int rightMicrons;

        @Key("bottom_microns")
        private int bottomMicrons;

        @Key("left_microns")
        private int leftMicrons;

        @Key("is_default")
        private boolean isDefault = false;

        public Printer.Margins.Type getType() {
            try {
                return Printer.Margins.Type.valueOf(type);
            } catch (Exception ignored) {
            }
            return DEFAULT_TYPE;
        }

        public int getTopMicrons() {
            return topMicrons;
        }

        public int getRightMicrons() {
            return rightMicrons;
        }

        public int getBottomMicrons() {
            return bottomMicrons;
        }

        public int getLeftMicrons() {
            return leftMicrons;
        }

        public boolean isDefault() {
            return isDefault;
        }
    }
}
