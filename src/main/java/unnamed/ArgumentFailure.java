/*
 * Raises IllegalArgumentException with the given message and never returns normally.
 */
package unnamed;

public abstract class ArgumentFailure {
    public static final void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
