package unnamed;

/**
 * The measurement API of one host; the host also keeps its stored values.
 */
public final class MeasurementApi {
    public final MeasurementHost host;

    public MeasurementApi(MeasurementHost host) {
        this.host = host;
    }

    /**
     * The same host passed to the constructor, which also keeps the stored values.
     */
    public final MeasurementHost storage() {
        return host;
    }
}
