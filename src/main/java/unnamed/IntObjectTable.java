package unnamed;

import java.util.HashMap;

/** A map from int keys to values. */
public class IntObjectTable {
    private final HashMap<Integer, Object> entries;

    public IntObjectTable(int initialCapacity) {
        this.entries = new HashMap<>(initialCapacity);
    }

    /**
     * Keys are boxed, and putting an existing key replaces its value.
     */
    public void put(int key, Object value) {
        this.entries.put(key, value);
    }
}
