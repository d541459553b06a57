package unnamed;

/** The config flags of the measurement feature gate. */
public final class FeatureGate {
    private FeatureGate() {}

    /**
     * A shared constant; FeatureGateSupplier returns it inside a new array on each call.
     */
    public static final ConfigFlag ENABLED = new ConfigFlag("measurement.gate.enabled", Boolean.TRUE);
}
