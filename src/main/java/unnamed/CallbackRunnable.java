package unnamed;

/**
 * Adds no members to Runnable.
 */
public interface CallbackRunnable extends Runnable {
}
