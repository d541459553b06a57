package unnamed;

/**
 * Null-safe equality and the error for a property read before it was set.
 */
public final class ElementDescriptor {
    private ElementDescriptor() {}

    public static boolean areEqual(Object first, Object second) {
        // Two nulls are equal; a null never equals a non-null.
        return first == null ? second == null : first.equals(second);
    }

    public static void throwUninitialized(String propertyName) {
        // Always throws; this method never returns normally.
        throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }
}
