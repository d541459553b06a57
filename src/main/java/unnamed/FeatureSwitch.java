package unnamed;

/** The config flags of the measurement feature switch. */
public final class FeatureSwitch {
    private FeatureSwitch() {}

    /**
     * A shared constant; FeatureSwitchSupplier returns it inside a new array on each call.
     */
    public static final ConfigFlag ENABLED = new ConfigFlag("measurement.switch.enabled", Boolean.TRUE);
}
