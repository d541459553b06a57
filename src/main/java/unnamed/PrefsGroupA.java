package unnamed;

/** Loader of the PrefsRepo flags: INSTANCE.get() loads them and returns their builder. */
public final class PrefsGroupA implements ValueSupplier {
    public static final PrefsGroupA INSTANCE = new PrefsGroupA();

    @Override
    public Object get() {
        // Reading builder forces PrefsRepo's class initialization, which creates all its flags.
        return PrefsRepo.builder;
    }
}
