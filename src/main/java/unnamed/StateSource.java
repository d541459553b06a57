package unnamed;

/**
 * A source that always has a current value.
 */
public interface StateSource {
    Object getValue();

    /**
     * Defaults to getValue; implementations may override it.
     */
    default Object currentState() {
        return getValue();
    }
}
