package unnamed;

/** Supplies the flags of LimitFlags, loading them on first use. */
public final class LimitFlagsSupplier implements ValueSupplier {
    public static final LimitFlagsSupplier INSTANCE = new LimitFlagsSupplier();

    @Override
    public Object get() {
        // A new array on each call; reading LimitFlags here runs its static initialisation on
        // first use.
        return new ConfigFlag[]{LimitFlags.COUNT_LIMIT, LimitFlags.SIZE_LIMIT, LimitFlags.ENTRY_LIMIT, LimitFlags.WINDOW, LimitFlags.INTERVAL, LimitFlags.DELAY, LimitFlags.TIMEOUT};
    }
}
