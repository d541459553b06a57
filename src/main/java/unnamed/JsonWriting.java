package unnamed;

import java.io.IOException;
import java.util.Map;

/**
 * Writes a tree of JSON elements.
 */
public final class JsonWriting {
    private JsonWriting() {
    }

    public static void write(JsonElement element, JsonWriter out) throws IOException {
        // A DefaultKey element is written as JSON null, the same as a missing element.
        if (element == null || element instanceof DefaultKey) {
            out.nullValue();
        } else if (element instanceof JsonPrimitive) {
            Object value = ((JsonPrimitive) element).value;
            if (value instanceof Number) {
                out.value((Number) value);
            } else if (value instanceof Boolean) {
                // Any value that is neither a Number nor a Boolean is written through the String
                // overload.
                out.value((boolean) (Boolean) value);
            } else {
                out.value((String) value);
            }
        } else if (element instanceof JsonArray) {
            out.beginArray();
            for (JsonElement e : ((JsonArray) element).elements) {
                write(e, out);
            }
            out.endArray();
        } else if (element instanceof JsonObjectBuilder) {
            out.beginObject();
            // Members are written in the map's iteration order. Each value must itself be a
            // JsonElement.
            for (Map.Entry<String, Object> e : ((JsonObjectBuilder) element).values.entrySet()) {
                out.name(e.getKey());
                write((JsonElement) e.getValue(), out);
            }
            out.endObject();
        } else {
            throw new IllegalArgumentException("Couldn't write " + element.getClass());
        }
    }
}
