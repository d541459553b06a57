package unnamed;

import java.util.Map;

/** The encoders a JSON encode uses: per-class object and value encoders, the fallback for other types, and whether null fields are left out. */
public final class JsonEncoderConfig {
    public final Map objectEncoders;
    public final Map valueEncoders;
    /**
     * Used for any type found in neither map.
     */
    public final ValueEncoder fallbackEncoder;
    public final boolean ignoreNulls;

    public JsonEncoderConfig(Map objectEncoders, Map valueEncoders, ValueEncoder fallbackEncoder, boolean ignoreNulls) {
        // Keeps the given maps themselves, so later changes to them are seen here.
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNulls = ignoreNulls;
    }
}
