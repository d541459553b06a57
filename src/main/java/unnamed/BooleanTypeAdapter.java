/*
 * Converts Boolean values to and from JSON: reading accepts a null token or a string, and writing
 * emits the value's text form as a string.
 */
package unnamed;

import java.io.IOException;

public class BooleanTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader in) {
        // 9 is the null token
        if (in.peek() == 9) {
            in.nextNull();
            return null;
        }
        // Boolean.valueOf gives true only for "true" in any letter case, so "yes" or "1" read as
        // false.
        return Boolean.valueOf(in.nextString());
    }

    @Override
    public final void write(JsonWriter out, Object object) throws IOException {
        Boolean value = (Boolean) object;
        out.value(value == null ? "null" : value.toString());
    }
}
