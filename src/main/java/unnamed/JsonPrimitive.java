package unnamed;

import java.math.BigDecimal;

/**
 * A JSON string, number or boolean.
 */
public final class JsonPrimitive extends JsonElement {
    public final Object value;

    public JsonPrimitive(Boolean value) {
        this.value = requireValue(value);
    }

    public JsonPrimitive(Number value) {
        this.value = requireValue(value);
    }

    public JsonPrimitive(String value) {
        this.value = requireValue(value);
    }

    /**
     * Every constructor rejects null, so value is never null.
     */
    private static Object requireValue(Object value) {
        if (value == null) {
            throw new NullPointerException("value");
        }
        return value;
    }

    @Override
    public boolean getAsBoolean() {
        // Other values go through their text: "TRUE" in any case gives true, anything else false.
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(getAsString());
    }

    @Override
    public int getAsInt() {
        // Numbers narrow with intValue (2.9 gives 2); text must be a plain integer or parseInt
        // throws.
        return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(getAsString());
    }

    @Override
    public String getAsString() {
        return value.toString();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof JsonPrimitive)) {
            return false;
        }
        Object o = ((JsonPrimitive) other).value;
        if (value instanceof Number && o instanceof Number) {
            // Numbers compare by decimal value across types, so 1 and 1.0 are equal.
            return new BigDecimal(value.toString()).compareTo(new BigDecimal(o.toString())) == 0;
        }
        return value.equals(o);
    }

    @Override
    public int hashCode() {
        // Hashing through double keeps equal numbers like 1 and 1.0 on the same hash.
        return value instanceof Number ? Double.hashCode(((Number) value).doubleValue()) : value.hashCode();
    }
}
