package unnamed;


/** Loader of the BoolPrefsGroup8Flags flags: SUPPLIER.get() loads them and returns their builder. */
public final class BoolPrefsGroup8 implements ValueSupplier {
    public static final BoolPrefsGroup8 SUPPLIER = new BoolPrefsGroup8();

    @Override
    public Object get() {
        return BoolPrefsGroup8Flags.builder;
    }
}
