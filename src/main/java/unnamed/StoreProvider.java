package unnamed;

/** Looks a view model up in a store by key, creating and storing it through the factory when absent. */
public final class StoreProvider {
    public final java.util.Map<String, Object> store;
    public final FactoryTask factory;
    public final Extras extras;

    public StoreProvider(java.util.Map<String, Object> store, FactoryTask factory, Extras extras) {
        this.store = store;
        this.factory = factory;
        this.extras = extras;
    }

    public Object get(kotlin.reflect.KClass<?> modelClass, String key) {
        Object existing = this.store.get(key);
        if (kotlin.jvm.JvmClassMappingKt.getJavaClass(modelClass).isInstance(existing)) {
            return existing;
        }
        Object created = this.factory.create(modelClass, this.extras);
        this.store.put(key, created);
        return created;
    }
}
