package unnamed;

/**
 * A key given by the character it types.
 */
public final class PartialKey {
    public static final PartialKey KEY_O = new PartialKey('o');
    public static final PartialKey KEY_HYPHEN = new PartialKey('-');
    public static final PartialKey KEY_QUESTION = new PartialKey('?');
    public final char character;

    public PartialKey(char character) {
        this.character = character;
    }
}
