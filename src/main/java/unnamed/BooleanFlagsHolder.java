package unnamed;


/** Loader of the BooleanFlags: SUPPLIER.get() loads them and returns their builder. */
public final class BooleanFlagsHolder implements ValueSupplier {
    public static final BooleanFlagsHolder SUPPLIER = new BooleanFlagsHolder();

    @Override
    public Object get() {
        // Reading the builder makes the JVM initialize BooleanFlags, creating both flags.
        return BooleanFlags.builder;
    }
}
