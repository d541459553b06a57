package unnamed;

/**
 * A provided composition-local value that never changes.
 */
public final class ImmutableValueState implements StateValue {
    public final Object value;

    public ImmutableValueState(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        // Returns the same object every time; nothing replaces it.
        return this.value;
    }
}
