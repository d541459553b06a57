package unnamed;

/** Default int values of vector path attributes: DEFAULT is the non-zero (winding) fill type. */
public final class IntConstants {
    private IntConstants() {}

    /**
     * Zero here means the non-zero winding fill type, not no fill.
     */
    public static final int DEFAULT = 0;
}
