package unnamed;

import java.util.Map;

/** Owns a store of view models by key. */
public interface StoreOwner {
    /**
     * Keys are strings, and the values may be objects of any type.
     */
    Map<String, Object> store();
}
