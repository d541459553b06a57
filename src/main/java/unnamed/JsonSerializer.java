package unnamed;

import java.io.IOException;

/**
 * Writes a JSON tree as compact JSON text.
 */
public final class JsonSerializer {
    public String treeToJson(JsonElement tree) {
        StringBuilder out = new StringBuilder();
        // treeToJson declares no IOException, so a write failure is rethrown unchecked as
        // IllegalStateException.
        try {
            JsonWriting.write(tree, new JsonWriter(new AppendableWriter(out)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toString();
    }
}
