package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Builder of a stored datatransport event: copies an EventSnapshot and lets metadata be added
 * before a new snapshot is built.
 */
public final class SettingsDialog {
    public String transportName;
    public Integer code;
    public Object payload;
    public long eventMillis;
    public long uptimeMillis;
    public final Map<String, String> metadata = new HashMap<>();

    public final SettingsDialog putMetadata(String key, String value) {
        metadata.put(key, value);
        return this;
    }

    /**
     * transportName and payload are required, while code may be null. The metadata map is copied,
     * so later putMetadata calls do not change a built snapshot.
     */
    public final EventSnapshot build() {
        if (transportName == null) {
            throw new IllegalStateException("Missing required properties: transportName");
        }
        if (payload == null) {
            throw new IllegalStateException("Missing required properties: encodedPayload");
        }
        return new EventSnapshot(transportName, code, payload, eventMillis, uptimeMillis, new HashMap<>(metadata));
    }
}
