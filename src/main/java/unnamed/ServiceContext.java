package unnamed;

/**
 * What audience filtering reads from the measurement service: its feature config.
 */
public final class ServiceContext {
    public final Config featureConfig;

    public ServiceContext(Config featureConfig) {
        this.featureConfig = featureConfig;
    }
}
