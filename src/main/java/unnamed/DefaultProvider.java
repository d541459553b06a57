package unnamed;

/**
 * An implementation of the {@link CoroutineScope2} interface.
 */
public final class DefaultProvider implements CoroutineScope2 {
    public static final DefaultProvider INSTANCE = new DefaultProvider();
    /**
     * Always returns the same shared context.
     */
    @Override
    public final CoroutineContext2 getCoroutineContext() {
        return Suspended.INSTANCE;
    }
}
