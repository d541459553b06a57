package unnamed;

/** A state and the value it starts with. */
public final class StateEntry {
    public final Object initial;

    /**
     * initial may be null; it is stored without checks.
     */
    public StateEntry(Object initial) {
        this.initial = initial;
    }
}
