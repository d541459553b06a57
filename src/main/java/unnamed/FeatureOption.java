package unnamed;

/** The config flags of the measurement feature option. */
public final class FeatureOption {
    private FeatureOption() {}

    /**
     * A shared constant; FeatureOptionSupplier returns it inside a new array on each call.
     */
    public static final ConfigFlag ENABLED = new ConfigFlag("measurement.option.enabled", Boolean.FALSE);
}
