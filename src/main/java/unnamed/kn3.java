package unnamed;

/**
 * A semantics node (a) as content capture keeps it.
 */
public final class kn3 {
    /**
     * Final, so the kept node cannot be swapped after construction.
     */
    public final CapturedSemanticsNode a;

    public kn3(CapturedSemanticsNode a) {
        this.a = a;
    }
}
