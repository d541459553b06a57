package unnamed;

/**
 * The value SingletonSupplier2 hands out; no first-commit code reads anything from it.
 */
public final class DefaultProvider2 {
}
