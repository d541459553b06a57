package unnamed;

/** Creation extras with no values. */
public final class EmptyExtras extends Extras {
    public static final EmptyExtras instance = new EmptyExtras();

    /**
     * Private, so instance is the only EmptyExtras.
     */
    private EmptyExtras() {
    }
}
