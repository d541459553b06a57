package unnamed;

public final class TextLocals {
    /**
     * Starts with a null default; nothing here provides a colour.
     */
    public static final CompositionLocals textColor = new CompositionLocals(null);

    private TextLocals() {
    }
}
