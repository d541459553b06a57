package unnamed;

import java.util.Map;
import java.util.Objects;

/**
 * A read-only map entry; subclasses that write through override getValue and setValue.
 */
public class AbstractMapEntry implements Map.Entry {
    public final Object key;
    private final Object value;

    public AbstractMapEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object newValue) {
        // Always throws; subclasses that write through must override it.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean equals(Object other) {
        // equals and hashCode follow the Map.Entry contract. They call getValue rather than the
        // field, so overriding subclasses compare their current value.
        return other instanceof Map.Entry && Objects.equals(key, ((Map.Entry) other).getKey())
                && Objects.equals(getValue(), ((Map.Entry) other).getValue());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(key) ^ Objects.hashCode(getValue());
    }

    @Override
    public String toString() {
        return key + "=" + getValue();
    }
}
