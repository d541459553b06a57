package unnamed;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads and writes an enum's constants by name.
 */
public final class EnumTypeAdapter extends TypeAdapter {
    private final Map<String, Object> byName = new HashMap<>();
    private final Map<Object, String> names = new HashMap<>();

    public EnumTypeAdapter(Class enumClass) {
        for (Object constant : enumClass.getEnumConstants()) {
            // Uses name(), not toString(), so JSON text matches the constant names exactly.
            String name = ((Enum) constant).name();
            byName.put(name, constant);
            names.put(constant, name);
        }
    }

    @Override
    public Object read(JsonReader in) {
        // A JSON null reads as a null constant.
        if (in.peek() == 9) {
            in.nextNull();
            return null;
        }
        // An unknown name yields null rather than an error.
        return byName.get(in.nextString());
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        // null, or a value not among the constants, is written as null.
        out.value(value == null ? null : names.get(value));
    }
}
