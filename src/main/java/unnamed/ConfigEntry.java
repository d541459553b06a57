package unnamed;

/** A stored configuration value: its scope, value, type and enabled flag. */
public final class ConfigEntry {
    public final String scope;
    public final String value;
    public final Object extra;
    public final boolean enabled;

    /**
     * Every field is final, so an entry never changes after it is built.
     */
    public ConfigEntry(String scope, String value, Object extra, boolean enabled) {
        this.scope = scope;
        this.value = value;
        this.extra = extra;
        this.enabled = enabled;
    }
}
