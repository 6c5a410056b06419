package com.google.android.apps.cloudprint.guava;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A class which supports objects having multiple values for a given key.
 *
 * @param <K> the type of the key
 * @param <V> the type of value associated with the key
 */
public abstract class Multimap<K, V> {

    /**
     * putAll(Iterator) locks this map while it creates and fills a key's collection.
     */
    private final HashMap<K, Collection<V>> mMap = new HashMap<K, Collection<V>>();

    /**
     * Check if this multimap contains an entry for a key and value pair.
     */
    public boolean containsEntry(K key, V value) {
        Collection<V> collection = mMap.get(key);
        return collection != null && collection.contains(value);
    }

    /**
     * @return a collection of values for a given key.  This collection will be a reference to the
     * collection in the map, and should not be modified.
     */
    public Collection<V> get(Object key) {
        // Returns null, not an empty collection, when the key was never added.
        return mMap.get(key);
    }

    /**
     * Adds a value to a key.
     */
    public void put(K key, V value) {
        // The single value is wrapped so every add goes through the create-if-absent path in
        // putAll(Iterator).
        putAll(key, Arrays.asList(value));
    }

    /**
     * Adds a collection of values to a key.
     */
    public void putAll(K key, Collection<? extends V> values) {
        putAll(key, values.iterator());
    }

    /**
     * Removes a single value from a key.
     */
    public void remove(K key, V value) {
        Collection<V> values = mMap.get(key);
        if (values != null) {
            // An emptied collection stays mapped, so after the last value is removed get returns
            // an empty collection rather than null.
            values.remove(value);
        }
    }

    /**
     * Adds a set of values to a key.  This method will create an empty collection if the key
     * has none yet, and then add all the values to that collection.
     */
    public void putAll(K key, Iterator<? extends V> values) {
        synchronized (mMap) {
            // Lookup and insert happen under the same lock, so two putAll callers cannot each
            // create a collection for one new key and lose the other's values.
            Collection<V> collection = get(key);
            if (collection == null) {
                collection = createEmptyCollection();
                mMap.put(key, collection);
            }
            while (values.hasNext()) {
                collection.add(values.next());
            }
        }
    }

    /**
     * Subclasses pick the per-key collection, which decides whether duplicate values are kept.
     */
    protected abstract Collection<V> createEmptyCollection();
}
