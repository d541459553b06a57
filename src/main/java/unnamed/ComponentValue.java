package unnamed;

/** One restored component of a four-part value. */
public final class ComponentValue {
    public final Object value;

    public ComponentValue(Object value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ComponentValue && java.util.Objects.equals(((ComponentValue) other).value, value);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(value);
    }
}
