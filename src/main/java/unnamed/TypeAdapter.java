package unnamed;

import java.io.IOException;

/**
 * Converts one Java type to and from JSON.
 */
public abstract class TypeAdapter {
    public abstract Object read(JsonReader in) throws IOException;

    public abstract void write(JsonWriter out, Object value) throws IOException;
}
