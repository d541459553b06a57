package unnamed;

/**
 * Makes the adapter for the types it supports, null for any other type.
 */
public interface TypeAdapterFactory {
    TypeAdapter create(JsonMapper mapper, TypeToken type);
}
