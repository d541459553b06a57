package unnamed;

import java.util.ArrayList;

/**
 * A JSON array of elements.
 */
public final class JsonArray extends JsonElement {
    public final ArrayList<JsonElement> elements = new ArrayList<>();

    public void add(JsonElement element) {
        // A null element is stored as DefaultKey.INSTANCE, so the list never holds null.
        elements.add(element == null ? DefaultKey.INSTANCE : element);
    }

    @Override
    public boolean equals(Object other) {
        return other == this || (other instanceof JsonArray && ((JsonArray) other).elements.equals(elements));
    }

    @Override
    public int hashCode() {
        return elements.hashCode();
    }
}
