package unnamed;

/**
 * Shared alignments of the layouts.
 */
public final class LayoutConstants {
    private LayoutConstants() {}

    /**
     * Top start alignment, used by the Spacer's box measure policy.
     */
    public static final Alignment ALIGN_MIN_MIN = Alignment.TopStart;
}
