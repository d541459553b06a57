package unnamed;

/** Supplies the flags of FeatureSwitch, loading them on first use. */
public final class FeatureSwitchSupplier implements ValueSupplier {
    public static final FeatureSwitchSupplier INSTANCE = new FeatureSwitchSupplier();

    @Override
    public Object get() {
        // Builds a new array on each call, so a caller changing it affects no other caller.
        return new ConfigFlag[]{FeatureSwitch.ENABLED};
    }
}
