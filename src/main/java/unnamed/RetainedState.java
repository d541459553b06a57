package unnamed;

/** What an activity keeps across a configuration change. */
public final class RetainedState {
    /**
     * Stays null until a view store is assigned.
     */
    public ViewStore viewStore;
}
