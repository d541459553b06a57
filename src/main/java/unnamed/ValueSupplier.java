package unnamed;

/**
 * Supplies a value on each get.
 */
public interface ValueSupplier {
    Object get();
}
