package unnamed;

/** Supplies the flags of FeatureOption, loading them on first use. */
public final class FeatureOptionSupplier implements ValueSupplier {
    public static final FeatureOptionSupplier INSTANCE = new FeatureOptionSupplier();

    @Override
    public Object get() {
        // Builds a new array on each call, so a caller changing it affects no other caller.
        return new ConfigFlag[]{FeatureOption.ENABLED};
    }
}
