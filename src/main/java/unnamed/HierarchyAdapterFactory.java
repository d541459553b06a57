package unnamed;

/**
 * Uses one adapter for a class and all its subclasses, checking the class of each value read.
 */
public final class HierarchyAdapterFactory implements TypeAdapterFactory {
    public final Class clazz;
    public final TypeAdapter adapter;

    public HierarchyAdapterFactory(Class clazz, TypeAdapter adapter) {
        this.clazz = clazz;
        this.adapter = adapter;
    }

    @Override
    public TypeAdapter create(JsonMapper mapper, TypeToken type) {
        Class requested = type.rawType;
        // isAssignableFrom matches the class itself and every subtype. Other types get null, which
        // declines them.
        return clazz.isAssignableFrom(requested) ? new FactoryTypeAdapter(this, requested) : null;
    }

    @Override
    public String toString() {
        return "Factory[typeHierarchy=" + clazz.getName() + ",adapter=" + adapter + "]";
    }
}
