package unnamed;

import java.util.List;

/**
 * What a custom key sends: its value type and the values (key codes, buttons) it carries.
 */
public final class KeySpec {
    public final ValueType type;
    public final List values;

    public KeySpec(ValueType type, List values) {
        // values must be non-null because equals and hashCode use it unchecked; type may be null.
        if (values == null) {
            throw new NullPointerException("values");
        }
        this.type = type;
        this.values = values;
    }

    /** A copy of spec with other values. */
    public static KeySpec withValues(KeySpec spec, List values) {
        return new KeySpec(spec.type, values);
    }

    public ValueType getType() {
        return type;
    }

    public List getValues() {
        return values;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KeySpec)) {
            return false;
        }
        KeySpec that = (KeySpec) other;
        // type is compared by identity and values by list equality.
        return type == that.type && values.equals(that.values);
    }

    @Override
    public int hashCode() {
        // A null type hashes as 0, which agrees with equals when both types are null.
        return (type == null ? 0 : type.hashCode()) * 31 + values.hashCode();
    }

    @Override
    public String toString() {
        return "KeySpec(type=" + type + ", values=" + values + ")";
    }
}
