package unnamed;

/** Carries the stream activity to a task that reads from it later. */
public final class GameHolder {
    /**
     * Held as a plain Object, so the reading task must cast it back to the type it expects.
     */
    public final Object payload;

    public GameHolder(Object payload) {
        this.payload = payload;
    }
}
