package unnamed;

import java.util.HashSet;

/** The shared set of all field names a schema knows. */
public final class FieldDefaults {
    /**
     * A plain raw HashSet with no locking of its own, so any element type goes in.
     */
    public static final HashSet allFields = new HashSet();

    private FieldDefaults() {
    }
}
