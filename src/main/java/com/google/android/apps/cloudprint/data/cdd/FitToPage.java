/*
 * Fit-to-page capability, holding a list of options that is null when the "option" key is absent.
 * Each option maps its raw type string to Printer.FitToPage.Type on every call and falls back to
 * NO_FITTING when the string is unknown or null.
 */
package com.google.android.apps.cloudprint.data.cdd;

import com.google.api.client.util.Key;
import com.google.cloudprint.capabilities.Printer;

import java.util.List;

/**
 * Implementation of a fit to page section from a Cloud Device Description.
 */
public class FitToPage {

    public static final Printer.FitToPage.Type DEFAULT_TYPE
            = Printer.FitToPage.Type.NO_FITTING;

    @Key("option")
    private List<Option> option;

    public List<Option> getOption() {
        return option;
    }

    public static class Option {

        @Key("type")
        private String type = DEFAULT_TYPE.name();

        @Key("is_default")
        private boolean isDefault = false;

        public Printer.FitToPage.Type getType() {
            // Both an unrecognized name and a null name are caught here and collapse to
            // NO_FITTING.
            try {
                return Printer.FitToPage.Type.valueOf(type);
            } catch (Exception ignored) {
            }
            return DEFAULT_TYPE;
        }

        public boolean isDefault() {
            return isDefault;
        }
    }
}
