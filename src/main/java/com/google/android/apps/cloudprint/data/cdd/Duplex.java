/*
 * Duplex capability, holding a list of options read from the "option" key, or null when that key
 * is absent. Each option stores its raw type string and maps it to Printer.Duplex.Type on every
 * getType call, returning NO_DUPLEX when the value is unknown or null. isDefault reflects the
 * is_default key and is false when that key is absent.
 */
package com.google.android.apps.cloudprint.data.cdd;

import com.google.api.client.util.Key;
import com.google.cloudprint.capabilities.Printer;

import java.util.List;

/**
 * Implementation of a duplex section from a Cloud Device Description.
 */
public class Duplex {

    public static final Printer.Duplex.Type DEFAULT_TYPE = Printer.Duplex.Type.NO_DUPLEX;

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

        @Key("type")
        private String type = DEFAULT_TYPE.name();

        @Key("is_default")
        private boolean isDefault = false;

        public Printer.Duplex.Type getType() {
            try {
                // A type name that Printer.Duplex.Type does not contain yields NO_DUPLEX instead
                // of an exception.
                return Printer.Duplex.Type.valueOf(type);
            } catch (Exception ignored) {
            }
            return DEFAULT_TYPE;
        }

        public boolean isDefault() {
            return isDefault;
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }
}
