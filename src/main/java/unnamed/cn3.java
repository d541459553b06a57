package unnamed;

/**
 * Semantics action keys of text translation; their values are c3 actions.
 */
public final class cn3 {
    /**
     * Only a holder of keys; the private constructor blocks instances.
     */
    private cn3() {
    }

    /** Switches between translated and original text; its function takes the Boolean to show. */
    public static final SemanticsKey l = new SemanticsKey("ShowTextSubstitution");
    /** Drops the translation; its function takes no argument. */
    public static final SemanticsKey m = new SemanticsKey("ClearTextSubstitution");
}
