package unnamed;

/**
 * A shared value slot; defaultFactory gives its value where none was provided.
 */
public final class GlobalState {
    public final Object defaultFactory;

    public GlobalState(Object defaultFactory) {
        this.defaultFactory = defaultFactory;
    }
}
