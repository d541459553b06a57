package unnamed;

import android.util.Base64;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/** Writes values as JSON: plain values, arrays, collections and maps directly, other types through their registered encoder. */
public final class JsonValueWriter implements ValueWriter {
    public final android.util.JsonWriter jsonWriter;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final ValueEncoder fallbackEncoder;
    public final boolean ignoreNulls;

    public JsonValueWriter(Writer writer, Map objectEncoders, Map valueEncoders, ValueEncoder fallbackEncoder, boolean ignoreNulls) {
        this.jsonWriter = new android.util.JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNulls = ignoreNulls;
    }

    /**
     * Checks run in order and the first match wins. A null always writes null here. The
     * ignoreNulls option applies only to named fields in writeObject, so null array and collection
     * elements still appear.
     */
    public JsonValueWriter write(Object value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
        }
        else if (value instanceof Number) {
            jsonWriter.value((Number) value);
        }
        else if (value instanceof Boolean) {
            jsonWriter.value((Boolean) value);
        }
        else if (value instanceof CharSequence) {
            jsonWriter.value(value.toString());
        }
        else if (value instanceof byte[]) {
            jsonWriter.value(Base64.encodeToString((byte[]) value, Base64.NO_WRAP));
        }
        else if (value.getClass().isArray()) {
            jsonWriter.beginArray();
            for (int i = 0, n = Array.getLength(value); i < n; i++) {
                write(Array.get(value, i));
            }
            jsonWriter.endArray();
        }
        else if (value instanceof Collection) {
            jsonWriter.beginArray();
            for (Object item : (Collection) value) {
                write(item);
            }
            jsonWriter.endArray();
        }
        else if (value instanceof Map) {
            jsonWriter.beginObject();
            for (Object entry : ((Map) value).entrySet()) {
                Object key = ((Map.Entry) entry).getKey();
                // A null key fails too: the message then reads "got null instead".
                if (!(key instanceof String)) {
                    throw new EncodingFailure("Only String keys are currently supported in maps, got " + (key == null ? null : key.getClass()) + " instead.");
                }
                // Values go through writeObject, so null map values are dropped when ignoreNulls
                // is set.
                writeObject(FieldDescriptor.ofName((String) key), ((Map.Entry) entry).getValue());
            }
            jsonWriter.endObject();
        }
        else {
            // Encoders are looked up by exact class, so a subclass needs its own registration. An
            // object encoder wins over a value encoder for the same class, and either wins over
            // the enum name.
            ValueEncoder objectEncoder = (ValueEncoder) objectEncoders.get(value.getClass());
            ValueEncoder valueEncoder = (ValueEncoder) valueEncoders.get(value.getClass());
            if (objectEncoder != null) {
                // An object encoder writes fields only, so the braces are added here. A value
                // encoder writes one bare value itself.
                jsonWriter.beginObject();
                objectEncoder.encode(value, this);
                jsonWriter.endObject();
            }
            else if (valueEncoder != null) {
                valueEncoder.encode(value, this);
            }
            else if (value instanceof Enum) {
                jsonWriter.value(((Enum) value).name());
            }
            else if (fallbackEncoder != null) {
                jsonWriter.beginObject();
                fallbackEncoder.encode(value, this);
                jsonWriter.endObject();
            }
            else {
                throw new EncodingFailure("Couldn't find encoder for type " + value.getClass().getCanonicalName());
            }
        }
        return this;
    }

    /** Ends the document: everything written so far is passed on to the underlying writer. */
    public void finish() throws IOException {
        jsonWriter.flush();
    }

    @Override
    public ValueWriter writeObject(FieldDescriptor desc, Object obj) throws IOException {
        // The name is skipped along with the value, so no dangling name is left behind.
        if (obj == null && ignoreNulls) {
            return this;
        }
        jsonWriter.name(desc.name);
        return write(obj);
    }

    @Override
    public ValueWriter writeBoolean(FieldDescriptor desc, boolean value) throws IOException {
        jsonWriter.name(desc.name).value(value);
        return this;
    }

    @Override
    public ValueWriter writeDouble(FieldDescriptor desc, double value) throws IOException {
        jsonWriter.name(desc.name).value(value);
        return this;
    }

    @Override
    public ValueWriter writeLong(FieldDescriptor desc, long value) throws IOException {
        jsonWriter.name(desc.name).value(value);
        return this;
    }

    @Override
    public ValueWriter writeInt(FieldDescriptor desc, int value) throws IOException {
        jsonWriter.name(desc.name).value(value);
        return this;
    }
}
