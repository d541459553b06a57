package unnamed;

/** Makes its value on the first get, once, and hands out that value afterwards. */
public final class LazyProvider {
    private final ValueSupplier2 factory;
    private volatile Object value;
    private volatile boolean initialized;

    public LazyProvider(ValueSupplier2 factory) {
        this.factory = factory;
    }

    public Object get() {
        // The value is written before initialized. Both are volatile, so a reader that sees true
        // also sees the value.
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    value = factory.getValue();
                    initialized = true;
                }
            }
        }
        return value;
    }
}
