package unnamed;

import java.util.Map;
import java.util.Objects;

/** A read-only map entry. */
public final class ProtoEntry implements Map.Entry {
    public final Object key;
    public final Object value;

    public ProtoEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Object getKey() { return key; }

    @Override
    public Object getValue() { return value; }

    @Override
    public Object setValue(Object value) {
        // Entries are snapshots, so writing through them is refused.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean equals(Object other) {
        // Equal to any Map.Entry with equal key and value, so entries compare equal across map
        // types.
        return other instanceof Map.Entry && Objects.equals(key, ((Map.Entry) other).getKey())
                && Objects.equals(value, ((Map.Entry) other).getValue());
    }

    @Override
    public int hashCode() { return Objects.hashCode(key) ^ Objects.hashCode(value); }
}
