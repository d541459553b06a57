/*
 * Holds static defaults: the default coroutine-context holder and the default mode, each taken
 * from a constant of its type.
 */
package unnamed;

public abstract class DefaultConfig {
    public static final CoroutineContextHolder defaultSettings = CoroutineContextHolder.DEFAULT;
    public static final ModeSetting defaultMode;

    static {
        int ordinalLimit = CoroutinesKt.MAX;
        defaultMode = ModeSetting.DEFAULT;
    }
}
