package unnamed;

/** A semantics action: its label and the function that performs it. */
public final class AnchorHandle {
    public final String label;
    public final Object action;

    /**
     * The action is untyped, and nothing here checks what it holds.
     */
    public AnchorHandle(String label, Object action) {
        this.label = label;
        this.action = action;
    }
}
