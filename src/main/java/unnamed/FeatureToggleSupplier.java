package unnamed;

/** Supplies the flags of FeatureToggle, loading them on first use. */
public final class FeatureToggleSupplier implements ValueSupplier {
    public static final FeatureToggleSupplier INSTANCE = new FeatureToggleSupplier();

    @Override
    public Object get() {
        // Builds a new array on each call, so a caller changing it affects no other caller.
        return new ConfigFlag[]{FeatureToggle.ENABLED};
    }
}
