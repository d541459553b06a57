package unnamed;

/** A measurement feature flag: its key and the value used when no override is set. */
public final class TriggersV1Definition {
    public static final TriggersV1Definition maybe = new TriggersV1Definition("measurement.triggers_v1", true);

    public final String key;
    public final boolean defaultValue;

    public TriggersV1Definition(String key, boolean defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
