package unnamed;

import java.util.LinkedHashMap;

/** The map behind a set builder; frozen once built. */
public final class BackingMap {
    public static final BackingMap EMPTY = new BackingMap();
    public final LinkedHashMap map = new LinkedHashMap();
    public boolean readOnly;
    public int size;

    static {
        // The shared empty instance is frozen, so no caller can add to it.
        EMPTY.readOnly = true;
    }

    public void checkMutable() {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    public boolean put(Object key) {
        checkMutable();
        // True only for a new key; putting an existing key again keeps its first position.
        boolean added = !map.containsKey(key);
        map.put(key, Boolean.TRUE);
        // Kept equal to the map's size after every put.
        size = map.size();
        return added;
    }

    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }
}
