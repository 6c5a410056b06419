package com.google.android.apps.cloudprint.guava;

import com.google.common.base.Preconditions;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A replacement object for the Guava Striped class that provides a pool of
 * {@link java.util.concurrent.locks.Lock} objects instead.
 */
public class StripedLock {

    final int mask;
    final int size;
    final AtomicReferenceArray<ArrayLockReference> locks;
    final ReferenceQueue<Lock> queue = new ReferenceQueue<Lock>();

    public StripedLock(int stripes) {
        Preconditions.checkArgument(stripes > 0, "Stripes must be positive");

        // The slot count is mask + 1, a power of two, so indexFor can take hash & mask instead of
        // a modulus. For example stripes = 1 gives ceil(log2 1) = 0, so mask is 0 and there is one
        // slot.
        this.mask = stripes > (1 << 30)
                ? -1 : (1 << (32 - Integer.numberOfLeadingZeros(stripes - 1))) - 1;
        this.size = mask == -1 ? Integer.MAX_VALUE : mask + 1;

        this.locks = new AtomicReferenceArray<ArrayLockReference>(size);
    }

    /**
     * This clears slots whose lock has been garbage-collected. compareAndSet clears a slot only
     * while it still holds that dead reference, so a newer lock is never removed.
     */
    private void drainQueue() {
        Reference<? extends Lock> ref;
        while ((ref = queue.poll()) != null) {
            ArrayLockReference arrayRef = (ArrayLockReference) ref;
            locks.compareAndSet(arrayRef.getIndex(), arrayRef, null);
        }
    }

    private Lock getAt(int index) {
        if (size != Integer.MAX_VALUE && (index < 0 || index >= size())) {
            throw new IndexOutOfBoundsException();
        }
        ArrayLockReference retrievedLockRef = locks.get(index);
        Lock retrievedLock = retrievedLockRef == null ? null : retrievedLockRef.get();
        if (retrievedLock != null) {
            return retrievedLock;
        }
        // Locks are made lazily and held weakly. Once no caller holds one it can be collected, and
        // a later get for the same key may return a different lock, so callers must keep the
        // returned Lock for as long as they use it.
        Lock newLock = new ReentrantLock(false);
        ArrayLockReference newLockRef = new ArrayLockReference(newLock, index, queue);
        // The new lock is published only if the slot still holds what was read.
        while (!locks.compareAndSet(index, retrievedLockRef, newLockRef)) {
            // Someone else replaced it. Get the new Lock.
            // Since we use weak references, its possible that the lock was already
            // evicted. If so, we'll just try to write our lock in again.
            retrievedLockRef = locks.get(index);
            retrievedLock = retrievedLockRef == null ? null : retrievedLockRef.get();
            if (retrievedLock != null) {
                // Another thread's Lock is in place; use it.
                return retrievedLock;
            }
        }
        /*
         * This operation is only necessary to ensure that if the JVM performs heap
         * compaction, the old reference is cleared and enqueued. It's entirely optional, but
         * performing it lets us clear the reference and remove it from the array eagerly,
         * rather than waiting until we happen to request the same striped ReentrantLock.
         */
        drainQueue();
        return newLock;
    }

    private int indexFor(Object key) {
        // Equal keys always reach the same slot and share a lock. Unrelated keys may share one
        // too.
        int hash = smear(key.hashCode());
        return hash & mask;
    }

    /**
     * Spreads high hash bits into the low ones, because only the low bits survive the mask.
     */
    private static int smear(int hashCode) {
        hashCode ^= hashCode >>> 20 ^ hashCode >>> 12;
        return hashCode ^ hashCode >>> 7 ^ hashCode >>> 4;
    }

    public Lock get(Object key) {
        int index = indexFor(key);
        return getAt(index);
    }

    public int size() {
        return size;
    }

    /**
     * Keeps its slot index so drainQueue can clear that slot once the lock has been collected.
     */
    private static final class ArrayLockReference extends WeakReference<Lock> {
        private final int mIndex;

        ArrayLockReference(Lock lock, int index, ReferenceQueue<Lock> queue) {
            super(lock, queue);
            mIndex = index;
        }

        public int getIndex() {
            return mIndex;
        }
    }
}
