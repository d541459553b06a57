package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

/**
 * Converts one Java type to and from JSON. Reading fails unchecked on bad JSON; the checked
 * exceptions are those of the URL and address adapters.
 */
public abstract class TypeAdapter {
    public abstract Object read(JsonReader in) throws MalformedURLException, UnknownHostException;

    public abstract void write(JsonWriter out, Object value) throws IOException;
}
