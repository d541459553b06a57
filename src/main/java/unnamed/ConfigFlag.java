package unnamed;

/**
 * One named measurement config flag with the value it has when the config does not set it.
 */
public final class ConfigFlag {
    public final String key;
    public final Object defaultValue;

    public ConfigFlag(String key, Object defaultValue) {
        // A flag needs a key, since toString returns it. The default may be null, and read then
        // returns null.
        if (key == null) {
            throw new NullPointerException("key");
        }
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /** The flag's value: no config source overrides flags here, so it is the default. */
    public Object read() {
        return defaultValue;
    }

    @Override
    public String toString() {
        return key;
    }
}
