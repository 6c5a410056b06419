/*
 * Dpi capability, holding a list of resolution options read from the "option" key, or null when
 * that key is absent. Each option carries its horizontal and vertical dpi, which stay 0 when
 * absent, a default flag, an optional custom display name and a vendor id.
 */
package com.google.android.apps.cloudprint.data.cdd;

import com.google.api.client.util.Key;

import java.util.List;

/**
 * Implementation of a dpi section from a Cloud Device Description.
 */
public class Dpi {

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

        @Key("horizontal_dpi")
        private int horizontalDpi;

        @Key("vertical_dpi")
        private int verticalDpi;

        @Key("is_default")
        private boolean isDefault = false;

        @Key("custom_display_name")
        private String customDisplayName;

        @Key("vendor_id")
        private String vendorId;

        /**
         * The id that a print framework resolution gets, for example "Dpi:600x300".
         */
        public String getId() {
            return "Dpi:" + horizontalDpi + "x" + verticalDpi;
        }

        public int getHorizontalDpi() {
            return horizontalDpi;
        }

        public int getVerticalDpi() {
            return verticalDpi;
        }

        public boolean isDefault() {
            return isDefault;
        }

        public String getCustomDisplayName() {
            return customDisplayName;
        }
    }
}
