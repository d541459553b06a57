package unnamed;

import java.util.Collection;
import java.util.HashMap;

/**
 * The cache's map; values() is an InstanceValues view of it.
 */
public final class InstanceMap extends HashMap<Object, Object> {
    public InstanceMap(int initialCapacity) {
        // HashMap rejects a negative capacity, so this lifts zero or negative values to 1.
        super(Math.max(initialCapacity, 1));
    }

    @Override
    public Collection<Object> values() {
        // Each call builds a new live view, and no copy is made.
        return new InstanceValues(this);
    }
}
