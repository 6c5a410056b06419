/*
 * Media size capability listing the paper options, or null when the "option" key is absent. Each
 * option maps its raw name to Common.MediaSize.Name, falling back to CUSTOM when the name is
 * unknown or null. It also carries width and height in microns, which stay 0 when absent, plus a
 * default flag and an optional custom display name.
 */
package com.google.android.apps.cloudprint.data.cdd;

import com.google.api.client.util.Key;
import com.google.cloudprint.capabilities.Common;

import java.util.List;

/**
 * Implementation of a media size section from a Cloud Device Description.
 */
public class MediaSize {

    public static final Common.MediaSize.Name DEFAULT_NAME = Common.MediaSize.Name.CUSTOM;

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

    public static class Option implements DefaultOptions.Option {

        @Key("name")
        private String name = DEFAULT_NAME.name();

        /**
         * Measured in microns, so 100000 means 100 mm.
         */
        @Key("width_microns")
        private int widthMicrons;

        @Key("height_microns")
        private int heightMicrons;

        @Key("is_default")
        private boolean isDefault = false;

        @Key("custom_display_name")
        private String customDisplayName;

        /**
         * The id that a print framework media size gets: the raw name and the size, for example
         * "ISO_A4:210000x297000", so two custom sizes of one printer get different ids.
         */
        public String getId() {
            return name + ":" + widthMicrons + "x" + heightMicrons;
        }

        public Common.MediaSize.Name getName() {
            // An unrecognized name collapses to CUSTOM, so the original string cannot be recovered
            // through this getter.
            try {
                return Common.MediaSize.Name.valueOf(name);
            } catch (Exception ignored) {
            }
            return DEFAULT_NAME;
        }

        public int getWidthMicrons() {
            return widthMicrons;
        }

        public int getHeightMicrons() {
            return heightMicrons;
        }

        public boolean isDefault() {
            return isDefault;
        }

        public String getCustomDisplayName() {
            return customDisplayName;
        }
    }
}
