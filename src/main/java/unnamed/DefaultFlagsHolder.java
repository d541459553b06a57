package unnamed;


/** Loader of the DefaultFlags: SUPPLIER.get() loads them and returns their builder. */
public final class DefaultFlagsHolder implements ValueSupplier {
    public static final DefaultFlagsHolder SUPPLIER = new DefaultFlagsHolder();

    @Override
    public Object get() {
        // Reading this field runs DefaultFlags' static initialisers, which create its flags.
        return DefaultFlags.builder;
    }
}
