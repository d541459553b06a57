package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Extra values handed to a view-model factory. */
public abstract class Extras {
    /**
     * Keeps insertion order; get returns null for a missing key.
     */
    public final Map<Object, Object> values = new LinkedHashMap<>();

    public Object get(Object key) {
        return this.values.get(key);
    }
}
