package unnamed;

/**
 * Disposable effects: the effect runs when first composed and again whenever its key changes,
 * after the result of its previous run is disposed.
 */
public final class Effects {
    private Effects() {}

    private static final int EFFECT_KEY = -1371986847;

    public static void register(Object key, Callback effect, Composer composer) {
        // A fixed group key keeps this effect's remembered slot in the same place each
        // composition. Every path reaches endGroup.
        composer.startGroup(EFFECT_KEY);
        boolean changed = composer.changed(key);
        Object previous = composer.rememberedValue();
        // Runs on first composition (nothing remembered) or when the key changes. Otherwise the
        // earlier result stays.
        if (changed || previous == EmptyMarker.EMPTY) {
            // The previous result is disposed before the new run, so two results are never active
            // at once.
            if (previous instanceof LifecycleListener) {
                ((LifecycleListener) previous).onDispose();
            }
            // Whatever the effect returns is remembered. Only a LifecycleListener is disposed
            // later.
            composer.updateRememberedValue(effect.invoke(composer));
        }
        composer.endGroup(false);
    }
}
