package unnamed;

/**
 * Small callbacks of the saveable-state code, picked by kind; kind 15 asks the parent registry
 * (when there is one) whether a value can be saved.
 */
public final class StateLambda implements Callback {
    public final int kind;
    public final Object target;

    public StateLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object value) {
        // Every kind falls to default, so only the registry check ever runs.
        switch (this.kind) {
            default: {
                StateRegistry parent = (StateRegistry) this.target;
                // With no parent registry, every value counts as storable.
                return Boolean.valueOf(parent == null || parent.canStore(value));
            }
        }
    }
}
