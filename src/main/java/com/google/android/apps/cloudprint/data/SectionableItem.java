/*
 * Wraps one list entry for AbstractSectionedCursorAdapter that is either a data item or a section
 * header. The two factories each set exactly one of data or section and leave the other null, and
 * hasData tells the two kinds apart.
 */
package com.google.android.apps.cloudprint.data;

import com.google.android.apps.cloudprint.printdialog.adapters.AbstractSectionedCursorAdapter;

/**
 * Helper class for list items which can be organized into sections.
 */
public class SectionableItem<T> {

    public static <T> SectionableItem<T> newDataInstance(T data) {
        return new SectionableItem<T>(data, null);
    }

    public static <T> SectionableItem<T> newSectionInstance(
            AbstractSectionedCursorAdapter.Section section) {
        return new SectionableItem<T>(null, section);
    }

    private final T data;

    private final AbstractSectionedCursorAdapter.Section section;

    /**
     * Private so that instances come only from the two factories, which each supply one of the two
     * values.
     */
    private SectionableItem(T data, AbstractSectionedCursorAdapter.Section section) {
        this.data = data;
        this.section = section;
    }

    /**
     * A data instance created with null data also returns false here, so it cannot be told apart
     * from a section entry.
     */
    public boolean hasData() {
        return data != null;
    }

    public T getData() {
        return data;
    }

    public AbstractSectionedCursorAdapter.Section getSection() {
        return section;
    }
}
