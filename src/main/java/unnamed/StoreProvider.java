package unnamed;

import java.util.Map;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/** Looks a view model up in a store by key, creating and storing it through the factory when absent. */
public final class StoreProvider {
    public final Map<String, Object> store;
    public final FactoryTask factory;
    public final Extras extras;

    public StoreProvider(Map<String, Object> store, FactoryTask factory, Extras extras) {
        this.store = store;
        this.factory = factory;
        this.extras = extras;
    }

    /**
     * A stored value of another class under the same key is overwritten by a new one from the
     * factory. A null entry fails isInstance, so it counts as absent.
     */
    public Object get(KClass<?> modelClass, String key) {
        Object existing = this.store.get(key);
        if (JvmClassMappingKt.getJavaClass(modelClass).isInstance(existing)) {
            return existing;
        }
        Object created = this.factory.create(modelClass, this.extras);
        this.store.put(key, created);
        return created;
    }
}
