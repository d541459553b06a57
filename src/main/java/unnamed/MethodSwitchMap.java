package unnamed;

/**
 * Maps a generated message's method number (MethodToInvoke ordinal + 1: get/set memoized
 * initialized, build info, new instance, new builder, default instance, parser) to its case.
 */
public final class MethodSwitchMap {
    /**
     * Indexed by ordinal: map[0] = 6 sends get memoized initialized to case 6.
     */
    public static final int[] map = {6, 7, 3, 1, 2, 4, 5};

    private MethodSwitchMap() {
    }
}
