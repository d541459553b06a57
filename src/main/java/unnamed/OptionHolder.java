package unnamed;

/**
 * A mutable reference that lambdas capture to hand a value back to their caller.
 */
public final class OptionHolder {
    public Object value;

    @Override
    public String toString() {
        // Shows "null" while no value is set.
        return String.valueOf(this.value);
    }
}
