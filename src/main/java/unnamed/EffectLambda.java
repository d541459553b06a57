package unnamed;

/**
 * Effects of the runtime's own composables, picked by kind; kind 11 marks a key of a CachingMap
 * as in the composition until the effect is disposed.
 */
public final class EffectLambda implements Callback {
    public final Object owner;
    public final int kind;
    public final Object key;

    public EffectLambda(Object owner, int kind, Object key) {
        this.owner = owner;
        this.kind = kind;
        this.key = key;
    }

    @Override
    public Object invoke(Object scope) {
        // Every kind takes the default branch.
        switch (this.kind) {
            default: {
                HashSlotSet composedKeys = ((CachingMap) this.owner).keyTracker;
                Object key = this.key;
                // The key is removed while the effect is active. The returned listener puts it
                // back when the effect is disposed.
                composedKeys.remove(key);
                return (LifecycleListener) () -> composedKeys.add(key);
            }
        }
    }
}
