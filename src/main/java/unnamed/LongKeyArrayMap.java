package unnamed;

// Compact sorted map for long keys backed by parallel arrays.
public final class LongKeyArrayMap {
    public final int size;
    public final long[] keys;
    public final Object[] values;

    /**
     * Keys must be in ascending order with size not above the array length; slots with null values
     * count as removed.
     */
    public LongKeyArrayMap(int size, long[] keys, Object[] values) {
        this.size = size;
        this.keys = keys;
        this.values = values;
    }

    // Binary search for the position of a long key in the sorted keys array.
    // Returns the index if found, or a negative value if not found.
    public int indexOfKey(long key) {
        // Empty and one-entry maps are answered without the loop.
        int hi = size - 1;
        if (hi == -1) {
            return -1;
        }
        if (hi == 0) {
            long first = keys[0];
            if (first == key) {
                return 0;
            }
            // The same "-(insertion point + 1)" form the loop gives: -1 puts the key before the
            // single one, -2 after it.
            if (first > key) {
                return -1;
            }
            return -2;
        }

        long[] ks = keys;
        int lo = 0;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            // Comparing by subtraction relies on the difference fitting in a long; keys far apart,
            // such as Long.MIN_VALUE and 1, would overflow.
            long cmp = ks[mid] - key;
            if (cmp < 0L) {
                lo = mid + 1;
            } else if (cmp > 0L) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        // Not found yields -(insertion point + 1), so for keys {10, 20} searching 15 gives -2.
        return -(lo + 1);
    }

    // Returns a new LongKeyArrayMap with the pair inserted in key order; a live entry of the same
    // key is replaced. Entries with null values are dropped.
    public LongKeyArrayMap withEntry(long key, Object value) {
        Object[] curValues = values;

        // Counts all value slots, not just the first size, so the new arrays hold every non-null
        // entry plus the new pair; the entry the pair replaces is not counted.
        int replaced = indexOfKey(key);
        int nonNullCount = 0;
        for (int j = 0; j < curValues.length; j++) {
            if (curValues[j] != null && j != replaced) nonNullCount++;
        }

        int newSize = nonNullCount + 1;
        long[] newKeys = new long[newSize];
        Object[] newValues = new Object[newSize];

        // With no live entries, the result holds only the new pair.
        if (newSize <= 1) {
            newKeys[0] = key;
            newValues[0] = value;
            return new LongKeyArrayMap(newSize, newKeys, newValues);
        }

        int insertIdx = 0;
        int i = 0;

        // Copy entries before the insertion point
        while (insertIdx < newSize && i < size) {
            long curKey = keys[i];
            Object curVal = curValues[i];
            // The first larger key puts the new pair ahead of it; null-valued entries passed
            // before that point are dropped.
            if (curKey > key) {
                newKeys[insertIdx] = key;
                newValues[insertIdx] = value;
                insertIdx++;
                break;
            }
            if (curVal != null && i != replaced) {
                newKeys[insertIdx] = curKey;
                newValues[insertIdx] = curVal;
                insertIdx++;
            }
            i++;
        }

        // Reaching the end without a larger key appends the pair at the last slot, index
        // nonNullCount.
        if (i == size) {
            // New key is greater than all existing keys — append at end
            newKeys[nonNullCount] = key;
            newValues[nonNullCount] = value;
        } else {
            // Copy the remaining entries
            while (insertIdx < newSize) {
                long curKey = keys[i];
                Object curVal = curValues[i];
                if (curVal != null) {
                    newKeys[insertIdx] = curKey;
                    newValues[insertIdx] = curVal;
                    insertIdx++;
                }
                i++;
            }
        }

        return new LongKeyArrayMap(newSize, newKeys, newValues);
    }
}
