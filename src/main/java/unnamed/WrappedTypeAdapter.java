package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.lang.reflect.TypeVariable;
import java.util.Map;

/**
 * Kind 0 wraps an element adapter and writes each value with the adapter of its runtime type when
 * that is more specific than the declared one. Kind 1 reads and writes maps as JSON objects (or
 * arrays of [key, value] pairs on reading).
 */
public final class WrappedTypeAdapter extends TypeAdapter {
    public final int kind;
    public final JsonMapper mapper;
    public final TypeAdapter inner;
    public final Type type;
    public final TypeAdapterFactory factory;
    public final WrappedTypeAdapter keyAdapter;
    public final WrappedTypeAdapter valueAdapter;
    public final InstanceFactory constructor;

    /**
     * The map fields stay null in this kind; only mapper, inner and type are used.
     */
    public WrappedTypeAdapter(JsonMapper mapper, TypeAdapter inner, Type type) {
        this.kind = 0;
        this.mapper = mapper;
        this.inner = inner;
        this.type = type;
        this.factory = null;
        this.keyAdapter = null;
        this.valueAdapter = null;
        this.constructor = null;
    }

    /**
     * The element fields stay null in this kind.
     */
    public WrappedTypeAdapter(TypeAdapterFactory factory, WrappedTypeAdapter keyAdapter, WrappedTypeAdapter valueAdapter, InstanceFactory constructor) {
        this.kind = 1;
        this.factory = factory;
        this.keyAdapter = keyAdapter;
        this.valueAdapter = valueAdapter;
        this.constructor = constructor;
        this.mapper = null;
        this.inner = null;
        this.type = null;
    }

    @Override
    public Object read(JsonReader in) throws MalformedURLException, UnknownHostException {
        if (kind == 0) {
            // Kind 0 reads straight through inner; runtime types matter only on writing.
            return inner.read(in);
        }
        // When the next token is the one nextNull consumes, the result is null rather than an
        // empty map.
        if (in.peek() == 9) {
            in.nextNull();
            return null;
        }
        // An empty map of the declared type, filled below.
        Map map = (Map) constructor.create();
        // Peek value 1 selects the array form [[k, v], ...]; anything else is read as an object.
        boolean pairs = in.peek() == 1;
        if (pairs) {
            in.beginArray();
        } else {
            in.beginObject();
        }
        while (in.hasNext()) {
            if (pairs) {
                in.beginArray();
            } else {
                // Turns the property name into a value so keyAdapter reads it like any other
                // value.
                in.promoteNameToValue();
            }
            Object key = keyAdapter.read(in);
            // A key seen twice, as in {"a":1,"a":2}, fails the whole read.
            if (map.put(key, valueAdapter.read(in)) != null) {
                throw new JsonSyntaxException("duplicate key: " + key);
            }
            if (pairs) {
                in.endArray();
            }
        }
        if (pairs) {
            in.endArray();
        } else {
            in.endObject();
        }
        return map;
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (kind == 0) {
            TypeAdapter chosen = inner;
            // The runtime type is used only when the declared type is a Class or TypeVariable and
            // the value's class differs. For example, a value declared Object holding a String is
            // written with the String adapter. Null values stay with inner.
            if (value != null && (type instanceof Class || type instanceof TypeVariable) && value.getClass() != type) {
                chosen = mapper.getAdapter(new TypeToken(value.getClass()));
            }
            chosen.write(out, value);
            return;
        }
        if (value == null) {
            out.nullValue();
            return;
        }
        // Always writes the object form, never the pair array that read also accepts.
        out.beginObject();
        for (Object o : ((Map) value).entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            // Keys go out through String.valueOf, so a null key becomes "null"; keyAdapter parses
            // names back on reading.
            out.name(String.valueOf(entry.getKey()));
            valueAdapter.write(out, entry.getValue());
        }
        out.endObject();
    }
}
