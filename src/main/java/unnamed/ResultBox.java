package unnamed;

/** Marks a one-shot completion path as taken, so it runs once (e.g. an animation's end and cancel). */
public final class ResultBox {
    /**
     * False until the completion path runs; once set, nothing here resets it.
     */
    public boolean consumed;
}
