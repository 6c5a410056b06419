/*
 * Page orientation capability, holding a list of options that is null when the "option" key is
 * absent. Each option converts its raw type string to Printer.PageOrientation.Type on every call
 * and returns AUTO when the string is unknown or null.
 */
package com.google.android.apps.cloudprint.data.cdd;

import com.google.api.client.util.Key;
import com.google.cloudprint.capabilities.Printer;

import java.util.List;

/**
 * Implementation of a page orientation section from a Cloud Device Description.
 */
public class PageOrientation {

    public static final Printer.PageOrientation.Type DEFAULT_TYPE
            = Printer.PageOrientation.Type.AUTO;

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

        @Key("type")
        private String type = DEFAULT_TYPE.name();

        @Key("is_default")
        private boolean isDefault = false;

        public Printer.PageOrientation.Type getType() {
            try {
                // Any exception from valueOf, including the one for a null type, is swallowed here
                // and mapped to AUTO.
                return Printer.PageOrientation.Type.valueOf(type);
            } catch (Exception ignored) {
            }
            return DEFAULT_TYPE;
        }

        public boolean isDefault() {
            return isDefault;
        }
    }
}
