/*
 * Adds a getValue accessor, returning an untyped value, to Function3Base.
 */
package unnamed;

public interface ValueSupplier2 extends Function3Base {
    Object getValue();
}
