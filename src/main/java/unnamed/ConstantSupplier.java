/*
 * Returns the object it holds; the public field can be replaced after construction.
 */
package unnamed;

public final class ConstantSupplier implements ValueSupplier {
    public Object value;

    public ConstantSupplier(Object obj) {
        this.value = obj;
    }

    @Override
    public Object get() {
        return this.value;
    }
}
