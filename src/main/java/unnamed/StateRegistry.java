package unnamed;

import java.util.Map;

/**
 * Saves values under string keys: the values restored for a key, the providers registered to save
 * one, and the map of all values to save.
 */
public interface StateRegistry {
    /**
     * Asked for each value; false means the value cannot be saved here.
     */
    boolean canStore(Object value);

    Map cleanAndGetMap();

    /** Takes the next value restored under key, or null. */
    Object lookup(String key);

    /** Registers provider to give the value saved under key; the result unregisters it. */
    PolyState resolve(String key, BlockingTask provider);
}
