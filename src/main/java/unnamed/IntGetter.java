package unnamed;

/**
 * Reads an int property.
 */
public interface IntGetter {
    /**
     * Returns the property's current value on every call.
     */
    int get();
}
