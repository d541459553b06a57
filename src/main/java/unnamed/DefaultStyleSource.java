package unnamed;

public final class DefaultStyleSource {
    /**
     * The only instance; the private constructor allows no other.
     */
    public static final DefaultStyleSource INSTANCE = new DefaultStyleSource();

    private DefaultStyleSource() {}
}
