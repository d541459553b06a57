package unnamed;

/**
 * Kept beside a wrapped registry and run when the wrapper is disposed.
 */
public interface KeyIdResolver extends Runnable {
}
