package unnamed;

/** Supplies the flags of FeatureGate, loading them on first use. */
public final class FeatureGateSupplier implements ValueSupplier {
    public static final FeatureGateSupplier INSTANCE = new FeatureGateSupplier();

    @Override
    public Object get() {
        // Builds a new array on each call, so a caller changing it affects no other caller.
        return new ConfigFlag[]{FeatureGate.ENABLED};
    }
}
