package unnamed;

/**
 * The unspecified packed color (its color-space bits say "unspecified").
 */
public final class ColorConstants {
    private ColorConstants() {}

    public static final int SPACE = 16;
    /**
     * The same value as SPACE, widened to the packed long form.
     */
    public static final long ID = 16L;
}
