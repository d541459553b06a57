package unnamed;

/**
 * Throwers for failed checks; each names the problem in its message.
 */
public final class Failures {
    private Failures() {
    }

    /**
     * Every method here always throws; none returns normally.
     */
    public static void raise() {
        throw new IllegalStateException();
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void nullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void invalidInput(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * Throws the same type as illegalState.
     */
    public static void invalidState(String message) {
        throw new IllegalStateException(message);
    }

    public static void unsupported() {
        throw new UnsupportedOperationException();
    }
}
