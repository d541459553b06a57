package unnamed;

/** The config flags of the measurement service. */
public final class ServiceFlags {
    private ServiceFlags() {}

    public static final ConfigFlag ENABLED = new ConfigFlag("measurement.service.enabled", Boolean.TRUE);
}
