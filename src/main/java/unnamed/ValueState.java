package unnamed;

/**
 * The default value of a composition local: computed by its factory on the first read and kept.
 */
public final class ValueState implements PropagatedState, StateValue {
    private static final Object UNSET = new Object();

    public final ValueSupplier2 factory;
    private Object value = UNSET;

    public ValueState(ValueSupplier2 factory) {
        this.factory = factory;
    }

    @Override
    public Object getValue() {
        if (this.value == UNSET) {
            this.value = this.factory.getValue();
        }
        return this.value;
    }
}
