package unnamed;

import kotlin.NoWhenBranchMatchedException;

/**
 * Throwers for an unmatched when-branch and for invalid input.
 */
public final class Errors {
    private Errors() {
    }

    public static void noWhenBranch() {
        throw new NoWhenBranchMatchedException();
    }

    public static void failWith(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failWithDetail(String message, String detail) {
        // detail is appended directly, with no separator.
        throw new IllegalArgumentException(message + detail);
    }
}
