package unnamed;

/** The error of a status that has none. */
public final class NoError {
    /**
     * The only instance, since the constructor is private, so instances can be compared by
     * identity.
     */
    public static final NoError INSTANCE = new NoError();

    private NoError() {
    }

    @Override
    public String toString() {
        return "NoError";
    }
}
