package unnamed;

public class EnumAdapterFactory implements TypeAdapterFactory {

    // creates a TypeAdapter only for enum classes
    @Override
    public final TypeAdapter create(JsonMapper gson, TypeToken typeToken) {
        Class type = typeToken.rawType;
        // Enum itself is excluded; enum constants with bodies are anonymous subclasses, so the
        // declaring enum class is used instead.
        if (Enum.class.isAssignableFrom(type) && type != Enum.class) {
            if (!type.isEnum()) {
                type = type.getSuperclass(); // handle anonymous subclasses
            }
            return new EnumTypeAdapter(type);
        }
        return null;
    }
}
