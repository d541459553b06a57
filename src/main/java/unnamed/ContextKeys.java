package unnamed;

/** Keys of coroutine context elements. */
public final class ContextKeys {
    private ContextKeys() {}

    /**
     * Keys are matched by identity: Key does not override equals, so only this instance matches.
     */
    public static final CoroutineContext frameClockKey = new Key("MonotonicFrameClock");

    public static final class Key implements CoroutineContext {
        public final String name;

        public Key(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
