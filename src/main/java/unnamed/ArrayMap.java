package unnamed;

/**
 * Compact map kept in two arrays: the key hashes in ascending order, and the keys and values side
 * by side. Lookups binary-search the hashes, so it suits small maps.
 */
public class ArrayMap {
    /**
     * Only the first count entries are used. Hash i sorts ascending, with its key at array[2i] and
     * its value at array[2i + 1].
     */
    public int[] hashes;
    public Object[] array;
    public int count;

    /**
     * A capacity of 0 is allowed, and the first put grows the arrays to 4.
     */
    public ArrayMap(int capacity) {
        this.hashes = new int[capacity];
        this.array = new Object[capacity << 1];
    }

    private int indexOf(Object key, int hash) {
        int n = this.count;
        if (n == 0) {
            // ~0 is -1, which marks an absent key that would be inserted at index 0.
            return ~0;
        }
        int lo = 0;
        int hi = n - 1;
        int index = -1;
        while (lo <= hi) {
            // The unsigned shift keeps lo + hi from turning negative on overflow.
            int mid = (lo + hi) >>> 1;
            int midHash = this.hashes[mid];
            if (midHash < hash) {
                lo = mid + 1;
            } else if (midHash > hash) {
                hi = mid - 1;
            } else {
                index = mid;
                break;
            }
        }
        if (index < 0) {
            // ~lo is always negative and encodes the insertion point. put turns it back with ~.
            return ~lo;
        }
        if (equal(key, this.array[index << 1])) {
            return index;
        }
        // Keys with the same hash sit next to each other: look on both sides of the hit.
        int end;
        for (end = index + 1; end < n && this.hashes[end] == hash; end++) {
            if (equal(key, this.array[end << 1])) {
                return end;
            }
        }
        for (int i = index - 1; i >= 0 && this.hashes[i] == hash; i--) {
            if (equal(key, this.array[i << 1])) {
                return i;
            }
        }
        // A new key with this hash goes after the run of equal hashes.
        return ~end;
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The index of the key, or a negative number when it is absent. */
    public int indexOfKey(Object key) {
        // A null key uses hash 0, the same as any key whose hashCode is 0.
        return indexOf(key, key == null ? 0 : key.hashCode());
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public Object get(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? this.array[(index << 1) + 1] : null;
    }

    public Object keyAt(int index) {
        return this.array[index << 1];
    }

    public Object valueAt(int index) {
        return this.array[(index << 1) + 1];
    }

    public boolean isEmpty() {
        return this.count <= 0;
    }

    /** Puts the value under the key and returns the value it replaced, or null. */
    public Object put(Object key, Object value) {
        int hash = key == null ? 0 : key.hashCode();
        int index = indexOf(key, hash);
        if (index >= 0) {
            int slot = (index << 1) + 1;
            Object old = this.array[slot];
            this.array[slot] = value;
            return old;
        }
        index = ~index;
        int n = this.count;
        if (n >= this.hashes.length) {
            // Below 4 the capacity grows to 4, from 4 to 7 it grows to 8, and beyond that by half:
            // 8 → 12, 12 → 18.
            int size = n >= 8 ? n + (n >> 1) : n >= 4 ? 8 : 4;
            int[] newHashes = new int[size];
            Object[] newArray = new Object[size << 1];
            System.arraycopy(this.hashes, 0, newHashes, 0, n);
            System.arraycopy(this.array, 0, newArray, 0, n << 1);
            this.hashes = newHashes;
            this.array = newArray;
        }
        if (index < n) {
            // Shifts the tail up one slot so the hashes stay sorted after the insert.
            System.arraycopy(this.hashes, index, this.hashes, index + 1, n - index);
            System.arraycopy(this.array, index << 1, this.array, (index + 1) << 1, (n - index) << 1);
        }
        this.hashes[index] = hash;
        this.array[index << 1] = key;
        this.array[(index << 1) + 1] = value;
        this.count = n + 1;
        return null;
    }

    public Object remove(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? removeAt(index) : null;
    }

    /** Removes the entry at the index and returns its value. */
    public Object removeAt(int index) {
        Object old = this.array[(index << 1) + 1];
        int n = this.count;
        int last = n - 1;
        if (index < last) {
            System.arraycopy(this.hashes, index + 1, this.hashes, index, last - index);
            System.arraycopy(this.array, (index + 1) << 1, this.array, index << 1, (last - index) << 1);
        }
        // Clears the vacated last pair so removed objects are not kept reachable.
        this.array[last << 1] = null;
        this.array[(last << 1) + 1] = null;
        this.count = last;
        return old;
    }

    public void clear() {
        // Capacity is kept. Stale hashes stay, but count hides them.
        for (int i = 0; i < this.count << 1; i++) {
            this.array[i] = null;
        }
        this.count = 0;
    }
}
