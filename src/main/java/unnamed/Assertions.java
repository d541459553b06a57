package unnamed;

public final class Assertions {
    private Assertions() {
    }

    /**
     * Always throws IllegalStateException with the message; it never returns normally.
     */
    public static void failState(String message) {
        throw new IllegalStateException(message);
    }
}
