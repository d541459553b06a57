package unnamed;

/**
 * A composable lambda kept in the composition: its block is swapped for the newest one on each
 * pass, and each call runs the block inside this lambda's group.
 */
public final class ComposableFunction implements Function2 {
    public final int key;
    public final boolean tracked;
    /**
     * The field is mutable so update can swap in the newest block while this object keeps its
     * place in the composition.
     */
    public Object block;

    public ComposableFunction(int key, boolean tracked, Object block) {
        this.key = key;
        this.tracked = tracked;
        this.block = block;
    }

    public void update(Object block) {
        this.block = block;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        // Each call wraps the block in a group keyed by key. startGroup and endGroup must pair.
        c.startGroup(this.key);
        Object result = ((Function2) this.block).invoke(c, changed);
        c.endGroup(false);
        return result;
    }

    public Object invoke(Object argument, Object composer, Object changed) {
        Composer c = (Composer) composer;
        c.startGroup(this.key);
        Object result = ((TripleFunction) this.block).apply(argument, c, changed);
        c.endGroup(false);
        return result;
    }

    public Object invoke(Object argument, Composer composer, int changed) {
        // changed is boxed and passed on, so both overloads run through the same group code.
        return invoke(argument, (Object) composer, (Object) Integer.valueOf(changed));
    }
}
