package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The preferences of a DataStore as one map; once frozen (handed out as the stored state) it can
 * no longer be changed.
 */
public final class IdentityStore {
    public final Map<Object, Object> map;
    public final AtomicBoolean frozen;

    public IdentityStore(Map<Object, Object> map, boolean startFrozen) {
        this.map = map;
        this.frozen = new AtomicBoolean(startFrozen);
    }

    public IdentityStore(boolean startFrozen) {
        this(new LinkedHashMap<>(), startFrozen);
    }

    public final void put(Object key, Object value) {
        // Once frozen, every put throws; the atomic flag makes a freeze on one thread visible to
        // put on another.
        if (frozen.get()) {
            throw new IllegalStateException("Do mutate preferences once returned to DataStore.");
        }
        // A null value removes the key, so put never stores null.
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
    }

    @Override
    public final boolean equals(Object o) {
        // Equality and hash ignore the frozen flag; only map contents count.
        return o instanceof IdentityStore && map.equals(((IdentityStore) o).map);
    }

    @Override
    public final int hashCode() {
        return map.hashCode();
    }

    @Override
    public final String toString() {
        return map.toString();
    }
}
