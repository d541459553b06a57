package unnamed;

/**
 * Base type for retained view models; it holds no state of its own.
 */
public abstract class ViewModel {
}
