package unnamed;

/** Shapes used when none is given. */
public final class DefaultShapes {
    private DefaultShapes() {}

    /** The plain rectangle: a shape without rounded corners. */
    public static final Shape base = new Shape() {
        @Override
        public String toString() {
            // Only toString is overridden; the name shows in debug output.
            return "RectangleShape";
        }
    };
}
