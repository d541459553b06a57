package unnamed;

/**
 * A mutable int, filled in by the code it is handed to.
 */
public final class IntHolder {
    /**
     * The value is public and mutable, and callees overwrite it.
     */
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
