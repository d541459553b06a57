package unnamed;

import java.io.IOException;
import java.io.StringWriter;

/** JSON encoders of the Firebase sessions data. */
public final class JsonSerializers {
    /**
     * The only instance: the constructor is private, so every caller shares this encoder.
     */
    public static final JsonSerializers json = new JsonSerializers();

    private JsonSerializers() {}

    public String serialize(ChannelInfo event) {
        StringWriter out = new StringWriter();
        try {
            JsonWriter writer = new JsonWriter(out);
            writer.beginObject();
            writer.name("eventType").value(event.eventType);
            // sessionData is a nested object, so the event becomes
            // {"eventType":…,"sessionData":{…}} with both objects closed before flushing.
            writer.name("sessionData").beginObject();
            writer.name("sessionId").value(event.sessionId);
            writer.name("firstSessionId").value(event.firstSessionId);
            writer.name("sessionIndex").value(event.sessionIndex);
            writer.name("eventTimestampUs").value(event.eventTimestampUs);
            writer.endObject();
            writer.endObject();
            // Flushes so that everything written has reached the StringWriter before it is read
            // below.
            writer.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toString();
    }
}
