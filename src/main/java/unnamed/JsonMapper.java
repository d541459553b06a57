package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Finds the adapter for a type by asking its factories in order; adapters are cached, and a type
 * that needs itself while its adapter is made gets a forwarding adapter.
 */
public final class JsonMapper {
    private final List<TypeAdapterFactory> factories;
    private final Map<TypeToken, TypeAdapter> cache = new ConcurrentHashMap<>();
    /**
     * Per thread: the adapters this thread is still building, so recursion is spotted within one
     * lookup chain.
     */
    private final ThreadLocal<Map<TypeToken, CyclicDependencyAdapter>> pending = new ThreadLocal<>();

    public JsonMapper(List<TypeAdapterFactory> factories) {
        // Copied, so later changes to the caller's list do not affect lookups.
        this.factories = new ArrayList<>(factories);
    }

    public TypeAdapter getAdapter(TypeToken type) {
        TypeAdapter cached = cache.get(type);
        if (cached != null) {
            return cached;
        }
        Map<TypeToken, CyclicDependencyAdapter> calls = pending.get();
        boolean outermost = calls == null;
        if (outermost) {
            calls = new HashMap<>();
            pending.set(calls);
        }
        CyclicDependencyAdapter ongoing = calls.get(type);
        // A type that needs itself gets its forwarding adapter, which delegates once the real
        // adapter is set.
        if (ongoing != null) {
            return ongoing;
        }
        try {
            CyclicDependencyAdapter call = new CyclicDependencyAdapter();
            calls.put(type, call);
            for (TypeAdapterFactory factory : factories) {
                TypeAdapter candidate = factory.create(this, type);
                if (candidate != null) {
                    call.delegate = candidate;
                    cache.put(type, candidate);
                    return candidate;
                }
            }
            throw new IllegalArgumentException("JsonMapper cannot handle " + type);
        } finally {
            // This type's entry is always cleared, and the outermost call drops the map, even when
            // no factory matched.
            calls.remove(type);
            if (outermost) {
                pending.remove();
            }
        }
    }
}
