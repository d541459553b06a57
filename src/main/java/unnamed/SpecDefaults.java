package unnamed;

/**
 * Defaults of the composition-local specs: a computed local has no static default to fall back on.
 */
public final class SpecDefaults {
    private SpecDefaults() {}

    /**
     * Throws on every call: a computed local has to supply its own value.
     */
    public static final ValueSupplier2 DEFAULT_SUPPLIER = () -> {
        throw new IllegalStateException("Unexpected call to default provider");
    };
}
