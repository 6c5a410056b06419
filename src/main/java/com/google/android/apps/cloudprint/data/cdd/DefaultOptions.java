/*
 * Finds the option that a capability of a Cloud Device Description marks as its default. Each
 * capability's Option class is a DefaultOptions.Option, so one search serves them all.
 */
package com.google.android.apps.cloudprint.data.cdd;

import java.util.List;

final class DefaultOptions {

    /**
     * An option of a capability that the printer may mark as its default.
     */
    interface Option {
        boolean isDefault();
    }

    private DefaultOptions() {}

    /**
     * Returns the first option marked as default, or null when none is or there are no options.
     */
    static <T extends Option> T find(List<T> options) {
        if (options != null) {
            for (T candidate : options) {
                if (candidate.isDefault()) {
                    return candidate;
                }
            }
        }
        return null;
    }
}
