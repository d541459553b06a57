package unnamed;

/**
 * Supplies one instance given up front.
 */
public final class InstanceSupplier {
    /**
     * The instance is fixed when the supplier is built.
     */
    public final Object instance;

    public InstanceSupplier(Object instance) {
        this.instance = instance;
    }
}
