package unnamed;

/**
 * Example: 0xFF000000L << 32 is 0xFF00000000000000L, so the low 32 bits are zero.
 */
public final class ContentLocals {
    /** Black, packed with its ARGB in the high 32 bits. */
    public static final CompositionLocals contentColor = new CompositionLocals(new ColorHolder(0xFF000000L << 32));

    private ContentLocals() {
    }
}
