package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A StateRegistry over a map of restored values: each key holds the list of values saved under it,
 * taken one per lookup; canStore asks the given callback.
 */
public final class MapStateRegistry implements StateRegistry {
    /**
     * Called by canStore for every non-null value that cleanAndGetMap saves. It must return a
     * Boolean, or the cast throws.
     */
    public final Callback canStoreCheck;
    public final HashMap<String, List> restored;
    public final MultiMap providers = new MultiMap();

    public MapStateRegistry(Map map, Callback canStoreCheck) {
        this.canStoreCheck = canStoreCheck;
        // Works on a copy, so the removals in lookup never touch the caller's map. A null map
        // starts with nothing restored.
        this.restored = map != null ? new HashMap<>(map) : new HashMap<>();
    }

    @Override
    public boolean canStore(Object value) {
        return ((Boolean) this.canStoreCheck.invoke(value)).booleanValue();
    }

    @Override
    public Object lookup(String key) {
        // Takes the first value and puts back only the rest. For [a, b, c] it returns a and leaves
        // [b, c]; a single value leaves the key absent.
        List list = this.restored.remove(key);
        if (list == null || list.isEmpty()) {
            return null;
        }
        if (list.size() > 1) {
            this.restored.put(key, new ArrayList(list.subList(1, list.size())));
        }
        return list.get(0);
    }

    @Override
    public PolyState resolve(String key, BlockingTask provider) {
        if (key.trim().isEmpty()) {
            throw new IllegalArgumentException("Registered key is empty or blank");
        }
        this.providers.add(key, provider);
        return new PolyState(this.providers, key, provider, 0);
    }

    @Override
    public Map cleanAndGetMap() {
        // Starts from whatever lookup has not consumed, so unread restored values are saved again.
        HashMap<String, List> map = new HashMap<>(this.restored);
        for (Map.Entry<String, List> entry : this.providers.asMap().entrySet()) {
            List saved = new ArrayList();
            for (Object provider : entry.getValue()) {
                Object value = ((BlockingTask) provider).getValue();
                // A null value skips the canStore check and is still saved.
                if (value != null && !canStore(value)) {
                    throw new IllegalStateException("item can't be saved");
                }
                saved.add(value);
            }
            // A key whose provider list is empty writes nothing. Otherwise its fresh values
            // replace any restored ones.
            if (!saved.isEmpty()) {
                map.put(entry.getKey(), saved);
            }
        }
        return map;
    }
}
