package unnamed;

/** Custom-key key codes (looked up through KeyCodeTable). */
public final class KeyCodes {
    private KeyCodes() {}

    /**
     * Companion's constructor is private, so this field holds its only instance.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {}
    }
}
