package unnamed;

import java.util.Collection;
import java.util.Set;

/** ArrayMap whose entries can be walked by index and matched against key collections. */
public class PairMap extends ArrayMap implements IndexedList {
    public PairMap(int capacity) {
        super(capacity);
    }

    @Override
    public int size() {
        // This reads the entry count that ArrayMap keeps.
        return this.count;
    }

    @Override
    public Object getKey(int index) {
        return keyAt(index);
    }

    @Override
    public Object getValue(int index) {
        return valueAt(index);
    }

    /** A live view of the keys: removals write through to this map. */
    public Set keySet() {
        return new MapKeySet(this);
    }

    /**
     * An empty collection gives true.
     */
    public boolean containsAllKeys(Collection keys) {
        for (Object key : keys) {
            if (!containsKey(key)) {
                return false;
            }
        }
        return true;
    }

    /** Removes every key of the collection; true when the map shrank. */
    public boolean removeAllKeys(Collection keys) {
        // Keys that are absent or repeated leave the count unchanged, so they alone never give
        // true.
        int before = this.count;
        for (Object key : keys) {
            remove(key);
        }
        return before != this.count;
    }
}
