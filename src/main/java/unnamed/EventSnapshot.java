package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * A stored datatransport event: the transport it goes to, its code, encoded payload, the wall
 * and uptime clocks at which it happened, and its metadata.
 */
public final class EventSnapshot {
    public final String transportName;
    public final Integer code;
    public final Object payload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Map<String, String> metadata;

    public EventSnapshot(String transportName, Integer code, Object payload, long eventMillis, long uptimeMillis,
            Map<String, String> metadata) {
        this.transportName = transportName;
        this.code = code;
        this.payload = payload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        // This wraps the map rather than copying it, so callers' later changes show through but
        // writes through this view fail; a null map fails here.
        this.metadata = Collections.unmodifiableMap(metadata);
    }

    /** A builder that starts as a copy of this event. */
    public SettingsDialog toBuilder() {
        SettingsDialog builder = new SettingsDialog();
        builder.transportName = transportName;
        builder.code = code;
        builder.payload = payload;
        builder.eventMillis = eventMillis;
        builder.uptimeMillis = uptimeMillis;
        // The entries are copied into the builder's own map, so editing the builder leaves this
        // event's metadata as it is.
        builder.metadata.putAll(metadata);
        return builder;
    }
}
