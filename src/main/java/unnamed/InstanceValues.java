package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;

/**
 * Live view of an InstanceMap's values; removing through it removes the entry.
 */
public final class InstanceValues extends AbstractCollection<Object> {
    public final InstanceMap map;

    public InstanceValues(InstanceMap map) {
        this.map = map;
    }

    @Override
    public Iterator<Object> iterator() {
        // The iterator walks the map's own entry iterator, so a change to the map made elsewhere
        // fails fast as HashMap does.
        Iterator<Map.Entry<Object, Object>> entries = map.entrySet().iterator();
        return new Iterator<Object>() {
            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public Object next() {
                return entries.next().getValue();
            }

            @Override
            public void remove() {
                // Removing through the entry iterator deletes the whole key and value from the
                // map.
                entries.remove();
            }
        };
    }

    @Override
    public int size() {
        // The size always matches the map, because nothing is cached.
        return map.size();
    }
}
