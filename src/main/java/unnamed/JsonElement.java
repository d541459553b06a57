/*
 * Base of a JSON tree. The scalar accessors throw unless a subclass overrides them, and the three
 * structural casts return this only when the runtime subclass matches. toString serializes the
 * element in lenient mode through a JsonWriter into an in-memory string.
 */
package unnamed;

import java.io.IOException;

public abstract class JsonElement {
    public boolean getAsBoolean() {
        // Subclasses override the scalar accessors they support; the exception message is the
        // simple class name of the receiver, for example "JsonArray".
        throw new UnsupportedOperationException(this.getClass().getSimpleName());
    }

    public int getAsInt() {
        throw new UnsupportedOperationException(this.getClass().getSimpleName());
    }

    public final JsonArray getAsJsonArray() {
        if (this instanceof JsonArray) {
            return (JsonArray)this;
        } else {
            // On a mismatch the message and the element go to ErrorReporter.failWith; null is
            // returned only if that call returns.
            ErrorReporter.failWith("Not a JSON Array: ", this);
            return null;
        }
    }

    public final JsonObjectBuilder getAsJsonObject() {
        if (this instanceof JsonObjectBuilder) {
            return (JsonObjectBuilder)this;
        } else {
            ErrorReporter.failWith("Not a JSON Object: ", this);
            return null;
        }
    }

    public final JsonPrimitive getAsJsonPrimitive() {
        if (this instanceof JsonPrimitive) {
            return (JsonPrimitive)this;
        } else {
            ErrorReporter.failWith("Not a JSON Primitive: ", this);
            return null;
        }
    }

    public String getAsString() {
        throw new UnsupportedOperationException(this.getClass().getSimpleName());
    }

    @Override
    public final String toString() {
        try {
            var stringWriter = new StringBuilder();
            var jsonWriter = new JsonWriter(new AppendableWriter(stringWriter));
            jsonWriter.lenient = true;
            JsonWriting.write(this, jsonWriter);
            return stringWriter.toString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
