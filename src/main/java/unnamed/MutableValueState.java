package unnamed;

/**
 * A provided composition-local value kept in a snapshot state, so a new value reaches the readers.
 */
public final class MutableValueState implements StateValue {
    public final StateRecordImpl value;

    public MutableValueState(StateRecordImpl value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        // Read on every call, so a reader sees the record's current value.
        return this.value.getValue();
    }
}
