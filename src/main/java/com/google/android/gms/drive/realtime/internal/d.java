/*
 * Collaborative map that reads and writes entries through the service returned by gw() and keeps a
 * local cache that may be partial. A single-key get() fills entries one key at a time, while
 * keySet, values, entrySet and a containsValue miss on a partial cache pull the whole map through
 * loadAllEntries and expose it as an unmodifiable view. Every write (put, putAll, clear, remove)
 * and every incoming event calls flushCache, so the next read goes back to the service. Each
 * public method first calls gv() from f, and a RemoteException from the service becomes an
 * IllegalStateException.
 */
package com.google.android.gms.drive.realtime.internal;

import android.os.RemoteException;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.drive.realtime.CollaborativeMap;
import com.google.android.gms.drive.realtime.CollaborativeObjectEvent;
import com.google.android.gms.drive.realtime.RealtimeEvent;
import com.google.android.gms.internal.iu;
import com.google.android.gms.internal.iy;
import com.google.android.gms.internal.iz;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class d extends f implements CollaborativeMap {
    /**
     * Cache of entries. It may hold only the keys fetched so far, unless allEntriesLoaded is true.
     */
    private Map<String, Object> entries;
    // true once entries holds every entry of the map
    boolean allEntriesLoaded = false;
    /**
     * Each listener here is called with every ValueChangedEvent, after the cache has been flushed.
     */
    private Set<RealtimeEvent.Listener<ValueChangedEvent>> valueChangedListeners = new HashSet();
    /**
     * A value of -1 means the size is unknown and size() must ask the service. Any other value is
     * reused until the next flush.
     */
    private int mSize = -1;
    /**
     * Read-only view over entries, set only once the whole map has been loaded.
     */
    private Map<String, Object> readOnlyEntries;

    public d(s service, String id, af context) {
        super(service, id, context, "Map");
    }

    /**
     * Wraps the holder in iy and returns its first value, or null when it holds none. The finally
     * block closes the wrapper even if get throws.
     */
    private Object firstValue(DataHolder dataHolder) {
        iy data = new iy(gu(), dataHolder);
        try {
            if (data.getCount() > 0) {
                return data.get(0);
            }
            return null;
        } finally {
            data.close();
        }
    }

    /**
     * Loads every entry only when there is no cache or it is partial. Afterwards entries,
     * readOnlyEntries, mSize and allEntriesLoaded agree.
     */
    private void loadAllEntries() {
        if (this.entries == null || !this.allEntriesLoaded) {
            iz data = null;
            y callback = new y(gu().gG());
            try {
                gw().a(getId(), callback);
                data = new iz(gu(), callback.gA());
                // The map is rebuilt from scratch, which drops any keys fetched singly, and is
                // sized from the row count. Keys come from du(i) and values from get(i).
                this.entries = new HashMap(data.getCount());
                for (int i = 0; i < data.getCount(); i++) {
                    this.entries.put(data.du(i), data.get(i));
                }
                this.readOnlyEntries = Collections.unmodifiableMap(this.entries);
                this.mSize = this.readOnlyEntries.size();
                this.allEntriesLoaded = true;
                if (data != null) {
                    data.close();
                }
            } catch (RemoteException e) {
                throw new IllegalStateException("The GoogleApiClient must be actively connected.");
            } catch (Throwable th) {
                // On any other failure the wrapper is closed before the error is rethrown.
                if (data != null) data.close();
                throw th;
            }
        }
    }

    @Override
    public void a(CollaborativeObjectEvent event) {
        // The cache is dropped before listeners run, so a listener that reads the map sees fresh
        // values from the service.
        flushCache();
        super.a(event);
        if (event instanceof ValueChangedEvent) {
            Iterator it = this.valueChangedListeners.iterator();
            while (it.hasNext()) {
                ((RealtimeEvent.Listener) it.next()).onEvent((ValueChangedEvent) event);
            }
        }
    }

    @Override
    public void clear() {
        gv();
        aa callback = new aa(gu().gG());
        try {
            gw().a(getId(), callback);
            gu().b(callback.gC());
            flushCache();
        } catch (RemoteException e) {
            throw new IllegalStateException("The GoogleApiClient must be actively connected.");
        }
    }

    @Override
    public boolean containsKey(Object key) {
        gv();
        // A key mapped to a null value reads as absent, because only the value returned by get is
        // tested.
        return get(key) != null;
    }

    @Override
    public boolean containsValue(Object value) {
        gv();
        // A miss in a partial cache loads the full map and retries. The retry reads the cache
        // directly, because loadAllEntries() sets allEntriesLoaded.
        if (this.entries == null
                || (!this.entries.containsValue(value) && !this.allEntriesLoaded)) {
            loadAllEntries();
            return containsValue(value);
        }
        return this.entries.containsValue(value);
    }

    public Object d(String key, Object value) {
        gv();
        Object previous = get(key);
        // The single pair goes through putAll, so put shares its write path and its cache flush.
        Map<String, Object> map = new HashMap();
        map.put(key, value);
        putAll(map);
        // Returns the value held before the write, read before putAll flushed the cache.
        return previous;
    }

    @Override
    public Set<Entry<String, Object>> entrySet() {
        gv();
        loadAllEntries();
        return this.readOnlyEntries.entrySet();
    }

    protected void flushCache() {
        this.mSize = -1;
        this.entries = null;
        this.readOnlyEntries = null;
    }

    @Override
    public Object get(Object key) {
        gv();
        // Non-string keys never reach the service; they return null at once.
        if (!(key instanceof String)) {
            return null;
        }
        String keyStr = (String) key;
        if (this.entries != null) {
            Object cachedValue = this.entries.get(keyStr);
            // A null cached value counts as a miss, so it is fetched again unless the whole map
            // has been loaded.
            if (cachedValue != null) {
                return cachedValue;
            }
            if (this.allEntriesLoaded) {
                return null;
            }
        } else {
            // A cache started here is marked partial, so later full-map reads still call
            // loadAllEntries.
            this.entries = new HashMap();
            this.allEntriesLoaded = false;
        }
        y callback = new y(gu().gG());
        try {
            gw().a(getId(), keyStr, callback);
            Object value = firstValue(callback.gA());
            // The fetched value is stored under the key even when it is null. For example,
            // get("a") on an empty cache leaves entries as {a=value} with allEntriesLoaded still
            // false.
            this.entries.put(keyStr, value);
            return value;
        } catch (RemoteException e) {
            throw new IllegalStateException("The GoogleApiClient must be actively connected.");
        }
    }

    @Override
    public boolean isEmpty() {
        gv();
        return size() == 0;
    }

    @Override
    public Set<String> keySet() {
        gv();
        loadAllEntries();
        return this.readOnlyEntries.keySet();
    }

    @Override
    public Object put(String key, Object value) {
        return d(key, value);
    }

    @Override
    public void putAll(Map<? extends String, ? extends Object> values) {
        gv();
        aa callback = new aa(gu().gG());
        try {
            // The map is passed through iu.w before the service call. The result from gC goes to
            // gu().b before the cache is flushed.
            gw().a(getId(), iu.w((Map) values), callback);
            gu().b(callback.gC());
            flushCache();
        } catch (RemoteException e) {
            throw new IllegalStateException("The GoogleApiClient must be actively connected.");
        }
    }

    @Override
    public Object remove(Object key) {
        gv();
        if (!(key instanceof String)) {
            return null;
        }
        // The removed value is read from gA before gB goes to gu().b, and the cache is flushed
        // only after both steps.
        z callback = new z(gu().gG());
        try {
            gw().a(getId(), (String) key, callback);
            Object value = firstValue(callback.gA());
            gu().b(callback.gB());
            flushCache();
            return value;
        } catch (RemoteException e) {
            throw new IllegalStateException("The GoogleApiClient must be actively connected.");
        }
    }

    @Override
    public int size() {
        gv();
        // The size is fetched only when it is unknown. For example, after a put mSize is -1, so
        // the next size() awaits the ac callback, and later calls reuse that number until a flush.
        if (this.mSize == -1) {
            ac callback = new ac(gu().gG());
            try {
                gw().a(getId(), callback);
                this.mSize = callback.await();
            } catch (RemoteException e) {
                throw new IllegalStateException("The GoogleApiClient must be actively connected.");
            }
        }
        return this.mSize;
    }

    @Override
    public Collection<Object> values() {
        gv();
        // This goes through loadAllEntries, so a cache filled only by get() is replaced with the
        // full map.
        loadAllEntries();
        return this.readOnlyEntries.values();
    }
}
