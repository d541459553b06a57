package unnamed;

/** The configured stream resolution and the one actually active. */
public final class ResolutionPair {
    public final PixelSize configured;
    public final PixelSize active;

    /**
     * Both sizes are kept so callers can tell the request from what took effect.
     */
    public ResolutionPair(PixelSize configured, PixelSize active) {
        this.configured = configured;
        this.active = active;
    }
}
