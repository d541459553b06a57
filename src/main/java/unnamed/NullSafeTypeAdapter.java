/*
 * Wraps another TypeAdapter so that JSON nulls are handled before the delegate sees them: a null
 * token reads as null, and a null value writes a JSON null.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public final class NullSafeTypeAdapter extends TypeAdapter {
    public final TypeAdapter delegate;

    public NullSafeTypeAdapter(TypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object read(JsonReader reader) throws MalformedURLException, UnknownHostException, JsonParseException {
        // 9 is the null token
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        } else {
            // The delegate only ever reads non-null tokens, and its parse or URL exceptions
            // propagate unchanged.
            return delegate.read(reader);
        }
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            // The delegate is called only with non-null values, so it needs no null check of its
            // own.
            delegate.write(writer, value);
        }
    }

    @Override
    public final String toString() {
        return "NullSafeTypeAdapter[" + delegate + "]";
    }
}
