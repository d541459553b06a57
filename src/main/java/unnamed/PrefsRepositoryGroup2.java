package unnamed;


/** Loader of the PrefsRepositoryGroup2Flags flags: SUPPLIER.get() loads them and returns their builder. */
public final class PrefsRepositoryGroup2 implements ValueSupplier {
    public static final PrefsRepositoryGroup2 SUPPLIER = new PrefsRepositoryGroup2();

    @Override
    public Object get() {
        // Reading builder forces PrefsRepositoryGroup2Flags' class initialization, which creates
        // its flags.
        return PrefsRepositoryGroup2Flags.builder;
    }
}
