package unnamed;

/** A named, ready-made EasyTier network configuration. */
public final class NetworkPreset {
    public final String name;
    /**
     * The name and config are stored as given; neither is checked for null.
     */
    public final NetworkConfig config;

    public NetworkPreset(String name, NetworkConfig config) {
        this.name = name;
        this.config = config;
    }
}
