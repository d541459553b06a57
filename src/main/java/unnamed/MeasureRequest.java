package unnamed;

/** A pending measure pass: the configuration it measures under. */
public final class MeasureRequest {
    /**
     * Fixed for the life of the request.
     */
    public final MeasureConfig config;

    public MeasureRequest(MeasureConfig config) {
        this.config = config;
    }
}
