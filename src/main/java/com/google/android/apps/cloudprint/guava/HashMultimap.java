package com.google.android.apps.cloudprint.guava;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * A HashMap based {@link Multimap} that supports duplicate keys. Each key can have a set of values.
 */
public class HashMultimap<K, V> extends Multimap<K, V> {

    /**
     * Create a HashSet for a key in the map.
     */
    @Override
    protected Collection<V> createEmptyCollection() {
        return new HashSet<V>();
    }

    @Override
    public Set<V> get(Object key) {
        // The cast holds because createEmptyCollection always makes a HashSet. Duplicate values
        // for a key collapse into one, and an absent key gives null.
        return (Set<V>) super.get(key);
    }
}
