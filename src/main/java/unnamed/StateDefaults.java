package unnamed;

/**
 * Named defaults of the shared states: REGISTERED is registered with the snapshot state runtime;
 * INITIAL is the starting default of the global state.
 */
public final class StateDefaults {
    /**
     * equals is not overridden, so these two match only themselves.
     */
    public static final StateDefaults REGISTERED = new StateDefaults("registered");
    public static final StateDefaults INITIAL = new StateDefaults("initial");

    public final String name;

    /**
     * Private, so no instances exist besides the two constants.
     */
    private StateDefaults(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "StateDefaults(" + this.name + ")";
    }
}
