package unnamed;

/** The config flags of the measurement feature toggle. */
public final class FeatureToggle {
    private FeatureToggle() {}

    /**
     * A shared constant; FeatureToggleSupplier returns it inside a new array on each call.
     */
    public static final ConfigFlag ENABLED = new ConfigFlag("measurement.toggle.enabled", Boolean.FALSE);
}
