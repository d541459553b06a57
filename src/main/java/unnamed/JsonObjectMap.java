package unnamed;

import java.util.LinkedHashMap;

/**
 * Members of a JSON object in insertion order; keys are never null, values only when allowed.
 */
public final class JsonObjectMap extends LinkedHashMap<String, Object> {
    public static final KeyComparator defaultOrder = new KeyComparator();

    private final boolean allowNullValues;

    public JsonObjectMap(boolean allowNullValues) {
        this.allowNullValues = allowNullValues;
    }

    @Override
    public Object put(String key, Object value) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }
        // A null value is refused unless the map was built with allowNullValues true.
        if (value == null && !allowNullValues) {
            throw new NullPointerException("value == null");
        }
        // Replacing an existing key keeps its original insertion position.
        return super.put(key, value);
    }
}
