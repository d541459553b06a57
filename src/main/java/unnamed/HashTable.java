package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Entry iterator of a HashStorage through a path of node cursors (buckets, one level deep as the
 * storage keeps one node). Writes made through it or its entries move the cursor onto the new
 * node; other writes to the storage make it fail fast.
 */
public final class HashTable implements Iterator {
    public final HashStorage storage;
    public final HashBucket[] buckets;
    public int slotIdx;
    public boolean hasMore;
    public int modCount;
    private Object lastKey;
    private boolean canRemove;

    public HashTable(HashStorage storage, HashBucket[] buckets) {
        this.storage = storage;
        this.buckets = buckets;
        // Any write not made through this iterator now makes next and remove throw.
        this.modCount = storage.version;
        buckets[0].reset(storage.entries, storage.entries.length, 0);
        hasMore = buckets[0].hasNext();
    }

    /** Points the cursor of level shift at key within entries. */
    public void relink(int hash, Object[] entries, Object key, int shift) {
        slotIdx = shift;
        int index = HashStorage.indexOf(entries, key);
        // A key no longer present parks the cursor at the end, so iteration stops.
        buckets[shift].reset(entries, entries.length, index < 0 ? entries.length : index);
        hasMore = index >= 0;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public Object next() {
        checkModCount();
        if (!hasMore) {
            throw new NoSuchElementException();
        }
        HashBucket bucket = buckets[slotIdx];
        // Remembers the key of the entry being returned, so remove can delete it by key.
        lastKey = bucket.keys[bucket.index];
        canRemove = true;
        Object entry = bucket.next();
        hasMore = bucket.hasNext();
        return entry;
    }

    @Override
    public void remove() {
        if (!canRemove) {
            throw new IllegalStateException();
        }
        checkModCount();
        // Removal replaces the storage's array, so the cursor is moved onto the new array at the
        // key it would read next.
        if (hasMore) {
            HashBucket bucket = buckets[slotIdx];
            Object current = bucket.keys[bucket.index];
            storage.remove(lastKey);
            relink(current != null ? current.hashCode() : 0, storage.entries, current, 0);
        } else {
            storage.remove(lastKey);
        }
        // A second remove without a call to next throws.
        lastKey = null;
        canRemove = false;
        // Adopts the version of its own write, so the next call does not fail.
        modCount = storage.version;
    }

    private void checkModCount() {
        if (storage.version != modCount) {
            throw new ConcurrentModificationException();
        }
    }
}
