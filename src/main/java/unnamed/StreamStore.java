package unnamed;

/**
 * Keeps the audience filter states of an app; service is the measurement context they read.
 */
public final class StreamStore {
    /**
     * Declared as Object, so readers cast it back to ServiceContext.
     */
    public final Object service;

    public StreamStore(ServiceContext service) {
        this.service = service;
    }
}
