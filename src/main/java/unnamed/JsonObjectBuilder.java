/*
 * Builds a JSON object from named `JsonElement` values held in a `JsonObjectMap`. The typed put
 * helpers wrap booleans, numbers and strings as primitives, and equality and hashing depend only
 * on the stored map.
 */
package unnamed;

public final class JsonObjectBuilder extends JsonElement {
    public final JsonObjectMap values;

    public JsonObjectBuilder() {
        KeyComparator order = JsonObjectMap.defaultOrder;
        values = new JsonObjectMap(false);
    }

    @Override
    public final boolean equals(Object obj) {
        // Two builders are equal when their maps are equal, so builders with the same keys and
        // values match even if they are different objects.
        return obj == this || ((obj instanceof JsonObjectBuilder) && ((JsonObjectBuilder) obj).values.equals(this.values));
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    public final void put(String str, JsonElement jsonValue) {
        this.values.put(str, jsonValue);
    }

    public final void putBoolean(String str, Boolean bool) {
        put(str, new JsonPrimitive(bool));
    }

    public final void putNumber(String str, Number number) {
        put(str, new JsonPrimitive(number));
    }

    public final void putString(String str, String str2) {
        // A null string is stored as `DefaultKey.INSTANCE` instead of a primitive wrapping null.
        // `get` then returns that element for the key, not Java null.
        put(str, str2 == null ? DefaultKey.INSTANCE : new JsonPrimitive(str2));
    }

    public final JsonElement get(String str) {
        return (JsonElement) this.values.get(str);
    }
}
