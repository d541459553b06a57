/*
 * Placeholder adapter that forwards read, write and getDelegate to an adapter assigned later
 * through the delegate field, so types that refer to each other can be given an adapter before
 * their own one exists. Any call made before delegate is set goes to Preconditions2.failState
 * instead of being forwarded.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

/**
 * Forwards to a delegate adapter that is set later, for types with cyclic dependencies.
 */
public class CyclicDependencyAdapter extends TypeAdapterBase {

    /**
     * Stays null until the real adapter is assigned, and each forwarding method checks it first.
     */
    public TypeAdapter delegate = null;

    @Override
    public final Object read(JsonReader reader) throws MalformedURLException, UnknownHostException, JsonParseException {
        if (delegate != null) {
            return delegate.read(reader);
        } else {
            Preconditions2.failState("Adapter for type with cyclic dependency has been used before dependency has been resolved");
            return null;
        }
    }

    @Override
    public final void write(JsonWriter writer, Object o) throws IOException {
        if (delegate != null) {
            delegate.write(writer, o);
        } else {
            Preconditions2.failState("Adapter for type with cyclic dependency has been used before dependency has been resolved");
        }
    }

    @Override
    public final TypeAdapter getDelegate() {
        if (delegate != null) {
            return delegate;
        }
        Preconditions2.failState("Adapter for type with cyclic dependency has been used before dependency has been resolved");
        return null;
    }
}
