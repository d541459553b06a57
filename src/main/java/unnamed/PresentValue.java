package unnamed;

/**
 * An OptionalValue that holds a value.
 */
public final class PresentValue extends OptionalValue {
    public final Object value;

    public PresentValue(Object value) {
        // Null is refused, so isPresent() being true always means a non-null value.
        if (value == null) {
            throw new NullPointerException("value");
        }
        this.value = value;
    }

    @Override
    public boolean isPresent() {
        return true;
    }
}
