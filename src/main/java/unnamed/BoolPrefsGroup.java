package unnamed;

/**
 * Settings of a connection manager: the measurement config it reads flags from.
 */
public final class BoolPrefsGroup {
    public final Config config;

    public BoolPrefsGroup(Config config) {
        this.config = config;
    }
}
