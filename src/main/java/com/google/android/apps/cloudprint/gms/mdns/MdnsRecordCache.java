package com.google.android.apps.cloudprint.gms.mdns;

import com.google.android.apps.cloudprint.gms.mdns.util.PackageLogger;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache of mDNS records.
 * <p/>
 * The key of this map and its values are not necessarily the same.
 */
final class MdnsRecordCache extends LinkedHashMap<Object, MdnsRecord> {

    private static final PackageLogger sLog = new PackageLogger("MdnsRecordCache");

    private int mMaxSize;

    public MdnsRecordCache(int maxSize) {
        super(maxSize);
        mMaxSize = maxSize;
    }

    public void putRecord(MdnsRecord record) {
        // A zero TTL withdraws the record, so the cached copy is dropped, not stored.
        if (record.getTtl() == 0) {
            this.remove(record.getKey());
        } else {
            // Re-putting an existing key replaces the record but keeps its insertion position, so
            // refreshing does not delay eviction.
            this.put(record.getKey(), record);
        }
    }

    // Drops the oldest inserted entry once the cache grows beyond its maximum size.
    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, MdnsRecord> eldest) {
        return this.size() > mMaxSize;
    }

    /**
     * Removes records that have reached an expired status.
     */
    public void removeExpiredRecords(long now) {
        for (Iterator<MdnsRecord> i = this.values().iterator(); i.hasNext(); ) {
            MdnsRecord record = i.next();
            // Status 1 marks an expired record.
            if (record.getStatus(now) == 1) {
                sLog.v("removing expired record: %s", record);
                // Iterator removal avoids a ConcurrentModificationException mid-scan.
                i.remove();
            }
        }
    }
}
