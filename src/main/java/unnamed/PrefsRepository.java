package unnamed;


/** Loader of the PrefsRepositoryFlags flags: SUPPLIER.get() loads them and returns their builder. */
public final class PrefsRepository implements ValueSupplier {
    public static final PrefsRepository SUPPLIER = new PrefsRepository();

    @Override
    public Object get() {
        // Reading builder forces PrefsRepositoryFlags' class initialization, which creates all its
        // flags.
        return PrefsRepositoryFlags.builder;
    }
}
