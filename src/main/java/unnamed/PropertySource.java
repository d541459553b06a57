package unnamed;

import java.util.Map;

/**
 * A saveable-state registry as seen through a wrapper: whether a value can be saved, the values to
 * save, the value restored under a key, and registering a provider of a key's value.
 */
public interface PropertySource {
    boolean contains(Object value);

    Map asMap();

    Object get(String key);

    /**
     * Registers provider for key, so the value it produces is saved under that key.
     */
    PolyState resolve(String key, BlockingTask provider);
}
