/*
 * Throw helpers: each method always throws, with its message, an IllegalArgumentException or an
 * IllegalStateException.
 */
package unnamed;

public abstract class Preconditions3 {

    public final static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public final static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
