package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps a state registry per key of the content composed through it, restored from the states
 * saved under that key.
 */
public final class SaveableStateHolder {
    public final Registries registry = new Registries();
    public final HashMap<Object, Map> states;

    /** The registries of the keys now composed. */
    public static final class Registries {
        public final HashMap<Object, MapStateRegistry> byKey = new HashMap<>();

        public MapStateRegistry find(Object key) {
            return this.byKey.get(key);
        }
    }

    public SaveableStateHolder(Map savedStates) {
        // The map is copied, so later changes to the caller's map don't reach the holder. A null
        // map starts empty.
        this.states = savedStates != null ? new HashMap<>(savedStates) : new HashMap<>();
    }

    /** Composes content under key with the registry of that key. */
    public void accept(Object key, ComposableFunction content, Composer composer, int changed) {
        // The group is keyed by key.hashCode(), so a null key throws NullPointerException.
        composer.startGroup(key.hashCode());
        // Each key gets one registry for the holder's lifetime, reused on recomposition. A key
        // with nothing saved passes null as its restored states.
        if (this.registry.find(key) == null) {
            this.registry.byKey.put(key, new MapStateRegistry(this.states.get(key), new StateLambda(15, null)));
        }
        content.invoke(composer, Integer.valueOf(changed));
        composer.endGroup(false);
    }
}
