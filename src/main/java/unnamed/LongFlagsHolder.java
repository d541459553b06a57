package unnamed;


/** Loader of the LongFlags: SUPPLIER.get() loads them and returns their builder. */
public final class LongFlagsHolder implements ValueSupplier {
    public static final LongFlagsHolder SUPPLIER = new LongFlagsHolder();

    @Override
    public Object get() {
        // Reading LongFlags runs its static initialisation, creating every flag.
        return LongFlags.builder;
    }
}
