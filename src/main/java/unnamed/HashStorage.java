package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * Mutable builder of a persistent map kept in one node: entries holds keys and values side by
 * side and is replaced, never changed, on each write, so iterators over an older node stay
 * valid; version counts the writes.
 */
public final class HashStorage {
    public Object[] entries = new Object[0];
    public int version;

    /**
     * Returns the key's index, with its value at index + 1, or -1. Keys match by Objects.equals,
     * so null is a valid key.
     */
    public static int indexOf(Object[] entries, Object key) {
        for (int i = 0; i < entries.length; i += 2) {
            if (Objects.equals(entries[i], key)) {
                return i;
            }
        }
        return -1;
    }

    public boolean containsKey(Object key) {
        return indexOf(entries, key) >= 0;
    }

    public Object put(Object key, Object value) {
        int i = indexOf(entries, key);
        Object old = null;
        Object[] copy;
        if (i >= 0) {
            old = entries[i + 1];
            // Replacing a value still copies, so arrays held by older iterators never change.
            copy = entries.clone();
            copy[i + 1] = value;
        } else {
            copy = Arrays.copyOf(entries, entries.length + 2);
            copy[entries.length] = key;
            copy[entries.length + 1] = value;
        }
        entries = copy;
        version++;
        return old;
    }

    public Object remove(Object key) {
        int i = indexOf(entries, key);
        if (i < 0) {
            // An absent key means no new array and no version bump.
            return null;
        }
        Object old = entries[i + 1];
        Object[] copy = new Object[entries.length - 2];
        System.arraycopy(entries, 0, copy, 0, i);
        // Shifts the pairs after the removed one down by two slots.
        System.arraycopy(entries, i + 2, copy, i, copy.length - i);
        entries = copy;
        version++;
        return old;
    }
}
