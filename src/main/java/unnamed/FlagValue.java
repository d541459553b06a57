package unnamed;

/** A restored boolean value. */
public final class FlagValue {
    /**
     * Set once in the constructor and never changed afterwards.
     */
    public final boolean value;

    public FlagValue(boolean value) {
        this.value = value;
    }
}
