/*
 * Color capability, holding a list of options read from the "option" key, or null when that key is
 * absent. Each Option keeps its type as a raw string and converts it on every getType call. If the
 * string names no Common.Color.Type constant, the result is STANDARD_MONOCHROME.
 */
package com.google.android.apps.cloudprint.data.cdd;

import com.google.api.client.util.Key;
import com.google.cloudprint.capabilities.Common;

import java.util.List;

/**
 * Implementation of a color section from a Cloud Device Description.
 */
public class Color {

    /**
     * Serves both as the initial raw type string and as the fallback in getType.
     */
    public static final Common.Color.Type DEFAULT_TYPE = Common.Color.Type.STANDARD_MONOCHROME;

    @Key("option")
    private List<Option> option = null;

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

        @Key("vendor_id")
        private String vendorId = null;

        @Key("type")
        private String type = DEFAULT_TYPE.name();

        @Key("custom_display_name")
        private String customDisplayName = null;

        @Key("is_default")
        private boolean isDefault = false;

        public String getVendorId() {
            return vendorId;
        }

        public Common.Color.Type getType() {
            // valueOf throws for an unknown name, and for a null one; both are caught, so an input
            // such as "X_UNKNOWN" yields STANDARD_MONOCHROME.
            try {
                return Common.Color.Type.valueOf(type);
            } catch (Exception ignored) {
            }
            return DEFAULT_TYPE;
        }

        public String getCustomDisplayName() {
            return customDisplayName;
        }

        public boolean isDefault() {
            return isDefault;
        }
    }
}
