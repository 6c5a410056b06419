package com.google.android.apps.cloudprint.guava;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A replacement class for Guava Splitter. Splits strings using a separator.
 */
public class Splitter {

    private final String mSeparator;
    private final boolean mOmitEmptyStrings;
    private final boolean mTrimResults;

    private Splitter(String separator, boolean omitEmptyStrings, boolean trimResults) {
        mSeparator = separator;
        mOmitEmptyStrings = omitEmptyStrings;
        mTrimResults = trimResults;
    }

    /**
     * @return a Splitter initialized with a single string separator, when split is called it
     * will split the strings based on the separator.
     */
    public static Splitter on(String separator) {
        return new Splitter(separator, false, false);
    }

    /**
     * @return a Splitter that will omit empty strings between separators
     */
    public Splitter omitEmptyStrings() {
        // Each configuration call returns a new Splitter and leaves the receiver unchanged, so
        // calls must be chained.
        return new Splitter(mSeparator, true, mTrimResults);
    }

    /**
     * Split the input string based on the separator.
     */
    public Iterable<String> split(String input) {
        // TextUtils.split treats the separator as a regular expression, so '.' or '|' must be
        // escaped. It returns an empty array for empty input.
        String[] array = TextUtils.split(input, mSeparator);
        List<String> output = new ArrayList<String>();
        for (String string : array) {
            // Emptiness is checked before trimming: with both options set, a piece " " is not
            // omitted and comes out as "".
            if (mOmitEmptyStrings && string.equals("")) {
                continue;
            }
            if (mTrimResults) {
                string = string.trim();
            }
            output.add(string);
        }
        return output;
    }

    /**
     * @return a Splitter that will trim any strings when split is called
     * Each output string will be trimmed.
     */
    public Splitter trimResults() {
        return new Splitter(mSeparator, mOmitEmptyStrings, true);
    }
}
