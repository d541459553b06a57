package unnamed;

import java.util.Objects;

/**
 * Null-safe equality.
 */
public final class ObjectChecks {
    private ObjectChecks() {}

    /**
     * True when both are null, or when a.equals(b) holds.
     */
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
