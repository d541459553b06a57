package unnamed;

/** A source of the emoji font that loads it and reports to the callback. */
public interface FontProvider {
    /**
     * The outcome reaches the caller only through callback; nothing is returned.
     */
    void load(EmojiLoadCallback callback);
}
