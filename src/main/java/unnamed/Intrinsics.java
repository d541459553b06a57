package unnamed;

import kotlin.UninitializedPropertyAccessException;

/**
 * Null-safe equality and the lateinit check, as Kotlin's compiler calls them.
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static boolean areEqual(Object first, Object second) {
        // Only the first argument's equals is called, so an asymmetric equals decides the result.
        return first == null ? second == null : first.equals(second);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        // This always throws, and the message names the property.
        throw new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }
}
