package unnamed;

import java.util.Arrays;

/**
 * Holds the offered values and is never instantiated.
 */
public final class ProfileDefaults {
    /** The workspace scales offered, in menu order. */
    public static final Iterable available = Arrays.asList(WorkspaceScale.values());

    private ProfileDefaults() {
    }
}
